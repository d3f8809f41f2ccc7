// Stand-in for the swipe layout library: a FrameLayout whose last child (the surface) slides
// sideways to uncover the bottom view added for that edge. Written for this project; not the original.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {

    /** Left: the surface moves right to show the left bottom view; Right: the other way. */
    public enum DragEdge { Left, Right }

    private final Map<DragEdge, View> bottomViews = new EnumMap<>(DragEdge.class);
    private final int touchSlop;
    private float downX, downY, startOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addDrag(DragEdge edge, View bottomView) {
        bottomViews.put(edge, bottomView);
        requestLayout();
    }

    /** Slides the surface back over the bottom views. */
    public void close() {
        settle(0);
    }

    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    private int width(DragEdge edge) {
        View view = bottomViews.get(edge);
        return view == null ? 0 : view.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Each bottom view sits against its own edge, where the moving surface uncovers it.
        View l = bottomViews.get(DragEdge.Left);
        if (l != null) {
            l.layout(getPaddingLeft(), l.getTop(), getPaddingLeft() + l.getMeasuredWidth(), l.getBottom());
        }
        View r = bottomViews.get(DragEdge.Right);
        if (r != null) {
            int end = right - left - getPaddingRight();
            r.layout(end - r.getMeasuredWidth(), r.getTop(), end, r.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            checkDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkDrag(ev);
                if (dragging) {
                    moveTo(startOffset + ev.getX() - downX);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half of the bottom view's width the row opens, otherwise it closes.
                    float offset = surface().getTranslationX();
                    int full = width(offset > 0 ? DragEdge.Left : DragEdge.Right);
                    settle(Math.abs(offset) > full / 2f ? Math.signum(offset) * full : 0);
                }
                dragging = false;
                break;
        }
        return true;
    }

    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        startOffset = getChildCount() == 0 ? 0 : surface().getTranslationX();
        dragging = false;
    }

    private void checkDrag(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        if (!dragging && getChildCount() > 0 && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveTo(float offset) {
        offset = Math.max(-width(DragEdge.Right), Math.min(width(DragEdge.Left), offset));
        surface().setTranslationX(offset);
        // Only the bottom view of the side being uncovered is shown, in case the two overlap.
        View l = bottomViews.get(DragEdge.Left);
        if (l != null) l.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        View r = bottomViews.get(DragEdge.Right);
        if (r != null) r.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void settle(float offset) {
        if (getChildCount() > 0) {
            surface().animate().translationX(offset).setDuration(200).start();
        }
    }
}
