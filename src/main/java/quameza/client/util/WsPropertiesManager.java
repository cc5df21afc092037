/*
 * Caches one properties set per file name, loaded once from the classpath when that name is first
 * requested. getInstance checks a shared table under a class-wide lock and builds and stores a
 * manager on a miss, so repeated names return the same manager.
 */
package quameza.client.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

/**
 * WsPropertiesManager is managing application properties which are
 * defined by specified properties-file name. This application
 * properties are usually used on application level to compute
 * some application super-controlled values or configuration.
 *
 * One instance is kept per properties-file name.
 */
public final class WsPropertiesManager {

	/**
	 * Entries are never removed, so each manager lives as long as the class.
	 */
	private static Hashtable propertiesManagerMap = new Hashtable();

    private Properties properties;
    private String propertiesFileName;

    public static WsPropertiesManager getInstance(String propertiesFileName) {

    	WsPropertiesManager propertiesManager = null;

    	// Lookup and insert share one lock so concurrent first calls for a name create only one
    	// manager.
    	synchronized (WsPropertiesManager.class){
    		propertiesManager = (WsPropertiesManager) propertiesManagerMap.get(propertiesFileName);

    		if (propertiesManager == null){
    			propertiesManager = new WsPropertiesManager(propertiesFileName);
        		propertiesManagerMap.put(propertiesFileName, propertiesManager);
    		}
        }

        return propertiesManager;
    }

    private WsPropertiesManager(String propertiesFileName) {
        this.propertiesFileName = propertiesFileName;
        load();
    }

    public String getProperty(String key) {
        return getProperty(key, null);
    }

    public String getProperty(String key, String defaultVal) {
        return this.properties.getProperty(key, defaultVal);
    }

    public String getPropertiesFileName() {
        return propertiesFileName;
    }

    private void load() {
        InputStream fis = null;
        properties = new Properties();
        try {
            // A system property keyed by the file name overrides the resource path, e.g.
            // -Dapp.properties=test.properties loads /test.properties.
            String prop = System.getProperty(propertiesFileName, propertiesFileName);
            fis = properties.getClass().getResourceAsStream("/" + prop);
            if (fis == null){
				throw new FileNotFoundException(prop);
			}
			properties.load(fis);
        } catch (IOException ioe) {
			// Failures are only printed; properties stay empty and lookups return the caller's
			// default.
			System.out.println("WsPropertiesManager: " + ioe.getMessage()); 
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException ioe) {
                // Nothing we can do..
            }
        }
    }
}
