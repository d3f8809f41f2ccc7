/*
 * Gives typed access to the read-only note layout: a LinearLayout root with a toolbar and two text
 * views for the content and the name. inflate creates the tree from
 * R.layout.fragment_fox_drive_note_view and defers to bind. bind resolves the three children by id
 * before it builds the instance, so a binding never exists with a missing view.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentFoxDriveNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private FragmentFoxDriveNoteViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFoxDriveNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoxDriveNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when a parent is given. Attaching happens separately
    // below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fox_drive_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoxDriveNoteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentFoxDriveNoteViewBinding((LinearLayout) rootView, toolbar, tvContent,
          tvName);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the thrown
    // message names the absent view instead of a bare number. This runs only after a lookup has
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
