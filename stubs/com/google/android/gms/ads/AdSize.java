// Stand-in for Google AdMob's banner AdSize: a width and height in dp.
package com.google.android.gms.ads;

public class AdSize {

    // Full-width smart banner: -1 is the full width, -2 an automatic height.
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);
    public static final AdSize INVALID = new AdSize(0, 0);
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;
    public boolean anchoredAdaptive;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
