/*
 * Gives typed access to the activity_lang_filter layout, whose LinearLayout root holds one
 * ListView. inflate inflates the layout unattached, attaching it only on request, and passes the
 * layout's root to bind. bind finds the list by ID or throws, and getRoot returns the root.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;

@SuppressWarnings("all")
public final class ActivityLangFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView languagesList;

  private ActivityLangFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ListView languagesList) {
    this.rootView = rootView;
    this.languagesList = languagesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false so that the layout's root, not the parent,
    // is returned. A true flag later calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lang_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangFilterBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its ID.
    int id;
    missingId: {
      id = R.id.languages_list;
      // findViewById also matches the root itself, so a ListView root carrying this ID would
      // satisfy the lookup. The cast below would then fail, because the root must be a
      // LinearLayout.
      ListView languagesList = rootView.findViewById(id);
      if (languagesList == null) {
        break missingId;
      }

      // Reached only when the list exists. The root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityLangFilterBinding((LinearLayout) rootView, languagesList);
    }
    // With a single lookup, id here is always R.id.languages_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
