package com.renvirix.ui.views.hint;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A hint laid over the screen that points at another view, the anchor. The anchor's position is
 * given in screen coordinates; the hint's content is placed just below the anchor, with its arrow
 * under the anchor's centre.
 */
public abstract class HintView extends FrameLayout {

    private int anchorViewHeight;
    private int anchorViewWidth;
    private int anchorViewX;
    private int anchorViewY;

    public HintView(Context context) {
        super(context);
    }

    /**
     * The inflated hint layout, a child of this view.
     */
    protected abstract View getContentView();

    /**
     * The arrow inside the content that points up at the anchor.
     */
    protected abstract View getArrowView();

    public void setAnchorViewHeight(int anchorViewHeight) {
        this.anchorViewHeight = anchorViewHeight;
        requestLayout();
    }

    public void setAnchorViewWidth(int anchorViewWidth) {
        this.anchorViewWidth = anchorViewWidth;
        requestLayout();
    }

    public void setAnchorViewX(int anchorViewX) {
        this.anchorViewX = anchorViewX;
        requestLayout();
    }

    public void setAnchorViewY(int anchorViewY) {
        this.anchorViewY = anchorViewY;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] location = new int[2];
        getLocationOnScreen(location);
        View content = getContentView();
        content.setTranslationY(anchorViewY + anchorViewHeight - location[1] - content.getTop());
        View arrow = getArrowView();
        int anchorCenterX = anchorViewX + anchorViewWidth / 2 - location[0];
        arrow.setTranslationX(anchorCenterX - leftInThis(arrow) - arrow.getWidth() / 2f);
    }

    /**
     * The left edge of a descendant, measured from this view's left edge, without translations.
     */
    private int leftInThis(View view) {
        int left = 0;
        View current = view;
        while (current != this) {
            left += current.getLeft();
            current = (View) current.getParent();
        }
        return left;
    }
}
