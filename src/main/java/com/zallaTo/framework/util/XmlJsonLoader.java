/*
 * Loads XML configuration files from disk, converts them into JSON objects or arrays with
 * XMLSerializer, and writes JSON back to disk as UTF-8 XML. Results are kept in one static map
 * keyed by file path, next to a path+"_lastModified" entry holding the file's timestamp at load
 * time. A read reuses the cached value only while that timestamp still equals the file's current
 * one; otherwise it parses the file again. Writes update both entries so the next read does not
 * reload. Whether the map exists at all is decided once, when the class loads, from configuration.
 */
package com.zallaTo.framework.util;

import com.zallaTo.framework.Config;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.xml.XMLSerializer;

import rbs.ConfigKey;

public class XmlJsonLoader {

    /**
     * Caching is on unless the configured value is exactly "false", so a missing setting leaves it
     * on.
     */
    static boolean cachingMode = true;
    static Map cache = null;

    static {
        Config config = Config.getInstance();
        cachingMode = !"false".equals(config.getProperty(XmlJsonLoader.class.getName(), ConfigKey.MENU_CACHE));
        if (cachingMode) {
            int maxSize = config.getPropertyInt(XmlJsonLoader.class.getName(), ConfigKey.MENU_CACHE_SIZE, 5);
            // The size is only the map's initial capacity, not a limit; the map grows without
            // eviction, holding two entries per file (data and a _lastModified timestamp). It is
            // synchronized, as request threads share it.
            cache = Collections.synchronizedMap(new HashMap(maxSize));
        }
    }

    public XmlJsonLoader() {
    }

    public static JSONObject getJSONObject(ServletContext context, String menuName) {
        return getJSONObject(context, menuName, true);
    }

