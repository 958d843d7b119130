/*
 * Looks up strings from a ResourceBundle held in one static field, so every instance reads the
 * bundle loaded by the latest ResourceBundleSet(String) call. getInstance and the no-argument
 * constructor load nothing.
 */
package com.zallaTo.framework;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 외부 properties 파일을 참조하는 클래스이다 .
 * 
 * 
 */
public class ResourceBundleSet {
	
	static ResourceBundleSet instance = null;
	private static final String KEY_PROPERTIES = "resource/messages";
	private static ResourceBundle resourceBundle = null;
	
	public static ResourceBundleSet getInstance() {
		instance = new ResourceBundleSet();
		return instance;
	}//getInstance()
	
	public ResourceBundleSet() {
		super();
	}//ResourceBundleSet()
	
	public ResourceBundleSet(String bundle) {
		super();
		try {
			resourceBundle = ResourceBundle.getBundle(bundle);
		} catch (MissingResourceException e) {
			resourceBundle = null;
		}
		if (resourceBundle == null) {
			resourceBundle = ResourceBundle.getBundle(KEY_PROPERTIES);	
		}//if 
	}//ResourceBundleSet(String bundle)

	/**
	 * Tries className.key first, e.g. Foo.title, then the bare key title. If neither exists, the
	 * second lookup throws MissingResourceException.
	 */
	public final String getString(String className, String key){
		Object obj;
		try {
			obj = resourceBundle.getObject(className + "." + key);
		} catch (MissingResourceException e) {
			obj = null;
		}
		if (obj == null) {
			obj = resourceBundle.getObject(key);	
		}//if
		return (String)obj;
	}//getString(String className, String key)
}
