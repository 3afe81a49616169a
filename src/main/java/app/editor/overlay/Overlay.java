/*
 * Models items drawn on a canvas that can be hit-tested and moved by their center point.
 * BitmapOverlay takes the canvas clip center as its center on the first draw if none was set, then
 * on every draw recomputes its bounds around the center and draws the bitmap into them. contains()
 * tests points against the bounds from the latest draw, and getCenter() throws until a center is
 * set or drawn.
 */
package app.editor.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public abstract class Overlay {
    public Overlay() {}

    public abstract boolean contains(Point point);

    public abstract void draw(Canvas canvas);

    public abstract Point getCenter();

    public abstract void setCenter(Point center);

    public static final class BitmapOverlay extends Overlay {
        /**
         * Rectangle from the latest draw, in canvas coordinates; replaced on every draw.
         */
        public Rect bounds;
        /**
         * Null until setCenter or the first draw gives it a value.
         */
        public Point center;
        public Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // Place the bitmap in the middle of the canvas on the first draw
            if (center == null) {
                int centerX = canvas.getClipBounds().centerX();
                int centerY = canvas.getClipBounds().centerY();
                Point point = new Point(centerX, centerY);
                center = point;
            }
            Bitmap bitmap = this.bitmap;
            // Bounds span the whole bitmap around the center. A 101 px wide bitmap centered at 200
            // gives left 150 and right 251.
            int left = getCenter().x - bitmap.getWidth() / 2;
            // Integer division rounds half the height down, so with an odd height the extra pixel
            // falls below the center.
            int top = getCenter().y - bitmap.getHeight() / 2;
            int right = left + bitmap.getWidth();
            int bottom = top + bitmap.getHeight();
            Rect rect = bounds = new Rect(left, top, right, bottom);
            // A null source rect draws the whole bitmap into rect, which has the bitmap's own
            // size, so it is not scaled.
            canvas.drawBitmap(this.bitmap, null, rect, null);
        }

        @Override
        public void setCenter(Point center) {
            this.center = center;
        }

        public BitmapOverlay(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        @Override
        public boolean contains(Point point) {
            // Nothing has been drawn yet while bounds is null
            Rect bounds = this.bounds;
            return bounds != null && bounds.contains(point.x, point.y);
        }

        @Override
        public Point getCenter() {
            Point center = this.center;
            if (center == null) {
                // Throws an uninitialized-property exception naming center instead of returning
                // null.
                Intrinsics.throwUninitializedPropertyAccessException("center");
            }
            return center;
        }
    }
}
