/*
 * Handles every touch on a TouchImageView: each event goes first to the scale and gesture
 * detectors, then single-finger dragging is handled while the state is NONE, DRAG or FLING. Down
 * records the point, stops any fling and enters DRAG; move pans the matrix; up returns to NONE.
 * The matrix is then applied and the event passed to the user's listener.
 */
package app.imageview;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.lanvirel.afghan.flag.face.Classes.TouchImageView;

public final class TouchListener implements View.OnTouchListener{
  public final TouchImageView view;
  public final PointF lastPoint;

  public TouchListener(TouchImageView touchImageView) {
    view = touchImageView;
    lastPoint = new PointF();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    TouchImageView view = this.view;
    // The detectors see every event, even during zoom, so pinch and double tap work whatever the
    // state.
    view.scaleDetector.onTouchEvent(event);
    view.gestureDetector.onTouchEvent(event);
    PointF currentPoint = new PointF(event.getX(), event.getY());
    if (view.state == ImageState.NONE || view.state == ImageState.DRAG || view.state == ImageState.FLING) {
      switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          lastPoint.set(currentPoint);
          if (view.flingRunnable != null)
            view.flingRunnable.cancel();
          TouchImageView.setState(view, ImageState.DRAG);
          break;

        case MotionEvent.ACTION_MOVE:
          if (view.state == ImageState.DRAG) {
            float deltaX = currentPoint.x - lastPoint.x;
            float deltaY = currentPoint.y - lastPoint.y;
            // An axis whose content fits inside the view does not move: content 300 wide in a
            // 400-wide view gives an x shift of 0.
            view.drawMatrix.postTranslate(TouchImageView.getContentWidth(view) <= view.viewWidth ? 0 : deltaX, TouchImageView.getContentHeight(view) <= view.viewHeight ? 0 : deltaY);
            view.fixTransOnDrag();
            lastPoint.set(currentPoint.x, currentPoint.y);
          }
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_POINTER_UP:
          TouchImageView.setState(view, ImageState.NONE);
          break;
      }
    }

    view.setImageMatrix(view.drawMatrix);

    // perform user-defined OnTouchListener
    if (view.userOnTouchListener != null) {
      view.userOnTouchListener.onTouch(v, event);
    }
    // Always returning true keeps this listener receiving the rest of the gesture, whatever the
    // user's listener returns.
    return true;
  }
}
