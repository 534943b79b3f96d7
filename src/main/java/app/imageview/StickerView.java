/*
 * Shows one sticker bitmap placed by a Matrix and lets touches move, rotate, scale, mirror, raise
 * or remove it. setBitmap, called directly or through setImageResource, loads the bitmap and three
 * handle icons and sets the scale limits. onDraw maps the corners through the matrix and stores a
 * handle rect around each. onTouchEvent tests a down event against the rects from the last draw,
 * sets the dragging, rotating or scaling flag, and applies matrix changes on later moves. The
 * selected sticker is shared through the static Activity_SetFlagOnFace.stickerView.
 */
package app.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.lanvirel.afghan.flag.face.Activities.Activity_SetFlagOnFace;
import com.lanvirel.afghan.flag.face.R;

import listeners.StickerDeleteListener;

public final class StickerView extends AppCompatImageView {
    /**
     * Paint for the sticker itself. getAlphaPaint returns this same instance, so changes to it
     * show on the next draw.
     */
    public final Paint alphaPaint = new Paint();
    /**
     * Icon for the top-left handle, loaded in the constructor. The other three icons are loaded in
     * setBitmap.
     */
    public final Bitmap overlayBitmap;
    public Rect overlayRect;
    public Rect flipRect;
    public Rect resizeRect;
    /**
     * When true, the outline and handle icons are drawn. The handle rects are updated either way,
     * so hidden handles still react to touches.
     */
    public boolean inEdit = true;

    public Bitmap stickerBitmap;
    public Bitmap resizeBitmap;
    public Bitmap cutBitmap;
    public Bitmap flipBitmap;
    public Paint borderPaint;

    public OperationListener listener;

    /**
     * Up and cancel clear all three modes. A pinch start clears dragging and rotating.
     */
    public boolean isRotating = false;
    public boolean isScaling = false;
    public boolean isDragging;

    /**
     * Pivot for rotation and scaling, set by updateMidPoint when the resize handle is pressed or a
     * pinch starts.
     */
    public final PointF center = new PointF();
    /**
     * Time of the last body tap that came more than 250 ms after the one before. Used to spot
     * double taps.
     */
    public long lastClickTime;
    public float lastAngle;
    public float lastDistance;
    public float lastX, lastY;

    /**
     * These defaults hold only until setBitmap derives limits from the bitmap and screenWidth.
     */
    public float maxScale = 1.2F;
    public float minScale = 0.5F;
    public final Matrix matrix = new Matrix();

    /**
     * pinchStartSpacing is the finger distance when a pinch began. bitmapWidth is the unscaled
     * sticker width, used to turn the handle spread into a scale factor.
     */
    public float pinchStartSpacing, bitmapWidth = 0.0F;

    /**
     * Handle sizes, each 70% of its icon bitmap, set in setBitmap.
     */
    public int overlayWidth, overlayHeight, cutWidth, cutHeight, resizeWidth, resizeHeight, flipWidth, flipHeight;
    /**
     * Used for both axes of the first placement and for the scale limits.
     */
    public int screenWidth;

    public Rect cutRect;
    /**
     * Half the unscaled bitmap diagonal. While rotating, distances from center are divided by it
     * and compared with the scale limits.
     */
    public double halfDiagonal;

