/*
 * Holds the interpolator instances shared by the motion code, onto which MotionSpec maps platform
 * curves, and a clamped lerp helper that maps a sub-range of animation progress onto a value
 * range.
 */
package app.motion;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.internal.ads.sx0;

import interpolation.EaseInInterpolator;
import interpolation.EaseInOutInterpolator;
import interpolation.EaseOutInterpolator;

public abstract class MotionUtils {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final EaseInOutInterpolator fastOutSlowInInterpolator = new EaseInOutInterpolator();
    public static final EaseInInterpolator accelerateInterpolator = new EaseInInterpolator();
    public static final EaseOutInterpolator decelerateInterpolator = new EaseOutInterpolator();

    static {
        new DecelerateInterpolator();
    }

    // Interpolates from startValue to endValue while currentFraction moves from startFraction to endFraction.
    public static float lerp(float startValue, float endValue, float startFraction,
                             float endFraction, float currentFraction) {
        // Clamping first means that equal start and end fractions never reach the division below.
        if (currentFraction <= startFraction) {
            return startValue;
        }
        if (currentFraction >= endFraction) {
            return endValue;
        }
        // Inside the window the progress is rescaled to 0..1 before being passed on with the two
        // end values. For example, startFraction 0.2, endFraction 0.6 and currentFraction 0.4 give
        // 0.2 / 0.4 = 0.5.
        return sx0.h(endValue, startValue,
                (currentFraction - startFraction) / (endFraction - startFraction), startValue);
    }

}
