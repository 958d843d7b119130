package com.zallaTo.framework;

import java.lang.reflect.Field;
import java.util.Properties;

/**
 * Changes one setting of the loaded settings file for a test, as an edited file would; give the
 * returned old value back with set() when done (null removes the key).
 */
public final class TestSettings {

	public static String set(String key, String value) throws Exception {
		// Reaches the private Properties of the Config singleton. Every later getProperty sees the
		// change.
		Field field = Config.class.getDeclaredField("properties");
		field.setAccessible(true);
		Properties properties = (Properties) field.get(Config.getInstance());
		// Both Properties calls return the previous value, or null when the key was not set.
		return (String) (value == null ? properties.remove(key) : properties.setProperty(key, value));
	}
}