    /**
     * Needs the concrete Activity_SetFlagOnFace as context. The outline is a 2 px anti-aliased
     * black stroke, and screenWidth is read once from the display metrics.
     */
    public StickerView(Activity_SetFlagOnFace activity) {
        super(activity, null);
        this.cutRect = new Rect();
        this.resizeRect = new Rect();
        this.flipRect = new Rect();
        this.overlayRect = new Rect();
        this.overlayBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_overlay);
        Paint paint = new Paint();
        this.borderPaint = paint;
        paint.setColor(getResources().getColor(R.color.black));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0f);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Points on the edge count as inside. Only the first pointer is tested.
     */
    public static boolean isInsideRect(MotionEvent event, Rect rect) {
        int left = rect.left;
        int right = rect.right;
        int top = rect.top;
        int bottom = rect.bottom;
        return !(event.getX(0) < left) && !(event.getX(0) > right) && !(event.getY(0) < top) && !(event.getY(0) > bottom);
    }

    /**
     * Returns 0 unless exactly two pointers are down, so the 20 px pinch checks fail for one or
     * three fingers.
     */
    public static float getFingerSpacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() != 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((y * y) + (x * x)));
    }

    /**
     * Distance of the first pointer from center, which updateMidPoint must have set first.
     */
    public final float getDistanceFromCenter(MotionEvent motionEvent) {
        float x = motionEvent.getX(0);
        PointF pointF = this.center;
        return (float) Math.hypot((double) (x - pointF.x), (double) (motionEvent.getY(0) - pointF.y));
    }

    // The resize handle's bounds, widened by 20 px on each side
    public final boolean isInsideResizeArea(MotionEvent motionEvent) {
        int top = this.resizeRect.top - 20;
        int right = this.resizeRect.right + 20;
        int bottom = this.resizeRect.bottom + 20;
        return !(motionEvent.getX(0) < this.resizeRect.left - 20) && !(motionEvent.getX(0) > right) && !(motionEvent.getY(0) < top) && !(motionEvent.getY(0) > bottom);
    }

    // Midpoint between the sticker's top-left corner and the touch point
    public final void updateMidPoint(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        // values[2] and values[5] are where the bitmap's (0,0) lands. A translation of (100, 50)
        // and a touch at (300, 250) put center at (200, 150).
        this.center.set(((((values[0] * 0.0f) + (values[1] * 0.0f)) + values[2]) + motionEvent.getX(0)) / 2.0f, ((((values[3] * 0.0f) + (values[4] * 0.0f)) + values[5]) + motionEvent.getY(0)) / 2.0f);
    }

    // Angle of the touch point around the sticker's top-left corner
    public final float getRotationAngle(MotionEvent motionEvent) {
        float[] values = new float[9];
        this.matrix.getValues(values);
        // Result is in degrees from -180 to 180. A touch straight below the corner gives 90, since
        // y grows downward.
        return (float) Math.toDegrees(Math.atan2((double) (motionEvent.getY(0) - (((values[3] * 0.0f) + (values[4] * 0.0f)) + values[5])), (double) (motionEvent.getX(0) - (((values[0] * 0.0f) + (values[1] * 0.0f)) + values[2]))));
    }

    public Paint getAlphaPaint() {
        return this.alphaPaint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.stickerBitmap != null) {
            float[] values = new float[9];
            this.matrix.getValues(values);
            // Each corner maps as x' = v0*x + v1*y + v2 and y' = v3*x + v4*y + v5. For example,
            // scale 2, no rotation, translation (100, 50) and an 80 x 40 bitmap put the top right
            // at (260, 50).
            float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
            float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
            float topRightX = (values[0] * ((float) this.stickerBitmap.getWidth())) + (values[1] * 0.0f) + values[2];
            float topRightY = (values[3] * ((float) this.stickerBitmap.getWidth())) + (values[4] * 0.0f) + values[5];
            float bottomLeftX = (values[0] * 0.0f) + (values[1] * ((float) this.stickerBitmap.getHeight())) + values[2];
            float bottomLeftY = (values[3] * 0.0f) + (values[4] * ((float) this.stickerBitmap.getHeight())) + values[5];
            float bottomRightX = (values[0] * ((float) this.stickerBitmap.getWidth())) + (values[1] * ((float) this.stickerBitmap.getHeight())) + values[2];
            float bottomRightY = (values[3] * ((float) this.stickerBitmap.getWidth())) + (values[4] * ((float) this.stickerBitmap.getHeight())) + values[5];
            canvas.save();
            canvas.drawBitmap(this.stickerBitmap, this.matrix, this.alphaPaint);
            // Handle rects are rebuilt on every draw, centred on their corners. With cutWidth 42,
            // the cut rect spans 21 px on each side of the top-right corner.
            Rect cut = this.cutRect;
            cut.left = (int) (topRightX - ((float) (this.cutWidth / 2)));
            cut.right = (int) (topRightX + ((float) (this.cutWidth / 2)));
            cut.top = (int) (topRightY - ((float) (this.cutHeight / 2)));
            cut.bottom = (int) (topRightY + ((float) (this.cutHeight / 2)));
            Rect resize = this.resizeRect;
            resize.left = (int) (bottomRightX - ((float) (this.resizeWidth / 2)));
            resize.right = (int) (bottomRightX + ((float) (this.resizeWidth / 2)));
            resize.top = (int) (bottomRightY - ((float) (this.resizeHeight / 2)));
            resize.bottom = (int) (bottomRightY + ((float) (this.resizeHeight / 2)));
            Rect overlay = this.overlayRect;
            overlay.left = (int) (topLeftX - ((float) (this.overlayWidth / 2)));
            overlay.right = (int) (topLeftX + ((float) (this.overlayWidth / 2)));
            overlay.top = (int) (topLeftY - ((float) (this.overlayHeight / 2)));
            overlay.bottom = (int) (topLeftY + ((float) (this.overlayHeight / 2)));
            Rect flip = this.flipRect;
            flip.left = (int) (bottomLeftX - ((float) (this.flipWidth / 2)));
            flip.right = (int) (bottomLeftX + ((float) (this.flipWidth / 2)));
            flip.top = (int) (bottomLeftY - ((float) (this.flipHeight / 2)));
            flip.bottom = (int) (bottomLeftY + ((float) (this.flipHeight / 2)));
            // The handle icons come from setBitmap, so it must have run before edit mode draws
            // them.
            if (this.inEdit) {
                canvas.drawLine(topLeftX, topLeftY, topRightX, topRightY, this.borderPaint);
                canvas.drawLine(topRightX, topRightY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, bottomRightX, bottomRightY, this.borderPaint);
                canvas.drawLine(bottomLeftX, bottomLeftY, topLeftX, topLeftY, this.borderPaint);
                canvas.drawBitmap(this.cutBitmap, null, this.cutRect, null);
                canvas.drawBitmap(this.resizeBitmap, null, this.resizeRect, null);
                canvas.drawBitmap(this.flipBitmap, null, this.flipRect, null);
                canvas.drawBitmap(this.overlayBitmap, null, this.overlayRect, null);
            }
            canvas.restore();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        boolean handled;
        // A second pointer down starts a pinch. All other actions go through the down/up/move/cancel
        // chain.
        if (actionMasked != MotionEvent.ACTION_POINTER_DOWN) {
            float scale = 1.0f;
            if (actionMasked != MotionEvent.ACTION_DOWN) {
                if (actionMasked != MotionEvent.ACTION_UP) {
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        if (!this.isScaling) {
                            if (!this.isRotating) {
                                if (this.isDragging) {
                                    float x = motionEvent.getX(0);
                                    float y = motionEvent.getY(0);
                                    // Moves by the change since the last event, so the sticker
                                    // follows the finger without jumping to it.
                                    this.matrix.postTranslate(x - this.lastX, y - this.lastY);
                                    this.lastX = x;
                                    this.lastY = y;
                                    invalidate();
                                }
                            } else {
                                // Rotates by twice the angle change around center. The distance
                                // ratio from center then sets the scale: a lastDistance of 100 and
                                // 110 now gives 1.1.
                                this.matrix.postRotate((getRotationAngle(motionEvent) - this.lastAngle) * 2.0f, this.center.x, this.center.y);
                                this.lastAngle = getRotationAngle(motionEvent);
                                float distanceRatio = getDistanceFromCenter(motionEvent) / this.lastDistance;
                                // Blocks shrinking once distance over halfDiagonal is at or below
                                // minScale, and growing once it reaches maxScale. Leaving the
                                // widened resize area while blocked ends rotation until the next
                                // down.
                                if (!(getDistanceFromCenter(motionEvent) / this.halfDiagonal > this.minScale) && !(distanceRatio >= 1.0f)
                                        || !(getDistanceFromCenter(motionEvent) / this.halfDiagonal < this.maxScale) && !(distanceRatio <= 1.0f)) {
                                    // Scale limit reached: keep the size
                                    if (!isInsideResizeArea(motionEvent)) {
                                        this.isRotating = false;
                                    }
                                } else {
                                    scale = distanceRatio;
                                    this.lastDistance = getDistanceFromCenter(motionEvent);
                                }
                                // When the size is kept, scale is still 1, so this call leaves the
                                // size unchanged.
                                this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                                invalidate();
                            }
                        } else {
                            // The pinch factor uses 9% of the spread change, so a start of 200 px
                            // and 300 px now gives 1.045. It is measured against the start and
                            // applied on every move, so holding the spread keeps growing the
                            // sticker until a limit stops it.
                            float fingerSpacing = getFingerSpacing(motionEvent);
                            float pinchScale;
                            if (fingerSpacing != 0.0f && !(fingerSpacing < 20.0f)) {
                                pinchScale = (fingerSpacing / this.pinchStartSpacing - 1.0f) * 0.09f + 1.0f;
                            } else {
                                pinchScale = 1.0f;
                            }
                            // Horizontal distance between the flip and resize rect lefts, over
                            // bitmapWidth, estimates the shown scale. Only x is measured, so
                            // rotation changes it. A 300 px distance over 200 with factor 1.045
                            // gives 1.57; against a maxScale of 1.2, growing is refused but
                            // shrinking is still allowed.
                            float relativeScale = Math.abs(this.flipRect.left - this.resizeRect.left) * pinchScale / this.bitmapWidth;
                            if ((relativeScale > this.minScale || pinchScale >= 1.0f) && (relativeScale < this.maxScale || pinchScale <= 1.0f)) {
                                scale = pinchScale;
                                this.lastDistance = getDistanceFromCenter(motionEvent);
                            }
                            this.matrix.postScale(scale, scale, this.center.x, this.center.y);
                            invalidate();
                        }
                    } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                        this.isRotating = false;
                        this.isDragging = false;
                        this.isScaling = false;
                    }
                } else {
                    this.isRotating = false;
                    this.isDragging = false;
                    this.isScaling = false;
                }
                // Every event other than a down reports handled, so the selection step below runs
                // again on moves and ups.
                handled = true;
            } else if (isInsideRect(motionEvent, this.cutRect)) {
                OperationListener operationListener = this.listener;
                if (operationListener != null) {
                    // The listener must be a StickerDeleteListener, or this cast throws
                    // ClassCastException. The sticker is removed from the static pendingStickers
                    // list and from the activity's stickerViewLayout.
                    StickerDeleteListener deleteListener = (StickerDeleteListener) operationListener;
                    Activity_SetFlagOnFace.pendingStickers.remove((StickerView) deleteListener.stickerView);
                    ((Activity_SetFlagOnFace) deleteListener.activity).stickerViewLayout.removeView((StickerView) deleteListener.stickerView);
                }
                handled = true;
            } else if (isInsideResizeArea(motionEvent)) {
                // Angle, pivot and start distance are recorded in this order because
                // getDistanceFromCenter reads the new pivot.
                this.isRotating = true;
                this.lastAngle = getRotationAngle(motionEvent);
                updateMidPoint(motionEvent);
                this.lastDistance = getDistanceFromCenter(motionEvent);
                handled = true;
            } else if (isInsideRect(motionEvent, this.flipRect)) {
                // Mirror horizontally around the sticker's center
                PointF pointF = new PointF();
                float[] values = new float[9];
                this.matrix.getValues(values);
                // The pivot is the midpoint of the mapped top-left and bottom-right corners, which
                // is the sticker's centre, so mirroring keeps the sticker in place.
                float originX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
                float originY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
                pointF.set(((((values[0] * ((float) this.stickerBitmap.getWidth())) + (values[1] * ((float) this.stickerBitmap.getHeight()))) + values[2]) + originX) / 2.0f, ((((values[3] * ((float) this.stickerBitmap.getWidth())) + (values[4] * ((float) this.stickerBitmap.getHeight()))) + values[5]) + originY) / 2.0f);
                this.matrix.postScale(-1.0f, 1.0f, pointF.x, pointF.y);
                invalidate();
                handled = true;
            } else if (isInsideRect(motionEvent, this.overlayRect)) {
                // Raises this sticker above its siblings in the parent.
                bringToFront();
                handled = true;
            } else {
                float[] values = new float[9];
                this.matrix.getValues(values);
                float topLeftX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
                float topLeftY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
                float topRightX = (values[0] * ((float) this.stickerBitmap.getWidth())) + (values[1] * 0.0f) + values[2];
                float topRightY = (values[3] * ((float) this.stickerBitmap.getWidth())) + (values[4] * 0.0f) + values[5];
                float bottomLeftX = (values[0] * 0.0f) + (values[1] * ((float) this.stickerBitmap.getHeight())) + values[2];
                float bottomLeftY = (values[3] * 0.0f) + (values[4] * ((float) this.stickerBitmap.getHeight())) + values[5];
                float bottomRightX = (values[0] * ((float) this.stickerBitmap.getWidth())) + (values[1] * ((float) this.stickerBitmap.getHeight())) + values[2];
                float bottomRightY = (values[3] * ((float) this.stickerBitmap.getWidth())) + (values[4] * ((float) this.stickerBitmap.getHeight())) + values[5];
                float[] cornersX = {topLeftX, topRightX, bottomRightX, bottomLeftX};
                float[] cornersY = {topLeftY, topRightY, bottomRightY, bottomLeftY};
                float touchX = motionEvent.getX(0);
                float touchY = motionEvent.getY(0);
                double edgeTop = Math.hypot(cornersX[0] - cornersX[1], cornersY[0] - cornersY[1]);
                double edgeRight = Math.hypot(cornersX[1] - cornersX[2], cornersY[1] - cornersY[2]);
                double edgeBottom = Math.hypot(cornersX[3] - cornersX[2], cornersY[3] - cornersY[2]);
                double edgeLeft = Math.hypot(cornersX[0] - cornersX[3], cornersY[0] - cornersY[3]);
                double toTopLeft = Math.hypot(touchX - cornersX[0], touchY - cornersY[0]);
                double toTopRight = Math.hypot(touchX - cornersX[1], touchY - cornersY[1]);
                double toBottomRight = Math.hypot(touchX - cornersX[2], touchY - cornersY[2]);
                double toBottomLeft = Math.hypot(touchX - cornersX[3], touchY - cornersY[3]);
                double halfPerimeterTop = (edgeTop + toTopLeft + toTopRight) / 2.0;
                double halfPerimeterRight = (edgeRight + toTopRight + toBottomRight) / 2.0;
                double halfPerimeterBottom = (edgeBottom + toBottomRight + toBottomLeft) / 2.0;
                double halfPerimeterLeft = (edgeLeft + toBottomLeft + toTopLeft) / 2.0;
                // Heron's formula: the touch is inside when the four triangles add up to the sticker's area
                double triangleAreas = Math.sqrt((halfPerimeterTop - toTopLeft) * ((halfPerimeterTop - edgeTop) * halfPerimeterTop) * (halfPerimeterTop - toTopRight))
                        + Math.sqrt((halfPerimeterRight - toBottomRight) * ((halfPerimeterRight - toTopRight) * ((halfPerimeterRight - edgeRight) * halfPerimeterRight)))
                        + Math.sqrt((halfPerimeterBottom - toBottomLeft) * ((halfPerimeterBottom - toBottomRight) * ((halfPerimeterBottom - edgeBottom) * halfPerimeterBottom)))
                        + Math.sqrt((halfPerimeterLeft - toTopLeft) * ((halfPerimeterLeft - toBottomLeft) * ((halfPerimeterLeft - edgeLeft) * halfPerimeterLeft)));
                // A 100 x 50 sticker touched at its centre gives four triangles of 1250 each, and
                // 5000 = 100 x 50. Any point outside makes the sum larger. Returning false for a
                // miss means this view gets no more of that gesture.
                if (Math.abs(edgeTop * edgeRight - triangleAreas) < 0.5) {
                    this.isDragging = true;
                    this.lastX = motionEvent.getX(0);
                    this.lastY = motionEvent.getY(0);
                    long currentTimeMillis = System.currentTimeMillis();
                    Log.d("Classes/StickerView", currentTimeMillis - this.lastClickTime + "");
                    String str;
                    // A second body tap within 250 ms only logs. lastClickTime moves only on a
                    // slower tap, so quick taps are all timed from the first one.
                    if (currentTimeMillis - this.lastClickTime <= 250) {
                        Log.e("click", "else " + this.inEdit);
                        if (this.inEdit && this.listener != null) {
                            str = "clicked";
                            Log.e("click", str);
                        }
                    } else {
                        this.lastClickTime = currentTimeMillis;
                        str = "Not";
                        Log.e("click", str);
                    }
                    handled = true;
                } else {
                    handled = false;
                }
            }
        } else {
            // A pinch needs fingers more than 20 px apart. A second finger down always ends
            // dragging and rotating.
            if (getFingerSpacing(motionEvent) > 20.0f) {
                this.pinchStartSpacing = getFingerSpacing(motionEvent);
                this.isScaling = true;
                updateMidPoint(motionEvent);
            } else {
                this.isScaling = false;
            }
            this.isDragging = false;
            this.isRotating = false;
            handled = true;
        }
        // Any handled touch selects this sticker, and the previous selection leaves edit mode
        // first. Activity_SetFlagOnFace.stickerView must be non-null here.
        if (handled && this.listener != null) {
            Activity_SetFlagOnFace.stickerView.setInEdit(false);
            Activity_SetFlagOnFace.stickerView = this;
            setInEdit(true);
        }
        return handled;
    }

    /**
     * Resets the matrix, so any earlier position, rotation or flip is lost.
     */
    public void setBitmap(Bitmap bitmap) {
        this.matrix.reset();
        this.stickerBitmap = bitmap;
        this.halfDiagonal = Math.hypot((double) ((float) bitmap.getWidth()), (double) ((float) this.stickerBitmap.getHeight())) / 2.0d;
        // Limits come from the larger side. It may shrink to screenWidth / 8 and grow to
        // screenWidth, and each limit becomes 1 when the side is already beyond it. For example,
        // screenWidth 1080 and a 540 x 300 bitmap give minScale 135 / 540 = 0.25 and maxScale 2.0.
        if (this.stickerBitmap.getWidth() >= this.stickerBitmap.getHeight()) {
            if (((float) this.stickerBitmap.getWidth()) < ((float) (this.screenWidth / 8))) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (((float) (this.screenWidth / 8)) * 1.0f) / ((float) this.stickerBitmap.getWidth());
            }
            if (this.stickerBitmap.getWidth() <= this.screenWidth) {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.stickerBitmap.getWidth());
            } else {
                this.maxScale = 1.0f;
            }
        } else {
            if (((float) this.stickerBitmap.getHeight()) < ((float) (this.screenWidth / 8))) {
                this.minScale = 1.0f;
            } else {
                this.minScale = (((float) (this.screenWidth / 8)) * 1.0f) / ((float) this.stickerBitmap.getHeight());
            }
            if (this.stickerBitmap.getHeight() <= this.screenWidth) {
                this.maxScale = (((float) this.screenWidth) * 1.0f) / ((float) this.stickerBitmap.getHeight());
            } else {
                this.maxScale = 1.0f;
            }
        }
        this.cutBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_cut);
        this.flipBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_flip);
        this.resizeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.photo_resize);
        // Handle sizes are 70% of each icon, truncated to whole pixels.
        this.cutWidth = (int) (((float) this.cutBitmap.getWidth()) * 0.7f);
        this.cutHeight = (int) (((float) this.cutBitmap.getHeight()) * 0.7f);
        this.resizeWidth = (int) (((float) this.resizeBitmap.getWidth()) * 0.7f);
        this.resizeHeight = (int) (((float) this.resizeBitmap.getHeight()) * 0.7f);
        this.flipWidth = (int) (((float) this.flipBitmap.getWidth()) * 0.7f);
        this.flipHeight = (int) (((float) this.flipBitmap.getHeight()) * 0.7f);
        this.overlayWidth = (int) (((float) this.overlayBitmap.getWidth()) * 0.7f);
        this.overlayHeight = (int) (((float) this.overlayBitmap.getHeight()) * 0.7f);
        int width = this.stickerBitmap.getWidth();
        int height = this.stickerBitmap.getHeight();
        this.bitmapWidth = (float) width;
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        // The unit scale changes nothing. The translation centres the bitmap at (screenWidth / 2,
        // screenWidth / 2), so a 540 x 300 bitmap on a 1080 px screen moves by (270, 390).
        this.matrix.postScale(1.0f, 1.0f, (float) halfWidth, (float) halfHeight);
        this.matrix.postTranslate((float) ((this.screenWidth / 2) - halfWidth), (float) ((this.screenWidth / 2) - halfHeight));
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        // On OutOfMemoryError, decoding is retried at 1/8 and then 1/16 of each dimension. A third
        // failure propagates.
        try {
            setBitmap(BitmapFactory.decodeResource(getResources(), resId));
        } catch (OutOfMemoryError outOfMemoryError) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                options.inSampleSize = 8;
                setBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
            } catch (OutOfMemoryError retryError) {
                options.inSampleSize = 16;
                setBitmap(BitmapFactory.decodeResource(getResources(), resId, options));
            }
        }
    }

    /**
     * Dereferences listener, so a listener must be set before this is called.
     */
    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        this.listener.getClass();
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps only the bitmap. The matrix, limits, halfDiagonal, bitmapWidth and handle sizes keep
     * the values from the last setBitmap.
     */
    public void setSameBitmap(Bitmap bitmap) {
        this.stickerBitmap = bitmap;
        invalidate();
    }
}
