/*
 * Holds form or row values in a raw HashMap and reads them back through typed getters, most of
 * which turn stored Integer, Double or String values into text or numbers. Most getters fall back
 * to a caller default when the key is null or absent. Setters ignore null keys and box primitive
 * ints and doubles, so the text getters recognise them. setResultSet copies one column of a
 * ResultSet's current row, and setList copies another form's entries as text. The HTML helpers
 * compare stored text with candidate values to emit selected or checked attributes and option or
 * input lists.
 */
package com.zallaTo.framework.form;

import com.zallaTo.framework.util.StringUtil;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DataForm extends HashMap
{
	/**
	 * Returns true for a null key, an absent key or a null value. Integer and Double values are
	 * tested through their toString text. Any other non-String value fails the cast and is treated
	 * as null, so it also counts as empty.
	 */
	public boolean isNull(Object key)
	{
		//key가 null이면 null이다.
		if(key==null) return true;

		Object oj = get(key);

		if(oj==null)
		{
			return true;
		}

		String s = null;

		if(oj.getClass().getName().equals("java.lang.Integer"))
		{
			s = ((Integer)oj).toString();
		}
		else if(oj.getClass().getName().equals("java.lang.Double"))
		{
			s = ((Double)oj).toString();
		}
		else
		{
			try
			{
				s = (String)oj;
			}
			catch(Exception e)
			{
				s = null;
			}
		}

		return StringUtil.isNull(s);
	}

	/**
	 * Compares the stored value's text with str using case-sensitive String.equals. For example, a
	 * stored Double 1.0 becomes "1.0", so isEquals(key, "1") is false. A non-String, non-number
	 * value returns false instead of throwing.
	 */
	public boolean isEquals(Object key, String str)
	{
		if(key==null || StringUtil.isNull(str)) return false;
		
		Object oj = get(key);

		if(oj==null)
		{
			return false;
		}

		String s = null;

		if(oj.getClass().getName().equals("java.lang.Integer"))
		{
			s = ((Integer)oj).toString();
		}
		else if(oj.getClass().getName().equals("java.lang.Double"))
		{
			s = ((Double)oj).toString();
		}
		else
		{
			try
			{
				s = (String)oj;
			}
			catch(Exception e)
			{
				return false;
			}
		}

		if(StringUtil.isNull(s) || !s.equals(str))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	// str 안에서 type 값이 나오는 위치
	public int indexOf(Object type,String str)
	{
		if (type==null || StringUtil.isNull(str)) return -1;
		Object obj = get(type);
		if (obj==null) return -1;

		String s = null;
		if (obj.getClass().getName().equals("java.lang.String")) s = (String)obj;
		else if (obj.getClass().getName().equals("java.lang.Double")) s = ((Double)obj).toString();
		else s = ((Integer)obj).toString();

		if(!StringUtil.isNull(s)) return str.indexOf(s);
		else return -1;
	}
	
	/**
	 * Searches for obj2's text inside the stored value. A call with two String arguments binds to
	 * the (String, String) overload instead, and a call with an Object key and a String binds to
	 * the first overload.
	 */
	public int indexOf(String key, Object obj2)
	{
		if (StringUtil.isNull(key) || obj2==null) return -1;
		Object obj1 = get(key);
		if (obj1==null) return -1;

		String s1 = null;
		if (obj1.getClass().getName().equals("java.lang.String")) s1 = (String)obj1;
		else if (obj1.getClass().getName().equals("java.lang.Double")) s1 = ((Double)obj1).toString();
		else s1 = ((Integer)obj1).toString();
		
		String s2 = null;
		if (obj2.getClass().getName().equals("java.lang.String")) s2 = (String)obj2;
		else if (obj2.getClass().getName().equals("java.lang.Double")) s2 = ((Double)obj2).toString();
		else s2 = ((Integer)obj2).toString();

		if(!StringUtil.isNull(s1) && !StringUtil.isNull(s2)) return s1.indexOf(s2);
		else return -1;
	}
	
	/**
	 * Returns the position of st within the stored value's text, or -1 when either string is empty
	 * or the key is absent.
	 */
	public int indexOf(String key, String st)
	{
		if (StringUtil.isNull(key) || StringUtil.isNull(st)) return -1;
		Object obj = get(key);
		if (obj==null) return -1;

		String s = null;
		if (obj.getClass().getName().equals("java.lang.String")) s = (String)obj;
		else if (obj.getClass().getName().equals("java.lang.Double")) s = ((Double)obj).toString();
		else s = ((Integer)obj).toString();

		if(!StringUtil.isNull(s) && !StringUtil.isNull(st)) return s.indexOf(st);
		else return -1;
	}

	public void setReplace(Object key, Object oj) {
		if (key==null)
		{
			return;
		}

		// Removing before putting leaves a single entry for the key holding the new value, the
		// same end state as setObject.
		remove(key);
		put(key, oj);
	}
	public void setReplace(Object key, int n) {
		if (key==null)
		{
			return;
		}

		remove(key);
		// Boxing to Integer matters because getInt, getString and isNull branch on the exact class
		// name "java.lang.Integer".
		put(key, new Integer(n));
	}
	public void setReplace(Object key, double n) {
		if (key==null)
		{
			return;
		}

		remove(key);
		put(key, new Double(n));
	}

	public void setObject(Object key,Object oj)
	{
		if (key==null)
		{
			return;
		}
		
		put(key, oj);
	}
	
	public void setObject(Object key, int n)
	{
		if (key==null)
		{
			return;
		}
		
		put(key, new Integer(n));
	}
	public void setObject(Object key, double n)
	{
		if (key==null)
		{
			return;
		}
		
		put(key, new Double(n));
	}

	/**
	 * Uses the key as the column name and reads the row the cursor is on, so the caller must have
	 * moved the cursor onto a row first. On SQLException, for example an unknown column, the entry
	 * is left unchanged.
	 */
	public void setResultSet(String key, ResultSet rs)
	{
		if(key==null || rs==null)
		{
			return;
		}

		try
		{
			put(key,rs.getString(key));
		}
		catch(SQLException e){}
	}

	///////////////////////////////////////////////////////////
	//---------------------------   GETTER
	public Object getObject(Object key) {
		if (key==null)
		{
			return null;
		}
		return get(key);
	}

	public String getString(Object key)
	{
		return getString(key, null);
	}

	/**
	 * Returns defaultValue for a null key, an absent key, a null value or a value that is neither
	 * a String nor an Integer or Double. For example, a stored Long fails the cast and gives the
	 * default. Numbers come back as their toString text.
	 */
	public String getString(Object key, String defaultValue)
	{
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		String value = null;

		if(oj!=null)
		{
			if(oj.getClass().getName().equals("java.lang.Integer"))
			{
				value = ((Integer)oj).toString();
			}
			else if(oj.getClass().getName().equals("java.lang.Double"))
			{
				value = ((Double)oj).toString();
			}
			else
			{
				try
				{
					value = (String)oj;
				}
				catch(Exception e)
				{
					return defaultValue;
				}
			}

			if(value==null)
			{
				return defaultValue;
			}
		}
		else
		{
			return defaultValue;
		}

		return value;
	}

	public String getString(Object key, String defaultValue, String preStr, String endStr) {

		String value = getString(key, defaultValue);
		
		// An empty result, including an empty default, is returned without preStr and endStr, so
		// the wrapper only appears around real content.
		if(StringUtil.isNull(value)) return value;

		StringBuffer sBuff = new StringBuffer();
		if (!StringUtil.isNull(preStr)) sBuff.append(preStr);
		sBuff.append(value);
		if (!StringUtil.isNull(endStr)) sBuff.append(endStr);
		
		return sBuff.toString();
	}

	public String getSubstring(Object columnName, String defaultValue, int fromIndex) {
		return getSubstring(columnName, defaultValue, fromIndex, 0);
	}

	/**
	 * The default also passes through the substring step. toIndex <= 0 means "to the end": for
	 * "abcdef", fromIndex 2 and toIndex 0 give "cdef", while toIndex 4 gives "cd". Indices outside
	 * the string raise StringIndexOutOfBoundsException.
	 */
	public String getSubstring(Object key, String defaultValue, int fromIndex, int toIndex) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		String value = null;

		if(oj!=null)
		{
			if(oj.getClass().getName().equals("java.lang.Integer"))
			{
				value = ((Integer)oj).toString();
			}
			else if(oj.getClass().getName().equals("java.lang.Double"))
			{
				value = ((Double)oj).toString();
			}
			else
			{
				try
				{
					value = (String)oj;
				}
				catch(Exception e)
				{
					value = null;
				}
			}

			if(value==null)
			{
				value = defaultValue;
			}
		}
		else
		{
			value = defaultValue;
		}
			
		if(!StringUtil.isNull(value))
		{
			if(toIndex<=0)
				return value.substring(fromIndex);
			else
				return value.substring(fromIndex, toIndex);
		}
		else return value;
	}

	public String getHtmlN(Object key) {
		return getHtmlN(key, null);
	}

	public String getHtmlN(Object key, String defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		String value = null;
		if(oj!=null)
		{
			// The stored value must be a String. The cast is not guarded here, unlike in
			// getString.
			value = StringUtil.replaceHtmlN((String)oj);
			if(value==null)
			{
				return defaultValue;
			}
		}
		else
		{
			return defaultValue;
		}

		return value;
	}

	public String getHtmlNLine(Object key) {
		return getHtmlNLine(key, null);
	}

	public String getHtmlNLine(Object key, String defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		String value = null;
		if(oj!=null) {
			value = StringUtil.replaceHtmlNLine((String)oj);
			if ( value == null ) {
				return defaultValue;
			}
		}
		else {
			return defaultValue;
		}

		return value;
	}

	public boolean getBoolean(Object key)
	{
		return getBoolean(key, false);
	}

	public boolean getBoolean(Object key, boolean defaultValue)
	{
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		boolean value = false;

		if(oj!=null)
		{
			// Only a stored Boolean is accepted. A text value such as "true" fails the cast.
			value = ((Boolean)oj).booleanValue();
		}
		else
		{
			return defaultValue;
		}

		return value;
	}

	public List getArrayList(Object key)
	{
		if (key==null)
		{
			return null;
		}
	
		List value = null;
		Object oj = get(key);

		try
		{
			// A null value casts to null. A non-List value hits the catch and also yields null.
			value = (List)oj;
		}
		catch(Exception e)
		{
			return null;
		}

		return value;
	}

	public int getInt(Object key) {
		return getInt(key, 0);
	}

	/**
	 * A value that cannot be converted, for example "abc", yields 0 rather than defaultValue. Only
	 * a null key or an absent key returns defaultValue. Doubles are truncated, so 2.9 gives 2.
	 */
	public int getInt(Object key, int defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		int value = 0;

		if(oj!=null)
		{
             try
			 {
                if (oj.getClass().getName().equals("java.lang.Integer"))
                     value = ((Integer)oj).intValue();
                else if (oj.getClass().getName().equals("java.lang.Double"))
                     value = ((Double)oj).intValue();
                else
                     value = Integer.parseInt((String)oj);
			 }
		     catch (Exception e)
             { 
				 value = 0;
             } 
		}
		else
		{
			return defaultValue;
		}

		return value;
	}
    
    public int getInt(Object key, int defaultValue, int ChangeValue) {
		if (key==null)
		{
			return ChangeValue;
		}
	
		Object oj = get(key);
		int value = 0;

		if(oj!=null)
		{
            try
			{
                if (oj.getClass().getName().equals("java.lang.Integer"))
                     value = ((Integer)oj).intValue();
                else if (oj.getClass().getName().equals("java.lang.Double"))
                     value = ((Double)oj).intValue();
                else
                     value = Integer.parseInt((String)oj);
			}
		    catch (Exception e)
            { 
				value = 0;
            } 

			// Any result equal to defaultValue is swapped for ChangeValue. For example, getInt(k,
			// 0, 10) returns 10 for a stored "0" and also for "abc", because the failed parse
			// gives 0, which equals the default.
			if (value==defaultValue) value = ChangeValue;
		}
		else
		{
			return ChangeValue;
		}

		return value;
	}

	public float getFloat(Object key) {
		return getFloat(key, 0);
	}

	public float getFloat(Object key, int defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		float value = defaultValue;

		if(oj!=null)
		{
			// The stored value must be a Float. A boxed Integer or Double from setObject fails
			// this cast, and the same exact-type rule applies in getLong and getDouble.
			value = ((Float)oj).floatValue();
		}
		else
		{
			return defaultValue;
		}

		return value;
	}
	public long getLong(Object key) {
		return getLong(key, 0);
	}

	public long getLong(Object key, int defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		long value = defaultValue;

		if(oj!=null)
		{
			value = ((Long)oj).longValue();
		}
		else
		{
			return defaultValue;
		}

		return value;
	}
	
	public double getDouble(Object key) {
		return getDouble(key, 0);
	}

	public double getDouble(Object key, int defaultValue) {
		if (key==null)
		{
			return defaultValue;
		}
	
		Object oj = get(key);
		double value = defaultValue;

		if(oj!=null)
		{
			value = ((Double)oj).doubleValue();
		}
		else
		{
			return defaultValue;
		}

		return value;
	}

	public Timestamp getTimestamp(Object key)
	{
		if (key==null)
		{
			return null;
		}
	
		Timestamp value = null;
		Object oj = get(key);
		
		if(oj!=null)
		{
			value = (Timestamp)oj;
		}
		else
		{
			return null;
		}

		return value;
	}

	public Date getDate(Object key)
	{
		if (key==null)	return null;
		Date value = null;
		Object oj = get(key);
		
		if(oj!=null)
		{
			try
			{
				if (oj.getClass().getName().equals("java.sql.Date")) {
					value = (Date)oj;
				} else value = Date.valueOf((String)oj);
			}
			catch (Exception e) {}
		}
		
		return value;
	}
	
	public String getFilesize(Object key)
	{
		long value = getLong(key);
		// Sizes are truncated at each 1024 step. For example, 500 gives "500Byte", 2048 gives
		// "2KByte" and 3145728 gives 3072 KB, then "3MByte".
		if (value==0)
		{
			return "0 Byte";
		}

		long size = value/1024;
		String str = "";
		
		if(size==0)
		{
			str = value+"Byte";
		}
		else if(size<1024)
		{
			str = size+"KByte";
		}
		else
		{
			size = size/1024;
			str = size+"MByte";
		}

		return str;
	}
	
	/**
	 * Reads the fixed key "type" and falls back to "N" when it is missing or is not a String.
	 */
	public String getType()
	{
		String value = null;

		try
		{
			value = (String)get("type");
		}
		catch(Exception e)
		{
			return "N";
		}
		
		if(value==null) value = "N";

		return value;
	}

	//html을 그리기 위해서 필요한 함수
	public String getSelected( Object keyVal, String defVal) {
		String valStr	= keyVal == null ?	null : getString(keyVal);

		// The leading space lets the result be appended directly inside an option tag. It is empty
		// when the values differ.
		if(StringUtil.isEquals(valStr,defVal)) return " selected";
		
		return "";
	}

	public String getSelectOptions( Object keyVal, List inList, String nullSelDef)
	{

		if(inList == null) return "";

		String  keyStr	= null;
		if(keyVal != null) keyStr = getString(keyVal);
		
		String listStr = null;
		String valstr = "";

		int iArrSz = inList.size();
		for(int i = 0; i < iArrSz ; i++ )
		{
			// Each list item must be a String because of this cast, and the item also becomes the
			// name attribute. For example, with the list ["A","B"] and stored value "B", only the
			// second option gets " selected".
			listStr = (String)inList.get(i);
			valstr+="<option name=\"" + inList.get(i) + "\"";
			boolean bNull = StringUtil.isNull(keyStr);
			// && binds tighter than ||. A non-empty key is matched against the list item, and with
			// an empty key the list item is matched against nullSelDef.
			if(!bNull && StringUtil.isEquals(keyStr, listStr) || bNull && StringUtil.isEquals(listStr, nullSelDef) ) valstr += " selected";
			valstr +=  ">\n";
		}
		return valstr;
	}

	public String getChecked( Object keyVal, String defVal)
	{
		String valStr = keyVal == null ? null : getString(keyVal);
		
		if(StringUtil.isEquals(valStr,defVal)) return " checked";
		
		return "";
	}

	/**
	 * Unlike the two-argument form, this marks the box checked whenever the stored value is
	 * non-empty, whatever it is.
	 */
	public String getChecked(String keyColName)
	{
		String valStr = null;
		
		if(StringUtil.isNull(keyColName)) return "";
		
		valStr = getString(keyColName);
		
		if(!StringUtil.isNull(valStr)) return " checked";

		return "";
	}
	
	public String getChecked(int iVal)
	{
		if(iVal > 0) return " checked";

		return "";
	}
	
	public String getCheckObjs( Object keyVal, List inList, String etype, String nullChkedDef)
	{

		if(inList == null) return "";

		String  keyStr	= keyVal == null ?	null : getString(keyVal);

		String listStr = null;
		String valstr = "";
		
		int iArrSz = inList.size();
		for(int i = 0; i < iArrSz ; i++ ) {
			listStr = (String)inList.get(i);
			// etype is written as the input's type attribute, for example "checkbox" or "radio".
			// Each item names one input.
			valstr+="<input type=\"" + etype + "\" name=\"" + inList.get(i) + "\"";
			boolean bNull = StringUtil.isNull(keyStr);
			// The same precedence applies as in getSelectOptions: a non-empty key is matched
			// against the item, and with an empty key the item is matched against nullChkedDef.
			if(!bNull && StringUtil.isEquals(keyStr,listStr) || bNull && StringUtil.isEquals(listStr,nullChkedDef) ) valstr+= " checked";
			valstr+=  ">\n";
		}

		return valstr;
	}
	//키 목록의 Iterator를 돌려줌
	public Iterator getKeys()
	{
		// The iterator is backed by the live key set, so putting new keys into this form while
		// iterating raises ConcurrentModificationException.
		Set set = super.keySet();
		return set.iterator();
	}
	
	//컬랙션을 다 집어 넣음
	public void setList(DataForm rec)
	{
		if (rec==null)
		{
			return;
		}
		
		Iterator it = rec.getKeys();
		String key = null;
		String val = null;

		while(it.hasNext())
		{
			// Keys of rec must be Strings for this cast. Values are copied through getString, so
			// Integers and Doubles arrive as text and unconvertible values are skipped.
			key = (String)it.next();
			val = rec.getString(key);

			if(key!= null && val != null )
			{
				setObject(key, val);
			}
		}
	}
}
