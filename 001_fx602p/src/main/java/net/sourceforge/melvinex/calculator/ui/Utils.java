package net.sourceforge.melvinex.calculator.ui;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Helpers shared by the windows of the simulators.
 */
public final class Utils {
    private Utils() {
    }

    /**
     * Load an image that lies beside the class of the given component.
     *
     * @param Owner component whose class locates the image
     * @param Name  file name of the image
     * @return the image, or null when there is no such file
     */
    public static Image createImage(Component Owner, String Name) {
        // getResource resolves Name relative to the package of the runtime class of Owner, so a
        // subclass looks in its own package.
        URL Location = Owner.getClass().getResource(Name);

        return Location == null ? null : Toolkit.getDefaultToolkit().getImage(Location);
    }
}
