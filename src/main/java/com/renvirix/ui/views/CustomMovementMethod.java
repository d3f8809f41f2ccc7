/*
 * Turns each press and release on a TextView into a text offset and checks for a URL span there. A
 * press selects the link text and a release hands its URL to onUrlClick, and both events are
 * consumed. Touches away from links, and all other actions, fall through to the arrow-key
 * behaviour.
 */
package com.renvirix.ui.views;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * This movement method handles clickable URLSpans inside a TextView.
 * Subclasses implement onUrlClick(url) to handle those URL clicks
 *
 */
public abstract class CustomMovementMethod extends ArrowKeyMovementMethod {
    @Override
    public boolean onTouchEvent(
            TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, while the layout is measured from the
            // text's origin, so padding is subtracted and the scroll offset added. For example, a
            // touch at x 40 with 16 px of left padding and no scroll maps to layout x 24.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();

            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-width range returns the spans that cover the offset. If several overlap, only
            // the first one returned is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    onUrlClick(link[0].getURL());
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // With no link under the touch, the widget takes focus before the default handling
                // runs.
                widget.requestFocus();
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    public abstract void onUrlClick(String url);
}
