/*
 * Reads text and integer messages from the resource bundle named by the RESOURCE_BUNDLE setting.
 * Each getInstance call builds a new object and reassigns the static bundle. Every instance
 * therefore reads from the most recently loaded bundle. Lookups never throw: a missing key yields
 * null or the caller's default.
 */
package com.zallaTo.framework.resource;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;

import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundleSet {
    
    static ResourceBundleSet instance = null;
    static ResourceBundle resourceBundle = null;

    public static ResourceBundleSet getInstance(){
		instance = new ResourceBundleSet();
        
		Config conf = Config.getInstance();
        // A missing bundle makes getBundle throw here, and the exception is not caught.
        resourceBundle = ResourceBundle.getBundle(conf.getProperty(ConfigKey.RESOURCE_BUNDLE));
        return instance;
	}
    
    public static ResourceBundleSet getInstance(Locale locale){
		instance = new ResourceBundleSet();
		
		Config conf = Config.getInstance();
        resourceBundle = ResourceBundle.getBundle(conf.getProperty(ConfigKey.RESOURCE_BUNDLE), locale);
        return instance;
	}
	
	public final String getString(String key){
        Object obj = null; 
        try{
		    // A missing key or a null bundle leaves obj null, so the method returns null.
		    obj = resourceBundle.getObject(key);
        }catch(Exception ex){}
		
        return (String)obj;
	}
    
    public final String getString(String className, String key){         
        Object obj = null; 
        try{
            // A class-scoped key is tried first. For example, ("Login", "title") looks up
            // "Login.title" and falls back to "title".
            obj = resourceBundle.getObject(className + "." + key);
        }catch(Exception ex){
            try{
                obj = resourceBundle.getObject(key);
            }catch(Exception ex2){}
        }
        
        return (String)obj;
	}
	
	public final int getInt(String key, int defaultVal){
		int prop = defaultVal;
        Object obj = null; 
        try{
            // A missing key, a non-String value or unparseable text all fall through to
            // defaultVal.
            prop = Integer.parseInt((String)resourceBundle.getObject(key));
        }catch(Exception ex){}

		return prop;
	}
    
    public final int getInt(String className, String key, int defaultVal){
        int prop = defaultVal;
        Object obj = null; 
        try{
            prop = Integer.parseInt((String)resourceBundle.getObject(className + "." + key));
        }catch(Exception ex){
            try{
                prop = Integer.parseInt((String)resourceBundle.getObject(key));
            }catch(Exception ex2){}
        }
        
        return prop;
    }
}
