/*
 * Inflates the comments hint layout and attaches it to this view. It then gives HintView the
 * layout's root as the content to move below the anchor, and ivArrow as the arrow to centre under
 * it.
 */
package com.renvirix.ui.views.hint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renvirix.databinding.LayoutHintPupilsListsCommentsBinding;

/**
 * Hint that points at the comment field of a pupils list.
 */
public class HintPupilsListsCommentsView extends HintView {

    private final LayoutHintPupilsListsCommentsBinding binding;

    public HintPupilsListsCommentsView(Context context) {
        super(context);
        binding = LayoutHintPupilsListsCommentsBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected View getContentView() {
        return binding.getRoot();
    }

    @Override
    protected View getArrowView() {
        return binding.ivArrow;
    }
}
