package com.zallaTo.framework;

import java.util.ResourceBundle;

/**
 * getPropertiesName() 이 가리키는 properties 파일에서 key 로 클래스명을 찾아 객체를 생성한다.
 */
public abstract class ObjectFactory {

	protected ObjectFactory() {
	}

	protected abstract String getPropertiesName();

	/**
	 * key 나 클래스가 없으면 에러를 출력하고 null 을 반환한다.
	 */
	public Object getObject(String key) {
		try {
			// The bundle name is read from settings on each call. trim() drops the trailing blanks
			// a properties file keeps in values.
			String className = ResourceBundle.getBundle(getPropertiesName()).getString(key);
			// Each call creates a new instance, so the class needs an accessible no-argument
			// constructor.
			return Class.forName(className.trim()).newInstance();
		} catch (Exception e) {
			System.err.println(e);
			return null;
		}
	}

	/**
	 * 설정 factoryKey 에 지정된 factory 클래스를 생성한다. 설정이 없거나 생성할 수 없으면 null 을 반환한다.
	 */
	protected static Object createFactory(String factoryKey) {
		String factoryName = Config.getInstance().getProperty(factoryKey);
		if (factoryName == null) {
			return null;
		}
		try {
			// Every failure is printed and gives null, so callers can fall back to their default
			// factory.
			return Class.forName(factoryName).newInstance();
		} catch (Exception e) {
			System.err.println(e);
			return null;
		}
	}
}
