/*
 * Reads values from json-lib JSONObjects, returning defaults instead of throwing. A null or empty
 * object, a JSON null, an absent key or an empty array value all count as no value. getInt,
 * getString and isNull repeat that check before converting, and isEquals builds on isNull and
 * getString.
 */
package com.zallaTo.framework.util;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class JSONObjectUtil 
{
	public static int getInt(JSONObject object, String key) {
		return getInt(object, key, 0);
	}
	
	/**
	 * An Integer is taken as is and a Double is truncated; anything else is parsed from its string
	 * form. Text that does not parse, such as "12.5", gives the default. A string that
	 * StringUtil.isNull rejects gives 0, not the default.
	 */
	public static int getInt(JSONObject object, String key, int defaultStr) {
		if( object == null || object.isEmpty() || object.isNullObject() || object.get(key) == null ) {
			return defaultStr;
		} else if( object.get(key).getClass().getName().equals("net.sf.json.JSONArray") && object.getJSONArray(key).size() == 0 ) {
			return defaultStr;
		}
		Object keyObject = object.get(key);
		int value = 0;
		if( keyObject != null ) {		
			try {
				if( keyObject.getClass().getName().equals("java.lang.Integer") ) {
					value = object.getInt(key);
				}else if( keyObject.getClass().getName().equals("java.lang.Double") ) {
					value = ((Double)keyObject).intValue();
				}else if( !StringUtil.isNull(object.getString(key)) ) {
					value = Integer.parseInt(object.getString(key));
				} 
			}catch (Exception e) {
				value = defaultStr;
			}
		}
		return value;
	}
	
	public static String getString(JSONObject object, String key) {
		return getString(object, key, null);
	}
	
	public static String getString(JSONObject object, String key, String defaultStr) {
		if( object == null || object.isEmpty() || object.isNullObject() || object.get(key) == null ) {
			return defaultStr;
		} else if( object.get(key).getClass().getName().equals("net.sf.json.JSONArray") && object.getJSONArray(key).size() == 0 ) {
			return defaultStr;
		} else {
			// The value is trimmed, and numbers come back as their text.
			return object.getString(key).trim();
		}
	}
	
	public static JSONObject getJSONObject(JSONObject object, String key) {
		if( object == null ) {
			return null;
		}
		return object.getJSONObject(key);
	}
	
	public static JSONArray getJSONArray(JSONObject object, String key) {
		if( object == null || object.get(key) == null ) {
			return null;
		}
		return object.getJSONArray(key);
	}
	
	/**
	 * True when both sides are empty, or both are present and equal after trimming the JSON value;
	 * str2 itself is not trimmed.
	 */
	public static boolean isEquals(JSONObject object, String key, String str2) {
		if( 	(isNull(object, key) && StringUtil.isNull(str2)) || 
				(!isNull(object, key) && !StringUtil.isNull(str2) && getString(object, key).equals(str2) )
				) {
			return true;
		}
		return false;
	}
	
	public static boolean isNull(JSONObject object, String key) {
		if( object == null || object.isEmpty() || object.isNullObject() || object.get(key) == null ) {
			return true;
		} else if( object.get(key).getClass().getName().equals("net.sf.json.JSONArray") && object.getJSONArray(key).size() == 0 ) {
			return true;
		}
		// A value whose string form is only whitespace also counts as null.
		if( object.getString(key).trim().length() > 0 ) {
			return false;
		}
		return true;
	}
}
