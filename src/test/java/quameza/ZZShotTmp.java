package quameza;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.swing.*;
import org.junit.Test;

public class ZZShotTmp {
    static void shot(String name) throws Exception {
        Thread.sleep(1500);
        SwingUtilities.invokeAndWait(() -> {
            JFrame f = (JFrame) SwingUtilities.getWindowAncestor(MainView.get());
            BufferedImage img = new BufferedImage(f.getWidth(), f.getHeight(), BufferedImage.TYPE_INT_RGB);
            f.getContentPane().paint(img.getGraphics());
            try { ImageIO.write(img, "png", new File("/tmp/x/" + name + ".png")); } catch (Exception e) { throw new RuntimeException(e); }
        });
    }
    @Test
    public void shots() throws Exception {
        ConfigurationViewTest.showConfigurationTab();
        java.lang.reflect.Method m = ConfigurationViewTest.class.getDeclaredMethod("show", String.class);
        m.setAccessible(true);
        m.invoke(null, "DF"); shot("df");
        m.invoke(null, "RAID450"); shot("r450");
        m.invoke(null, "RAID500"); shot("r500");
        SwingUtilities.invokeAndWait(() -> TestSupport.find(PathStructure.subButtons[16], JButton.class, "9A-FD").doClick());
        shot("r500x");
        SwingUtilities.invokeAndWait(() -> TestSupport.find(PathStructure.subButtons[4], JButton.class, "9A-FD").doClick());
        shot("r500c");
        m.invoke(null, "SVS"); shot("svs");
    }
}
