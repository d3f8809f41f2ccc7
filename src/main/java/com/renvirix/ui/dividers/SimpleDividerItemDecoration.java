/*
 * Draws a drawable divider across the RecyclerView's padded width under each visible child. It
 * runs in onDrawOver, so it is painted on top of item content. No item offsets are reserved, so
 * the divider covers whatever lies just below the child unless the layout leaves room for it.
 */
package com.renvirix.ui.dividers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Простой divider view, все свойства которого задаются через кастомный drawable-ресурс.
 * Удобно использовать для окантовки элементов каким-либо фоном.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Drawable divider;
	private final boolean showLastItemDivider;

	public SimpleDividerItemDecoration(Drawable divider) {
		this.divider = divider;
		// The one-argument form always skips the last visible child.
		showLastItemDivider = false;
	}

	public SimpleDividerItemDecoration(Drawable divider, boolean showLastItemDivider) {
		this.divider = divider;
		this.showLastItemDivider = showLastItemDivider;
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();

		for (int i = 0; i < childCount; i++) {
			// The index counts visible children, not adapter positions, so the skipped row is the
			// last one on screen, which need not be the last item in the adapter.
			if (showLastItemDivider || i != (childCount - 1)) {
				final View child = parent.getChildAt(i);

				RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

				// Example: child bottom 200, bottomMargin 8 and intrinsic height 2 give bounds
				// from top 208 to bottom 210.
				final int top = child.getBottom() + params.bottomMargin;
				final int bottom = top + divider.getIntrinsicHeight();

				divider.setBounds(left, top, right, bottom);
				divider.draw(c);
			}
		}
	}
}
