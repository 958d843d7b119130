package com.zallaTo.framework.service;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;
import com.zallaTo.framework.ObjectFactory;

import java.util.Locale;

/**
 * 설정 service.defines 파일에서 이름으로 Service 클래스를 찾아 생성한다.
 */
public class ServiceFactory extends ObjectFactory {

	/**
	 * Resolved once, at class initialization, like the DAO factory.
	 */
	static final ServiceFactory instance = getServiceFactory();

	public static ServiceFactory getInstance() {
		return instance;
	}

	protected ServiceFactory() {
	}

	/**
	 * 생성할 수 없으면 null 을 반환한다.
	 */
	public Service getService(String name) {
		return (Service) getObject(name);
	}

	/**
	 * Registered classes must be LocaleBaseService, or the cast throws ClassCastException. The
	 * locale is set only when an object was created.
	 */
	public LocaleBaseService getService(String name, Locale locale) {
		LocaleBaseService service = (LocaleBaseService) getObject(name);
		if (service != null) {
			service.setLocale(locale);
		}
		return service;
	}

	@Override
	protected String getPropertiesName() {
		return Config.getInstance().getProperty(ConfigKey.SERVICE_FACTORY_DEFINE);
	}

	/**
	 * 설정 service.factory 의 클래스가 없으면 기본 factory 를 사용한다.
	 */
	private static ServiceFactory getServiceFactory() {
		Object factory = createFactory(ConfigKey.SERVICE_FACTORY);
		// instanceof is false for null, so a missing, failing or wrong-type factory all fall back
		// to the default.
		return factory instanceof ServiceFactory ? (ServiceFactory) factory : new ServiceFactory();
	}
}
