package com.lanvirel.afghan.flag.face;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import app.imageview.CompatHelper;

/**
 * Real image files for the tests: a PNG whose left half is one colour and right half another.
 */
public final class TestImages {
    public static File png(File file, int width, int height, int left, int right) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, x < width / 2 ? left : right);
            }
        }
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A saved creation in the app's image folder, modified at the given time. */
    public static File creation(String name, long modified, int colour) throws IOException {
        File file = png(new File(CompatHelper.getImageDirectory(), name), 40, 40, colour, colour);
        file.setLastModified(modified);
        return file;
    }
}
