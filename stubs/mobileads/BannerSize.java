// Stand-in for Google AdMob's banner AdSize: a width and height in dp.
package mobileads;

public class BannerSize {

    // Full-width smart banner: -1 is the full width, -2 an automatic height.
    public static final BannerSize preset = new BannerSize(-1, -2);
    public static final BannerSize invalid = new BannerSize(0, 0);
    public static final BannerSize DEFAULT = new BannerSize(320, 50);

    private final int width;
    private final int height;
    public boolean anchoredAdaptive;

    public BannerSize(int width, int height) {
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
