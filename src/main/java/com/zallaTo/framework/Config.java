/*
 * Reads a properties file from the classpath once, when the class initialises, into one shared
 * instance. Every lookup reads that instance. A lookup with a class name tries "className.key"
 * first and falls back to the plain key, and the default and int variants build on that two-step
 * lookup.
 */
package com.zallaTo.framework;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * classpath 의 설정 파일(resource/config.properties)을 한번 읽어 값을 제공한다.
 * 
 * "클래스명.key" 가 설정되어 있으면 "key" 보다 먼저 사용한다.
 */
public class Config {

	private static final String CONFIG_FILE = "resource/config.properties";

	private static final Config instance = new Config();

	private final Properties properties = new Properties();

	public static Config getInstance() {
		return instance;
	}

	protected Config() {
		InputStream in = Config.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		// A missing file only prints a message, and the instance keeps empty properties, so every
		// lookup gives null or its default.
		if (in == null) {
			System.err.println("Config file not found : " + CONFIG_FILE);
			return;
		}
		try {
			try {
				properties.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			System.err.println(e);
		}
	}

	public String getProperty(String key) {
		return properties.getProperty(key);
	}

	public String getProperty(String className, String key) {
		String value = null;
		if (className != null) {
			value = properties.getProperty(className + "." + key);
		}
		return value != null ? value : properties.getProperty(key);
	}

	public String getProperty(String className, String key, String defaultValue) {
		String value = getProperty(className, key);
		return value != null ? value : defaultValue;
	}

	public int getPropertyInt(String key, int defaultValue) {
		return getPropertyInt(null, key, defaultValue);
	}

	/**
	 * 값이 없거나 숫자가 아니면 defaultValue 를 반환한다.
	 */
	public int getPropertyInt(String className, String key, int defaultValue) {
		try {
			// A missing value makes trim throw, and a non-numeric one makes parseInt throw; both
			// return defaultValue. For example, " 12 " gives 12.
			return Integer.parseInt(getProperty(className, key).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}
}
