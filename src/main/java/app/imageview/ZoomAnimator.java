/*
 * Animates a zoom over 500 ms with accelerate-decelerate timing, moving the touched bitmap point
 * toward the view centre. The constructor sets the ANIMATE_ZOOM state and records the start
 * values; each run computes one frame, applies it, and reposts itself until the timing reaches 1,
 * then sets NONE.
 */
package app.imageview;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.gms.internal.ads.sx0;
import com.lanvirel.afghan.flag.face.Classes.TouchImageView;

public final class ZoomAnimator implements Runnable {
    public final TouchImageView view;

    public final long startTime;
    public final float startZoom;
    public final float targetZoom;
    public final float focusX;
    public final float focusY;
    public final boolean stretch;

    public final PointF startPoint;
    public final PointF endPoint;
    public final AccelerateDecelerateInterpolator interpolator;

    public ZoomAnimator(TouchImageView view, float targetZoom, float touchX, float touchY, boolean stretch) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        TouchImageView.setState(view, ImageState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startZoom = view.currentZoom;
        this.targetZoom = targetZoom;
        this.stretch = stretch;
        // The focus is kept in bitmap coordinates, so it stays the same point of the image as the
        // zoom changes.
        PointF focusPoint = view.transformCoordTouchToBitmap(touchX, touchY, false);
        focusX = focusPoint.x;
        focusY = focusPoint.y;
        startPoint = TouchImageView.transformCoordBitmapToTouch(view, focusX, focusY);
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    @Override
    public void run() {
        // Elapsed time is clamped to 1; at 250 ms the input is 0.5, and the accelerate-decelerate
        // curve also gives 0.5 at its midpoint.
        float timeInterpolation = interpolator.getInterpolation(Math.min(1f, (float)(System.currentTimeMillis() - startTime) / 500f));
        float zoomDelta = sx0.h(targetZoom, startZoom, timeInterpolation, startZoom);
        // zoom takes a factor relative to the current zoom, so the frame's zoom is divided by it:
        // current 2 with frame zoom 3 gives 1.5.
        double deltaScaleComposite = (double)zoomDelta / view.currentZoom;

        view.zoom(deltaScaleComposite, focusX, focusY, stretch);

        float panX = sx0.h(endPoint.x, startPoint.x, timeInterpolation, startPoint.x);
        float panY = sx0.h(endPoint.y, startPoint.y, timeInterpolation, startPoint.y);

        PointF touchPoint = TouchImageView.transformCoordBitmapToTouch(view, focusX, focusY);
        TouchImageView view = this.view;
        // After zooming, the image is shifted so the focus point lands on this frame's pan
        // position.
        view.drawMatrix.postTranslate(panX - touchPoint.x, panY - touchPoint.y);
        view.fixTrans();
        view.setImageMatrix(view.drawMatrix);
        // Once the timing reaches 1 the animation stops reposting, and the state is released.
        if (timeInterpolation < 1f){
            view.postOnAnimation(this);
        } else {
            TouchImageView.setState(view, ImageState.NONE);
        }
    }
}