    /**
     * With isCache false, the cached object is dropped first to force a re-read, and the fresh
     * result is still stored afterwards when caching is on. Without caching, every call parses the
     * file again.
     */
    public static JSONObject getJSONObject(ServletContext context, String menuName, boolean isCache) {
        if (StringUtil.isNull(menuName)) {
            return null;
        }

        // Stays 0 when nothing is cached. File.lastModified also returns 0 for a missing file.
        long lastModified = 0;
        JSONObject menuList = null;

        if (cachingMode && cache != null) {
            if (isCache) {
                menuList = (JSONObject) cache.get(menuName);
                if (cache.get(menuName + "_lastModified") != null) {
                    lastModified = ((Long) cache.get(menuName + "_lastModified")).longValue();
                }
            } else {
                cache.put(menuName, null);
                cache.remove(menuName);
            }
        }

        File inputFile = new File(menuName);
        long inputLastModified = inputFile.lastModified();
        // Reloads when nothing was cached or the file's timestamp has changed. For example, cached
        // at 1000 with the file now at 2000 means the file is parsed again. If the file is
        // deleted, its timestamp is 0, isFile fails, and the stale cached object (or null) is
        // returned.
        if (menuList == null || lastModified != inputLastModified) {
            try {
                if(!inputFile.isFile()) {
                	return menuList;
                }
            	
                InputStream input = new FileInputStream(inputFile);
                if (input != null) {
                    // A parse failure makes readJSONObject return null, and that null is still
                    // cached with the file's timestamp. Because menuList is then null, the next
                    // call reads the file again.
                    menuList = readJSONObject(input);
                    if (cachingMode && cache != null) {
                        cache.put(menuName, menuList);
                        cache.put(menuName + "_lastModified", new Long(inputFile.lastModified()));
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                // Errors are only logged, and the method returns whatever menuList held, possibly
                // null.
                System.err.println("Can't load menu getJSONObject " + menuName + ":" + e);
            }
        }
        return menuList;
    }
    
    public static boolean writeJSONObject(ServletContext context, String menuName, JSONObject jSONObject) {
    	return writeJSONObject(context, menuName, jSONObject, null);
    }

    /**
     * Serializes the JSON to XML first; if that gives nothing, the file is left untouched and
     * false is returned. With a siteId, every ::SITEDIR:: token in the XML text is replaced and
     * the text parsed again, so the cached object matches what was written.
     */
    public static boolean writeJSONObject(ServletContext context, String menuName, JSONObject jSONObject, String siteId) {
        String menuXmlPath = menuName;

        String moduleXml = new XMLSerializer().write(jSONObject);
        if (StringUtil.isNull(moduleXml)) {
            return false;
        }

	        if(!StringUtil.isNull(siteId)) {
	            moduleXml = moduleXml.replaceAll("::SITEDIR::", siteId);
	            jSONObject = (JSONObject)new XMLSerializer().read(moduleXml);
	        }

        try {
            File f = new File(menuXmlPath);
            // Missing parent directories and the file itself are created before writing, and an
            // existing file is overwritten.
            if (!f.exists()) {
                File parentFile = f.getAbsoluteFile().getParentFile();
                parentFile.mkdirs();
                f.createNewFile();
            }
            BufferedWriter out = new BufferedWriter(
			new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
            out.write(moduleXml);
            out.flush();
            out.close();
        } catch (Exception e) {
            System.err.println("설정저장실패:" + e);
            return false;
        }

        // Storing the object with the file's new timestamp lets the next getJSONObject skip
        // parsing.
        if (cachingMode && cache != null) {
            long lastModified = 0;
            if (cache.get(menuName + "_lastModified") != null) {
                lastModified = ((Long) cache.get(menuName + "_lastModified")).longValue();
            }
            cache.put(menuName, jSONObject);
            try {
                File inputFile = new File(menuXmlPath);
                Long l = new Long(inputFile.lastModified());

                long inputLastModified = l.longValue();

                cache.put(menuName + "_lastModified", new Long(inputLastModified));
            } catch (Exception e) {
                System.err.println("설정저장실패:" + e);
                return false;
            }
        }
        return true;
    }

    /**
     * Removes only the data entry and leaves the timestamp entry. A missing object alone is enough
     * to make the next read parse the file.
     */
    public static void removeJSONObject(String menuName) {
        if (cache != null) {
            cache.remove(menuName);
        }
    }

    /**
     * Joins lines without line breaks before parsing. Any read or parse error, including a result
     * that is not a JSONObject and fails the cast, is logged and null is returned.
     */
    private static JSONObject readJSONObject(InputStream input) {
        JSONObject jsonObject = null;
        try {
        	InputStreamReader isr = new InputStreamReader(input, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            StringBuffer jsonString = new StringBuffer();
            String line = null;
            while ((line = br.readLine()) != null) {
                jsonString.append(line);
            }
            br.close();
            isr.close();
            jsonObject = (JSONObject)new XMLSerializer().read(jsonString.toString()); 
        } catch (Exception e) {
            System.err.println("설정 파일 에러1:" + e);
        }
        return jsonObject;
    }

    /**
     * Follows the same cache rules as getJSONObject, but has no bypass flag. Both methods share
     * one key space, so a path cached as an object makes the cast here throw ClassCastException
     * outside the try.
     */
    public static JSONArray getJSONArray(ServletContext context, String menuName) {
        if (StringUtil.isNull(menuName)) {
        	return null;
        }
        
        long lastModified = 0;
        JSONArray menuList = null;

        if (cachingMode && cache != null) {
            menuList = (JSONArray) cache.get(menuName);
            if (cache.get(menuName + "_lastModified") != null) {
                lastModified = ((Long) cache.get(menuName + "_lastModified")).longValue();
            }
        }

        File inputFile = new File(menuName);
        long inputLastModified = inputFile.lastModified();
        if (menuList == null || lastModified != inputLastModified) {
            try {
                if(!inputFile.isFile()) {
                	return menuList;
                }
            	
                InputStream input = new FileInputStream(inputFile);
                if (input != null) {
                    menuList = readJSONArray(input);
                    if (cachingMode && cache != null) {
                        cache.put(menuName, menuList);
                        cache.put(menuName + "_lastModified", new Long(inputFile.lastModified()));
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                System.err.println("Can't load menu getJSONArray " + menuName + ":" + e);
            }
        }
        return menuList;
    }

    /**
     * Works like readJSONObject but for arrays, with the same line joining and null-on-error
     * behaviour.
     */
    private static JSONArray readJSONArray(InputStream input) {
        JSONArray jsonArray = null;
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(input, "UTF-8"));
            StringBuffer jsonString = new StringBuffer();
            String line = null;
            while ((line = br.readLine()) != null) {
                jsonString.append(line);
            }
            br.close();
            jsonArray = (JSONArray)new XMLSerializer().read(jsonString.toString());
        } catch (Exception e) {
            System.err.println("메뉴 파일 에러2:" + e);
        }
        return jsonArray;
    }
}
