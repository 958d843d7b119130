/*
 * Provides one factory for ResourceBundleSet objects, created when the class loads. The
 * RESOURCE_FACTORY setting may name a subclass, which is created by reflection. The default
 * factory is used when no subclass is set or it cannot be built.
 */
package com.zallaTo.framework.resource;

import com.zallaTo.framework.Config;
import com.zallaTo.framework.ConfigKey;
import com.zallaTo.framework.ObjectFactory;

public class ResourceFactory extends ObjectFactory {
    
    static final String DEFAULT_RESOURCE_BUNDLE = "resource/messages";
    
    static final ResourceFactory instance = getResourceFactory();
    
	public static ResourceFactory getInstance() {
		return instance;
	}
    
    protected ResourceFactory(){}
    
    public ResourceBundleSet getResource(String key){
        // The result of the inherited getObject is cast, so that lookup must return a
        // ResourceBundleSet.
        return (ResourceBundleSet)getObject(key);
    }
    
    @Override
    protected String getPropertiesName() {
        String propName = Config.getInstance().getProperty(ConfigKey.RESOURCE_BUNDLE);
        // When RESOURCE_BUNDLE is unset, "resource/messages" is used.
        return propName != null ? propName : DEFAULT_RESOURCE_BUNDLE;
    }

    private static ResourceFactory getResourceFactory() {
        String factoryName = Config.getInstance().getProperty(ConfigKey.RESOURCE_FACTORY);
        ResourceFactory factory = null;
        if (factoryName == null) {
            factory = new ResourceFactory();
        } else {
            try {
                Class factoryClass = Class.forName(factoryName);
                // newInstance needs a public no-argument constructor and a subclass of
                // ResourceFactory. Otherwise the catch below takes over.
                factory = (ResourceFactory) factoryClass.newInstance();
            } catch (Exception e) {
                // Fall back to the default factory after reporting the error
                System.err.println(e);
                factory = new ResourceFactory();
            }
        }
        return factory;
    }
}
