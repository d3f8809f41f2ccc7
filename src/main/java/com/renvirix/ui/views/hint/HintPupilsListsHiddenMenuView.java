package com.renvirix.ui.views.hint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.renvirix.databinding.LayoutHintToolbarItemBinding;

/**
 * Hint that points at the overflow menu of a pupils list in the toolbar.
 */
public class HintPupilsListsHiddenMenuView extends HintView {

    private final LayoutHintToolbarItemBinding binding;

    public HintPupilsListsHiddenMenuView(Context context) {
        super(context);
        binding = LayoutHintToolbarItemBinding.inflate(LayoutInflater.from(context), this, true);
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
