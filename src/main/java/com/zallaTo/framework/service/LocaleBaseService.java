/*
 * Holds a per-instance Locale and builds DataForm objects from fixed key names such as name,
 * value, flag, vflag, link and isclob. The static lookupInstance methods record the requested
 * language, and optionally an option, in static fields shared by every instance. They do this
 * before asking the factory for the service. The getDataForm overloads differ in which keys they
 * set. A vflag of 0 is stored as a null entry, and some overloads never set vflag at all.
 */
package com.zallaTo.framework.service;

import com.zallaTo.framework.form.DataForm;

import java.util.List;
import java.util.Locale;

public class LocaleBaseService extends Service {
    
    Locale locale = null;
    
    /**
     * Static, so the most recent lookupInstance call overwrites this for all services.
     */
    public static String serviceLocale;
    /**
     * Changed only by the three-argument lookupInstance. A later two-argument call keeps the
     * previous option.
     */
    public static String optionLocale;

	/** Creates a new instance using the default locale */
	public LocaleBaseService() {
        setLocale(Locale.getDefault());
	}
    
    public LocaleBaseService(Locale locale) {
        setLocale(locale);
    }
    
    public void setLocale(Locale locale){
		this.locale = locale;
	}
	
	public Locale getLocale(){
		return locale;
	}
	
	public String getCountry(){
		// A null locale makes this and the two getters below throw NullPointerException.
		return getLocale().getCountry();
	}
	
	public String getLanguage(){
		return getLocale().getLanguage();
	}
	
	public String getVariant() {
		return getLocale().getVariant();
	}

	protected static LocaleBaseService lookupInstance(String serviceName, Locale locale) {
        // The language is recorded before the factory call. A null locale throws here, before any
        // lookup.
        serviceLocale = locale.getLanguage();
		LocaleBaseService service = null;
		service = factory.getService(serviceName, locale);
		return service;
	}
    
    protected static LocaleBaseService lookupInstance(String serviceName, Locale locale, String option) {
        serviceLocale = locale.getLanguage();
        optionLocale = option;
        LocaleBaseService service = null;
        service = factory.getService(serviceName, locale);
        return service;
    }
    
    public DataForm getDataForm(String name){
		// Only "name" is set. Calls with a value go to the overloads below.
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		return dataForm;
	}

    public DataForm getDataForm(String name, Object value){
		// Passing xml 0 and vflag 0 gives a form with name, value and a null vflag, but no "xml"
		// key.
		return getDataFormXml(0, name, value, 0);
	}

	public DataForm getDataForm(String name, long value){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		// A long or int argument picks these overloads instead of the Object one. For example,
		// getDataForm("id", 5) yields name and value but no "vflag" key.
		dataForm.setObject("value", value);
		return dataForm;
	}

	public DataForm getDataForm(String name, int value){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		return dataForm;
	}
    
    public DataForm getDataFormXml(int xml, String name, Object value) {
        return getDataFormXml(xml, name, value, 0);
    }

    public DataForm getDataFormXml(int xml, String name, Object value, int vflag){
        DataForm dataForm = new DataForm();
		// The "xml" key is added only for positive values. getDataFormXml(2, "id", v, 0) gives
		// xml=2, name=id, value=v and vflag=null.
		if (xml>0) dataForm.setObject("xml", xml);
        dataForm.setObject("name", name);
		dataForm.setObject("value", value);
        // A vflag of 0 is stored as a null entry, so readers see the key present with no value.
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		return dataForm;
	}
    
    public DataForm getDataForm(String name, Object value, int vflag){
		return getDataFormXml(0, name, value, vflag);
	}

	public DataForm getDataForm(String name, int value, int vflag){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
        // This is the int-value twin of the Object overload above and sets the same keys.
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		return dataForm;
	}

	
	public DataForm getDataForm(String name, Object value, String flag){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		// These flag overloads set no "vflag" key at all.
		dataForm.setObject("flag", flag);
		return dataForm;
	}

	public DataForm getDataForm(String name, int value, String flag){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		dataForm.setObject("flag", flag);
		return dataForm;
	}


	public DataForm getDataForm(String name, Object value, String flag, int vflag){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		dataForm.setObject("flag", flag);
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		return dataForm;
	}


	public DataForm getDataForm(String name, int value, String flag, int vflag){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		dataForm.setObject("flag", flag);
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		return dataForm;
	}
    
    /**
	 * Builds a form with name, value, flag, vflag and link; isclob is set to 0.
	 * @return DataForm
	 */
	public DataForm getDataForm(String name, Object value, String flag, int vflag, int link) {
		// Only the Object-value form fills "isclob". The int-value five-argument overload below
		// leaves it out.
		return getDataForm(name, value, flag, vflag, link, 0);
	}
	
    
    /**
     * Builds a form with name, value, flag, vflag, link and isclob.
     * A vflag of 0 is stored as null.
     * @return DataForm
     */
	public DataForm getDataForm(String name, Object value, String flag, int vflag, int link, int isClob){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		dataForm.setObject("flag", flag);
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		// The link and isClob ints are stored even when zero, unlike vflag.
		dataForm.setObject("link", link);
        dataForm.setObject("isclob", isClob);
		return dataForm;
	}
    
	/** 
	 * Builds a form with name, int value, flag, vflag and link.
	 * @return DataForm
	 */
	public DataForm getDataForm(String name, int value, String flag, int vflag, int link){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		dataForm.setObject("value", value);
		dataForm.setObject("flag", flag);
        if (vflag == 0) dataForm.setObject("vflag", null);
        else dataForm.setObject("vflag", vflag);
		dataForm.setObject("link", link);
		return dataForm;
	}
	
    public DataForm getTableDataForm(String name){
		DataForm dataForm = new DataForm();
		dataForm.setObject("name", name);
		return dataForm;
	}
    
    /**
     * join_type and join_on are stored as given, with no check of their values.
     */
    public DataForm getTableDataForm(String name, int join_type, String join_on){
        DataForm dataForm = new DataForm();
        dataForm.setObject("name", name);
        dataForm.setObject("join_type", join_type);
        dataForm.setObject("join_on", join_on);
        return dataForm;
    }
    
    public DataForm getTableDataForm(String tableName, String keyName, String textName, List searchList){
        DataForm dataForm = new DataForm();
        // This overload uses table_name and not the "name" key set by the other table forms.
        dataForm.setObject("table_name", tableName);
        dataForm.setObject("key_name", keyName);
        dataForm.setObject("text_name", textName);
        dataForm.setObject("search_list", searchList);
        return dataForm;
    }
    
	public DataForm getContentsDataForm(int contentsType, String titleName, String imageName, List searchList){
		DataForm dataForm = new DataForm();
		dataForm.setObject("contents_type", contentsType);
        dataForm.setObject("title_name", titleName);
        dataForm.setObject("image_name", imageName);
        dataForm.setObject("search_list", searchList);
		return dataForm;
	}
    
    /**
     * This matches the previous overload with an added item_id entry.
     */
    public DataForm getContentsDataForm(String itemId, int contentsType, String titleName, String imageName, List searchList){
        DataForm dataForm = new DataForm();
        dataForm.setObject("item_id", itemId);
        dataForm.setObject("contents_type", contentsType);
        dataForm.setObject("title_name", titleName);
        dataForm.setObject("image_name", imageName);
        dataForm.setObject("search_list", searchList);
        return dataForm;
    }
}
