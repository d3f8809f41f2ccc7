/*
 * Turns web addresses in a TextView's text into BrowserURLSpan links. On each transformation it
 * runs Linkify on the view itself, then replaces every URLSpan in the view's text with a
 * BrowserURLSpan over the same range. Clicks then go through that span's check-and-dialog
 * handling. It works on the view's current text rather than on the passed sequence, and returns
 * that text when it is spannable.
 */
package com.renvirix.data.helpers;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

public class LinkTransformationMethod implements TransformationMethod {

    @Override
    public CharSequence getTransformation(CharSequence charSequence, View view) {
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            Linkify.addLinks(textView, Linkify.WEB_URLS);
            if (textView.getText() != null && textView.getText() instanceof Spannable) {
                final Spannable spannable = (Spannable) textView.getText();
                charSequence = spannable;
                // Spans are collected over the whole text, so URLSpans that were present before
                // Linkify ran are replaced as well.
                final URLSpan[] spans = spannable.getSpans(0, textView.length(), URLSpan.class);
                for (int i = spans.length - 1; i >= 0; i--) {
                    URLSpan span = spans[i];
                    final int start = spannable.getSpanStart(span);
                    final int end = spannable.getSpanEnd(span);
                    final String url = span.getURL();
                    spannable.removeSpan(span);
                    span = new BrowserURLSpan(url);
                    // Exclusive-exclusive flags keep text inserted at either edge of the range out
                    // of the link.
                    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Views that are not TextViews, or whose text is not spannable, get the passed sequence
        // back unchanged.
        return charSequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

    }
}
