/*
 * Checks that services are found by their simple class name. LocaleBaseService.lookupInstance
 * returns a ControlService carrying the requested locale and records that locale's language code
 * in the static serviceLocale field. Service.lookupInstance gives null for an unknown name.
 */
package com.zallaTo.framework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

import rbs.mvc.service.ControlService;

public class ServiceLookupTest {

	@Test
	public void serviceIsLookedUpByNameWithItsLocale() {
		LocaleBaseService service = LocaleBaseService.lookupInstance("ControlService", Locale.KOREA);
		assertTrue(service instanceof ControlService);
		assertEquals(Locale.KOREA, service.getLocale());
		// serviceLocale is static, so this value stays set after the test.
		assertEquals("ko", LocaleBaseService.serviceLocale);

		assertTrue(Service.lookupInstance("ControlService") instanceof ControlService);
		assertNull(Service.lookupInstance("NoSuchService"));
	}
}
