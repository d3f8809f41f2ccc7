package com.renvirix.ui.dividers;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

//Тонкий разделитель, заполняющий всю ширину RecyclerView. Например, для разделения сообщений в ленте.
public class ExtendedDividerItemDecoration extends RecyclerView.ItemDecoration {

	private final Paint mPaint = new Paint();
	private final int mAlpha;

	public ExtendedDividerItemDecoration(int color, float width) {
		mPaint.setColor(color);
		mPaint.setStrokeWidth(width);
		// The base alpha is captured once here because onDraw overwrites the paint's alpha for
		// every child. Reading it back later would compound the fades.
		mAlpha = mPaint.getAlpha();
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Отступ под дивайдер только для элементов в пределах количества элементов адаптера
		final int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getAbsoluteAdapterPosition();
		if (itemPosition < state.getItemCount()) {
			// The bottom gap is the stroke width truncated to whole pixels, for example 2.7f gives
			// 2 px.
			outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
		} else {
			outRect.setEmpty();
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Half a stroke below the child's bottom centres the line in the gap reserved by
		// getItemOffsets. For example, width 3 gives offset 1.
		int offset = (int) (mPaint.getStrokeWidth() / 2);

		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);

			// Дивайдер рисуется только для элементов в пределах количества элементов адаптера
			final int itemPosition = ((RecyclerView.LayoutParams) child.getLayoutParams()).getAbsoluteAdapterPosition();
			if (itemPosition < state.getItemCount()) {
				// The divider fades with its item, for example child alpha 0.5 with base alpha 255
				// gives 127.
				mPaint.setAlpha((int) (child.getAlpha() * mAlpha));
				float y = child.getBottom() + offset;
				// Translation is added so the divider follows items while they animate.
				y += child.getTranslationY();
				c.drawLine(child.getLeft() + child.getTranslationX(), y,
						child.getRight() + child.getTranslationX(), y, mPaint);
			}
		}
	}

}
