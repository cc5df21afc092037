package quameza.client.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

/**
 * PropertiesManager is managing application properties which are
 * defined by specified properties-file name. This application
 * properties are usually used on application level to compute
 * some application super-controlled values or configuration.
 *
 * The properties are reloaded periodically whenever the
 * semaphor file next to the properties file is missing.
 */
public final class PropertiesManager {

    public final static long INITIAL_DELAY = 0;
    public final static long DELAY = 1000 * 6; // 6 seconds
    public final static String SEM_EXTENTION = ".sem";

    private static volatile PropertiesManager propertiesManager;

    private volatile Properties properties = new Properties();
    private Timer timer;
    private String propertiesFileName;
    private String propertiesChangeSemaphor;

    /**
     * Only the first call's file name is used; later calls return the same instance whatever name
     * they pass.
     */
    public static PropertiesManager getInstance(String propertiesFileName) {
        if (propertiesManager == null){
            synchronized (PropertiesManager.class){
                if (propertiesManager == null){
                    propertiesManager = new PropertiesManager(propertiesFileName);
                }
            }
        }

        return propertiesManager;
    }

    /**
     * Returns null until getInstance(String) has been called.
     */
    public static PropertiesManager getInstance() {
        return propertiesManager;
    }

    private PropertiesManager(String propertiesFileName) {
        this.propertiesFileName = propertiesFileName;
        this.propertiesChangeSemaphor = propertiesFileName
                                + PropertiesManager.SEM_EXTENTION;

        // Delete a leftover semaphor file so the first load takes place.
        File f = new File(propertiesChangeSemaphor);
        if (f.exists()) {
            f.delete();
        }

        reload();

        // Create the timer thread for polling any changes in the properties
        timer = new Timer(true);
        // The first run fires at once, but the constructor's load has already created the semaphor
        // file, so later runs reload only after that file is deleted. The daemon timer does not
        // keep the JVM alive.
        timer.schedule(new PropertiesLoader(this), INITIAL_DELAY, DELAY);
    }

    public String getProperty(String key) {
        return getProperty(key, null);
    }

    public String getProperty(String key, String defaultVal) {
        return properties.getProperty(key, defaultVal);
    }

    public String getPropertiesFileName() {
        return propertiesFileName;
    }

    /**
     * Loads the properties again unless the semaphor file exists;
     * the semaphor file is created after a successful load.
     */
    public void reload() {
        File f = new File(propertiesChangeSemaphor);
        if (!f.exists()){
            InputStream fis = null;
            Properties p = new Properties();
            try {
                // A system property keyed by the file name can redirect loading to another
                // resource, looked up from the classpath root.
                String prop = System.getProperty(propertiesFileName,
                                                                                                        propertiesFileName);
                fis = p.getClass().getResourceAsStream("/" + prop);
                if (fis == null) {
                    throw new FileNotFoundException(prop);
                }
                p.load(fis);
                // Replaced only after a full load, so readers never see a half-read set.
                properties = p;
                // Creating the semaphor file stops further reloads until it is removed again.
                f.createNewFile();
            } catch (IOException ioe) {
                // Keep the previously loaded properties.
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

    class PropertiesLoader extends TimerTask {

        private PropertiesManager parent;

        public PropertiesLoader(PropertiesManager parent) {
            this.parent = parent;
        }

        public void run() {
            parent.reload();
        }
    }
}
