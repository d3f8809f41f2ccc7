/*
 * Binds the pupil's parents layout, whose CoordinatorLayout root holds a card that shows a status
 * text, a notes card with a labelled edit field and its input wrapper, and a RecyclerView for the
 * parents list. Callers get an instance from inflate or bind; inflate inflates the layout resource
 * and passes its root to bind. bind resolves all seven children by id before constructing, so
 * every public field is set and non-null, and an absent child raises a NullPointerException naming
 * its id.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentPupilProfileParentsBinding implements ViewBinding {
  /**
   * Outermost view of the layout; getRoot exposes it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CardView blockingCallerCard;

  @NonNull
  public final TextView blockingCallerState;

  @NonNull
  public final TextInputEditText etNotes;

  @NonNull
  public final CardView notesCard;

  @NonNull
  public final TextView notesLabel;

  /**
   * Only the RecyclerView view itself is bound here; its adapter and layout manager must be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView rvParents;

  @NonNull
  public final TextInputLayout tilNotes;

  /**
   * Private; bind is the sole caller and checks every view before passing it in.
   */
  private FragmentPupilProfileParentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView blockingCallerCard, @NonNull TextView blockingCallerState,
      @NonNull TextInputEditText etNotes, @NonNull CardView notesCard,
      @NonNull TextView notesLabel, @NonNull RecyclerView rvParents,
      @NonNull TextInputLayout tilNotes) {
    this.rootView = rootView;
    this.blockingCallerCard = blockingCallerCard;
    this.blockingCallerState = blockingCallerState;
    this.etNotes = etNotes;
    this.notesCard = notesCard;
    this.notesLabel = notesLabel;
    this.rvParents = rvParents;
    this.tilNotes = tilNotes;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root without parent or attachment; the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_pupil_profile_parents, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPupilProfileParentsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // id is reassigned before every lookup, so a break leaves it pointing at the view that was not
    // found; lookups stop at the first gap.
    missingId: {
      id = R.id.blocking_caller_card;
      CardView blockingCallerCard = rootView.findViewById(id);
      if (blockingCallerCard == null) {
        break missingId;
      }

      id = R.id.blocking_caller_state;
      TextView blockingCallerState = rootView.findViewById(id);
      if (blockingCallerState == null) {
        break missingId;
      }

      // findViewById returns the first match within this root, so this resolves the notes field of
      // this layout only, even if other layouts use the same id name.
      id = R.id.et_notes;
      TextInputEditText etNotes = rootView.findViewById(id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.notes_card;
      CardView notesCard = rootView.findViewById(id);
      if (notesCard == null) {
        break missingId;
      }

      id = R.id.notes_label;
      TextView notesLabel = rootView.findViewById(id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.rv_parents;
      RecyclerView rvParents = rootView.findViewById(id);
      if (rvParents == null) {
        break missingId;
      }

      id = R.id.til_notes;
      TextInputLayout tilNotes = rootView.findViewById(id);
      if (tilNotes == null) {
        break missingId;
      }

      // Casting requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here.
      return new FragmentPupilProfileParentsBinding((CoordinatorLayout) rootView, blockingCallerCard,
          blockingCallerState, etNotes, notesCard, notesLabel, rvParents, tilNotes);
    }
    // Only a break reaches this point; the id is converted to its resource entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
