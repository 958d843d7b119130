/*
 * Gives subclasses a shared ServiceFactory and a name-based lookup.
 */
package com.zallaTo.framework.service;

public class Service {

	protected static final ServiceFactory factory = ServiceFactory.getInstance();

	protected static Service lookupInstance(String serviceName) {
		Service service = null;
		// A failed lookup is reported on standard output, and null is returned to the caller.
		if ((service = factory.getService(serviceName)) == null)
			System.out.println("Can't create Service instance for " + serviceName);
		return service;
	}
}
