/*
 * Search box view that inflates its own layout, passes typed text to an optional listener through
 * a debouncer, and offers a clear button. The button first empties the text and, when the text is
 * already empty, fades the whole view out. The text watcher is added on attach and removed on
 * detach, when the debouncer is also cancelled, so text changes are only watched while the view is
 * in a window.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.renvirix.R;
import com.renvirix.utils.DebounceHandler;

public class CustomSearchView extends ConstraintLayout {

    private EditText etSearch;
    /**
     * Every text change goes through this one debouncer, which was created with a delay argument
     * of 250.
     */
    private final DebounceHandler debounceHandler = new DebounceHandler(250L);
    private OnQueryChangeListener onQueryChangeListener;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(final Editable s) {
            // The listener field is read when the debounced task runs, not when the text changed,
            // so a listener set or cleared in between is the one that applies. s is the live
            // Editable, so the string sent is whatever it holds at that moment.
            debounceHandler.attempt(() -> {
                if (onQueryChangeListener != null  && s != null) {
                    onQueryChangeListener.onQueryChanged(s.toString());
                }
            });
        }
    };

    public CustomSearchView(Context context) {
        super(context);
        init();
    }

    public CustomSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View.inflate(getContext(), R.layout.layout_search_view, this);
        etSearch = findViewById(R.id.et_search);
        ImageButton ibClear = findViewById(R.id.ib_clear);
        // A tap on a non-empty box clears it, and a tap on an empty box hides the view with a
        // fade. While attached, clearing fires the watcher, so the listener is then handed an
        // empty query.
        ibClear.setOnClickListener(v -> {
            if (etSearch.getText() != null) {
                if (etSearch.getText().toString().isEmpty()) {
                    TransitionManager.beginDelayedTransition(this, new Fade().addTarget(this));
                    setVisibility(GONE);
                } else {
                    etSearch.setText("");
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added here and removed in onDetachedFromWindow, which keeps one watcher per attachment.
        etSearch.addTextChangedListener(textWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        etSearch.removeTextChangedListener(textWatcher);
        debounceHandler.cancel();
    }

    public void setOnQueryChangeListener(OnQueryChangeListener onQueryChangeListener) {
        this.onQueryChangeListener = onQueryChangeListener;
    }

    public interface OnQueryChangeListener {
        void onQueryChanged(String query);
    }

    public EditText getSearchEditText() {
        return etSearch;
    }
}
