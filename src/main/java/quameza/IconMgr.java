/*
 * Turns a name under the image folder next to this class into an icon, creating the single
 * instance on the first get.
 */
package quameza;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the images shipped in the jar under quameza/image.
 */
public class IconMgr {
    private static IconMgr singleInstance = null;

    public static void init() {
        singleInstance = new IconMgr();
    }

    public static IconMgr get() {
        if (singleInstance == null) {
            init();
        }
        return singleInstance;
    }

    public ImageIcon getIcon(String name) {
        return new ImageIcon(getFrameImage(name));
    }

    public URL getFrameImage(String name) {
        // Class.getResource resolves this relative name against the quameza package.
        return IconMgr.class.getResource("image/" + name);
    }
}
