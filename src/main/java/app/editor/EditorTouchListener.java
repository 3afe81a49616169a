/*
 * Turns each touch on the editor surface into a Point and calls the matching callback of the
 * handler the fragment holds at that moment. Actions other than down and move, such as up or
 * cancel, are ignored.
 */
package app.editor;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import app.dalnonix.tgstickers.editor.EditorFragment;

/**
 * Hands the surface's touches to the editor's TouchPointHandler: a finger going down selects,
 * a finger moving drags.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    public final EditorFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The coordinates are truncated, so 160.9 becomes 160.
        Point point = new Point((int) event.getX(), (int) event.getY());
        TouchPointHandler handler = fragment.getTouchHandler();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handler.getOnStart().invoke(point);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            handler.getOnMove().invoke(point);
        }
        // Consuming every event, the down included, is what makes Android keep sending the moves
        // of the same gesture to this view.
        return true;
    }

    public EditorTouchListener(EditorFragment fragment) {
        this.fragment = fragment;
    }
}
