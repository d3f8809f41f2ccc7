/*
 * Binds the parents tab of the pupil profile: the parents list, a notes card with an editable
 * notes field, and a card that acts as a caller-blocking control with a text showing its state.
 * Notes edits and card clicks are forwarded to PupilProfileParentsFragment. The view and watcher
 * that carry listeners are kept privately so that unbind() can detach them after it nulls the
 * fragment's fields.
 */
package com.renvirix.presentation.screen.pupilprofile.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;

public final class PupilProfileParentsFragment_ViewBinding implements Unbinder {
  private PupilProfileParentsFragment target;

  /**
   * Same view as target.etNotes, kept so the watcher can still be removed after that field is
   * nulled.
   */
  private View etNotesView;

  private TextWatcher etNotesTextWatcher;

  /**
   * Kept so unbind() can clear the card's click listener.
   */
  private View blockingCallerCardView;

  public PupilProfileParentsFragment_ViewBinding(final PupilProfileParentsFragment target,
      View source) {
    this.target = target;

    View view;
    // Plain views with no listeners are bound straight to their typed fields.
    target.rvParents = Utils.findRequiredViewAsType(source, R.id.rv_parents, "field 'rvParents'", RecyclerView.class);
    target.notesLabel = Utils.findRequiredViewAsType(source, R.id.notes_label, "field 'notesLabel'", TextView.class);
    target.notesCard = Utils.findRequiredViewAsType(source, R.id.notes_card, "field 'notesCard'", CardView.class);
    view = Utils.findRequiredView(source, R.id.et_notes, "field 'etNotes' and method 'onNotesChanged'");
    target.etNotes = Utils.castView(view, R.id.et_notes, "field 'etNotes'", TextInputEditText.class);
    etNotesView = view;
    // Forwards the full current notes text on each change; the range arguments are dropped.
    etNotesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNotesTextWatcher);
    view = Utils.findRequiredView(source, R.id.blocking_caller_card, "field 'blockingCallerCard' and method 'onBlockCallerClicked'");
    target.blockingCallerCard = Utils.castView(view, R.id.blocking_caller_card, "field 'blockingCallerCard'", CardView.class);
    blockingCallerCardView = view;
    // Debounced, so quick repeated taps on the card are suppressed before onBlockCallerClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBlockCallerClicked();
      }
    });
    // The state text is bound only as a field; clicks are handled by the enclosing card.
    target.blockingCallerState = Utils.findRequiredViewAsType(source, R.id.blocking_caller_state, "field 'blockingCallerState'", TextView.class);
  }

  @Override
  public void unbind() {
    PupilProfileParentsFragment target = this.target;
    // A second unbind() throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvParents = null;
    target.notesLabel = null;
    target.notesCard = null;
    target.etNotes = null;
    target.blockingCallerCard = null;
    target.blockingCallerState = null;

    ((TextView) etNotesView).removeTextChangedListener(etNotesTextWatcher);
    etNotesTextWatcher = null;
    etNotesView = null;

    // Clearing the click listener releases the listener's captured reference to the fragment.
    blockingCallerCardView.setOnClickListener(null);
    blockingCallerCardView = null;
  }
}
