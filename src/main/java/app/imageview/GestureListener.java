/*
 * Routes gestures detected on a TouchImageView: taps go to its doubleTapListener when one is set,
 * a fling replaces any running fling, and a double tap in the NONE state animates between the
 * minimum and maximum zoom around the tap point.
 */
package app.imageview;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.lanvirel.afghan.flag.face.Classes.TouchImageView;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
  public final TouchImageView view;

  public GestureListener(TouchImageView touchImageView) {
    this.view = touchImageView;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent e) {
    TouchImageView view = this.view;
    // Without a doubleTapListener, a confirmed single tap falls back to the view's click handling.
    return view.doubleTapListener != null ? view.doubleTapListener.onSingleTapConfirmed(e) : view.performClick();
  }

  @Override
  public void onLongPress(MotionEvent e) {
      view.performLongClick();
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Cancelling first keeps only one fling running at a time.
    if (view.flingRunnable != null) {
      view.flingRunnable.cancel();
    }
    view.flingRunnable = new fling.FlingRunnable(view, (int)velocityX, (int)velocityY);
    view.postOnAnimation(view.flingRunnable);
    return super.onFling(e1, e2, velocityX, velocityY);
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    boolean consumed = view.doubleTapListener != null && view.doubleTapListener.onDoubleTap(e);
    if (view.state == ImageState.NONE){
      // Exactly at minZoom it zooms to maxZoom; at any other level it returns to minZoom, so a
      // double tap returns true even if the listener declined it.
      ZoomAnimator animator = new ZoomAnimator(view,(view.currentZoom == view.minZoom) ? view.maxZoom : view.minZoom, e.getX(), e.getY(), false);
      view.postOnAnimation(animator);
      consumed = true;
    }
    return consumed;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent e) {
    return view.doubleTapListener != null && view.doubleTapListener.onDoubleTapEvent(e);
  }
}
