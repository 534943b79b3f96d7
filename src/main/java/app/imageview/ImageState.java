/*
 * Interaction states that the touch, gesture and zoom code read and set.
 */
package app.imageview;

public enum ImageState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
