/*
 * Binds the fragment_choose_pupils layout, giving typed access to its divider, recycler view,
 * toolbar and select-all text view. Both inflate methods end in bind, which looks each view up by
 * id under the root. It either wraps them with the root or throws, naming the first id it cannot
 * find.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentChoosePupilsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class under the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvParticipants;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSelectAll;

  private FragmentChoosePupilsBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView rvParticipants, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvParticipants = rvParticipants;
    this.toolbar = toolbar;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePupilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePupilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind needs. Attaching, if asked for, happens through addView.
    View root = inflater.inflate(R.layout.fragment_choose_pupils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePupilsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out and is reported by id.
    int id;
    // Lookups run divider, rv_participants, toolbar, then tv_select_all. For example, if only
    // tv_select_all is absent, the first three succeed and the error names tv_select_all.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_participants;
      RecyclerView rvParticipants = rootView.findViewById(id);
      if (rvParticipants == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = rootView.findViewById(id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentChoosePupilsBinding((ConstraintLayout) rootView, divider, rvParticipants,
          toolbar, tvSelectAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
