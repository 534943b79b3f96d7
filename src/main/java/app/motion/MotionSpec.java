/*
 * Builds a motion description from an animator resource or a list of animators. loadFromResource
 * inflates the resource and hands its animators to fromAnimators. fromAnimators keys each animator
 * by its property name. It stores the animator's value holders in propertyValues and a
 * MotionTiming (delay, duration, interpolator, repeat count and mode) in timings. Common platform
 * interpolators are swapped for the shared curves held in MotionUtils. Equality and hashing look
 * only at timings, so two specs with equal timings but different values compare equal.
 */
package app.motion;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import collection.KeyValueMap;

public final class MotionSpec {

    public final KeyValueMap timings =
            new KeyValueMap();

    public final KeyValueMap propertyValues =
            new KeyValueMap();


    /**
     * Returns null when inflation yields null or when any step throws. For a set, only its direct
     * children are read. A nested set is therefore not an ObjectAnimator, and the
     * IllegalArgumentException it causes in fromAnimators is caught here, logged with the resource
     * ID in hex, and turned into null.
     */
    public static MotionSpec loadFromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                ArrayList<Animator> animatorsList = new ArrayList<>();
                animatorsList.add(animator);
                return fromAnimators(animatorsList);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" +
                    Integer.toHexString(id), e);
        }
        return null;
    }
    /**
     * Throws IllegalArgumentException as soon as an element is not an ObjectAnimator. An empty
     * list yields a spec with both maps empty.
     */
    public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animator = animators.get(i);

            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException(
                        "Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            spec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
            // Platform interpolators are replaced by the shared easing curves.
            TimeInterpolator interpolator = objectAnimator.getInterpolator();
            // A null or AccelerateDecelerate interpolator becomes the fast-out-slow-in curve, and
            // accelerate and decelerate map to their counterparts. Any other kind, such as a
            // LinearInterpolator, is kept unchanged.
            if (!(interpolator instanceof AccelerateDecelerateInterpolator) && interpolator != null) {
                if (interpolator instanceof AccelerateInterpolator) {
                    interpolator = MotionUtils.accelerateInterpolator;
                } else if (interpolator instanceof DecelerateInterpolator) {
                    interpolator = MotionUtils.decelerateInterpolator;
                }
            } else {
                interpolator = MotionUtils.fastOutSlowInInterpolator;
            }
            MotionTiming timing = new MotionTiming(
                    objectAnimator.getStartDelay(), objectAnimator.getDuration(), interpolator);
            // Repeat settings are set after construction because the MotionTiming constructor
            // takes only delay, duration and interpolator.
            timing.repeatCount = objectAnimator.getRepeatCount();
            timing.repeatMode = objectAnimator.getRepeatMode();
            spec.timings.put(
                    objectAnimator.getPropertyName(),
                    timing);
        }
        return spec;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MotionSpec)) {
            return false;
        }
        MotionSpec that = (MotionSpec) object;
        // propertyValues is left out of the comparison, which matches hashCode below.
        return timings.equals(that.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        // The identity hash tells apart instances that are equal by timings.
        return "\n" + MotionSpec.class.getName() + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: " + timings + "}\n";
    }
}
