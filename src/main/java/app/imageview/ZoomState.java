package app.imageview;

import android.widget.ImageView;

/**
 * Zoom level, focus point and scale type of a zoom state.
 */
public final class ZoomState {
    final public float zoom;
    final public float focusX;
    final public float focusY;
    final public ImageView.ScaleType scaleType;

    /**
     * Immutable: every field is final and set only here.
     */
    public ZoomState(float zoom, float focusX, float focusY, ImageView.ScaleType scaleType) {
        this.zoom = zoom;
        this.focusX = focusX;
        this.focusY = focusY;
        this.scaleType = scaleType;
    }
}
