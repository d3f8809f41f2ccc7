/*
 * Shows a bottom sheet with one text field, prefilled from the bundle argument and limited to 30
 * characters. Pressing save passes the trimmed text, or null when it is blank, to the listener
 * given to newInstance, then dismisses. The listener is held only in a field and is cleared on
 * detach, so a fragment recreated by the system has no listener and save only dismisses.
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvirix.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommentBottomDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String TAG = "CommentBottomDialogFragment";

    private static final String BUNDLE_TEXT = "BUNDLE_TEXT";

    private EditText etText;
    private TextChangeListener listener;

    /**
     * The text goes into the arguments and survives recreation; the listener is set directly and
     * does not.
     */
    public static CommentBottomDialogFragment newInstance(String text, TextChangeListener listener) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TEXT, text);
        CommentBottomDialogFragment fragment = new CommentBottomDialogFragment();
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bottom_sheet_edit_text, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the bottom-sheet style applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_save).setOnClickListener(this);

        etText = view.findViewById(R.id.et_text);
        if (getArguments() != null)
            etText.setText(getArguments().getString(BUNDLE_TEXT, ""));
        // Set after setText, so the 30-character limit applies to later edits and does not shorten
        // the prefilled text.
        etText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        etText.setHint(R.string.checklist_comment_hint);
        etText.requestFocus();
    }

    private void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the caller once detached; a later click then only dismisses.
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        // Example: "  late  " is reported as "late", while "   " is reported as null.
        if (listener != null && etText.getText() != null) {
            String text = etText.getText().toString().trim();
            listener.onTextChanged(text.isEmpty() ? null : text);
        }
        // Dismisses whether or not a listener received the text.
        dismiss();
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }
}
