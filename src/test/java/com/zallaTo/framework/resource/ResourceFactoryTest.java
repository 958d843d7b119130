/*
 * Checks that ResourceFactory hands back a named message bundle whose getString picks a
 * class-qualified key over the shared one. Unknown keys and unknown resources come back as null,
 * and StringUtil.getMessageFormat fills arguments into a bundle pattern.
 */
package com.zallaTo.framework.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.zallaTo.framework.util.StringUtil;

import org.junit.Test;

public class ResourceFactoryTest {

	@Test
	public void messageIsReadClassSpecificKeyFirst() {
		ResourceBundleSet.getInstance();
		ResourceBundleSet messages = ResourceFactory.getInstance().getResource("messages");

		assertEquals("Board", messages.getString("Board", "title"));
		// Member yields the shared "Home" while Board yields its own value, which is the
		// class-first lookup the test name describes.
		assertEquals("Home", messages.getString("Member", "title"));
		assertNull(messages.getString("no.such.key"));
		// The "3" argument is placed into the page.count pattern.
		assertEquals("Page 3", StringUtil.getMessageFormat(messages, "page.count", "3"));
		assertNull(ResourceFactory.getInstance().getResource("no.such.resource"));
	}
}
