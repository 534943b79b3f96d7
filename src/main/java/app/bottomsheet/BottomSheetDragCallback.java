/*
 * Drives a BottomSheetBehavior from drag callbacks. Each new top is reported to behavior.t, and on
 * release a target state is picked from velocity and position and passed to behavior.E. The check
 * in i decides whether the view may be captured for a drag. Bounds and state fields are read from
 * the behavior on every call, so none of them is cached here.
 */
package app.bottomsheet;

import a7.t_2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.Reference;

import s0.d_2;

public final class BottomSheetDragCallback extends d_2 {
    public final BottomSheetBehavior behavior;

    public BottomSheetDragCallback(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final int a(View view, int left) {
        // Returns the view's current left whatever left is proposed.
        return view.getLeft();
    }

    @Override
    public final int b(View view, int top) {
        return t_2.h(top, behavior.w(), d());
    }

    @Override
    public final int d() {
        BottomSheetBehavior bottomSheetBehavior = behavior;
        if (bottomSheetBehavior.I) {
            return bottomSheetBehavior.T;
        }
        return bottomSheetBehavior.G;
    }

    @Override
    public final void f(int state) {
        // Only state 1 reaches behavior.C(1), and only while behavior.K is set. Other states are
        // ignored.
        if (state == 1) {
            BottomSheetBehavior bottomSheetBehavior = behavior;
            if (bottomSheetBehavior.K) {
                bottomSheetBehavior.C(1);
            }
        }
    }

    @Override
    public final void g(View view, int left, int top) {
        behavior.t(top);
    }

    @Override
    public final void h(View view, float xVelocity, float yVelocity) {
        // Target states: 3 expanded, 4 collapsed, 5 hidden, 6 half expanded
        int targetState;
        BottomSheetBehavior bottomSheetBehavior = behavior;
        // Negative yVelocity is movement toward the top of the screen. With b set this always
        // expands. Otherwise a top still below E stops at half expanded (6).
        if (yVelocity < 0.0f) {
            if (bottomSheetBehavior.b) {
                targetState = 3;
            } else {
                int top = view.getTop();
                System.currentTimeMillis();
                if (top > bottomSheetBehavior.E) {
                    targetState = 6;
                } else {
                    targetState = 3;
                }
            }
        } else if (bottomSheetBehavior.I && bottomSheetBehavior.D(view, yVelocity)) {
            if ((Math.abs(xVelocity) >= Math.abs(yVelocity) || yVelocity <= bottomSheetBehavior.d) && view.getTop() <= (bottomSheetBehavior.w() + bottomSheetBehavior.T) / 2) {
                if (bottomSheetBehavior.b || Math.abs(view.getTop() - bottomSheetBehavior.w()) < Math.abs(view.getTop() - bottomSheetBehavior.E)) {
                    targetState = 3;
                } else {
                    targetState = 6;
                }
            } else {
                targetState = 5;
            }
        } else if (yVelocity != 0.0f && Math.abs(xVelocity) <= Math.abs(yVelocity)) {
            int top = view.getTop();
            if (!bottomSheetBehavior.b && Math.abs(top - bottomSheetBehavior.E) < Math.abs(top - bottomSheetBehavior.G)) {
                targetState = 6;
            } else {
                targetState = 4;
            }
        } else {
            // With no vertical velocity, or a mostly sideways fling, the state follows position
            // alone. For example, b false, E 400, G 800 and top 500 give 100 < 300, so half
            // expanded.
            int top = view.getTop();
            if (bottomSheetBehavior.b) {
                if (Math.abs(top - bottomSheetBehavior.D) < Math.abs(top - bottomSheetBehavior.G)) {
                    targetState = 3;
                } else {
                    targetState = 4;
                }
            } else if (top < bottomSheetBehavior.E) {
                if (top < Math.abs(top - bottomSheetBehavior.G)) {
                    targetState = 3;
                } else {
                    targetState = 6;
                }
            } else if (Math.abs(top - bottomSheetBehavior.E) < Math.abs(top - bottomSheetBehavior.G)) {
                targetState = 6;
            } else {
                targetState = 4;
            }
        }
        bottomSheetBehavior.getClass();
        bottomSheetBehavior.E(targetState, view, true);
    }

    @Override
    public final boolean i(View view, int pointerId) {
        // Capture is refused while L is 1 or a0 is set. It is also refused in state 3 when the
        // pointer is Y and the child held by V can still scroll up. Otherwise capture succeeds
        // only if U holds this very view.
        boolean captured = false;
        BottomSheetBehavior bottomSheetBehavior = behavior;
        int state = bottomSheetBehavior.L;
        if (state == 1) {
            return false;
        }
        if (bottomSheetBehavior.a0) {
            return false;
        }
        if (state == 3 && bottomSheetBehavior.Y == pointerId) {
            Reference reference = bottomSheetBehavior.V;
            View scrollingChild;
            if (reference != null) {
                scrollingChild = (View) reference.get();
            } else {
                scrollingChild = null;
            }
            if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                return false;
            }
        }
        System.currentTimeMillis();
        Reference viewReference = bottomSheetBehavior.U;
        if (viewReference == null || viewReference.get() != view) {
            return captured;
        }
        return true;
    }
}
