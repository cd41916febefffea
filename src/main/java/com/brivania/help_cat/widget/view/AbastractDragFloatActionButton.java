/*
 * An abstract FrameLayout that inflates the subclass's layout into itself and lets the user drag
 * it around by changing its translation. Movement shorter than the system touch slop is not a
 * drag, and lifting the finger after such a touch performs a click. While dragging, the
 * translation is clamped so the view stays inside its parent's bounds.
 */
package com.brivania.help_cat.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A floating button that shows the layout of getLayoutId and can be dragged inside its parent;
 * a touch that does not move is a click.
 */
public abstract class AbastractDragFloatActionButton extends FrameLayout {
    /**
     * downX and downY are the raw screen position at the down event; startX and startY are the
     * translation at that moment. Each move is measured from these values, not from the previous
     * move.
     */
    private float downX, downY, startX, startY;
    /**
     * Reset on every down event and set once the finger passes the slop. It stays true for the
     * rest of the gesture.
     */
    private boolean dragging;

    public AbastractDragFloatActionButton(Context context) {
        this(context, null);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbastractDragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId and renderView run inside the super constructor chain, before any subclass
        // field initializers run. Their overrides must therefore not depend on those fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        renderView(view);
        // A clickable view, so performClick on a tap reaches any listener set on it.
        setClickable(true);
    }

    public abstract int getLayoutId();

    public abstract void renderView(View view);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are used because they do not change as the view itself moves
                // under the finger.
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // For example, with a slop of 8 px, a move of dx 3 and dy 4 has a distance of 5
                // and is ignored. Once dragging has started, small moves are no longer ignored.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    break;
                }
                dragging = true;
                // The cast assumes the parent is a ViewGroup; its size gives the clamp bounds.
                ViewGroup parent = (ViewGroup) getParent();
                // The button stays wholly inside its parent.
                setTranslationX(clamp(startX + dx, -getLeft(), parent.getWidth() - getRight()));
                setTranslationY(clamp(startY + dy, -getTop(), parent.getHeight() - getBottom()));
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never passed the slop counts as a click; a drag does not.
                if (!dragging) performClick();
                break;
        }
        // Returning true for every event keeps the whole gesture coming to this view.
        return true;
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
