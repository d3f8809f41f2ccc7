/*
 * Binds the item_inventory_school layout: a ConstraintLayout root with three Material buttons, two
 * guidelines, an image view, a text view and a color bar view. Instances come from inflate, which
 * builds the tree and optionally adds it to a parent, or from bind on an existing tree. bind looks
 * up each child once, in field order, and builds the instance only when all eight are found. The
 * first missing one ends binding with a NullPointerException that carries its resource name.
 */
package com.renvirix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.renvirix.R;
import com.google.android.material.button.MaterialButton;

public final class ItemInventorySchoolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Buttons are typed as MaterialButton, so the layout elements with these ids must be that class
   * or a subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAdmin;

  @NonNull
  public final MaterialButton btnNews;

  @NonNull
  public final MaterialButton btnTimetable;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final TextView tvSchoolName;

  @NonNull
  public final View viewColorBar;

  /**
   * Private, so the only way to get an instance is through bind, after all eight lookups have
   * returned non-null.
   */
  private ItemInventorySchoolBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAdmin, @NonNull MaterialButton btnNews,
      @NonNull MaterialButton btnTimetable, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull ImageView ivAdd, @NonNull TextView tvSchoolName,
      @NonNull View viewColorBar) {
    this.rootView = rootView;
    this.btnAdmin = btnAdmin;
    this.btnNews = btnNews;
    this.btnTimetable = btnTimetable;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.ivAdd = ivAdd;
    this.tvSchoolName = tvSchoolName;
    this.viewColorBar = viewColorBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInventorySchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInventorySchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always given to the inflater, so root is the layout's own top view. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_inventory_school, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInventorySchoolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Buttons are checked first, then guidelines, the image, the text and the color bar. If
      // btn_news and iv_add were both absent, id would stay at btn_news and only that view would
      // be reported.
      id = R.id.btn_admin;
      MaterialButton btnAdmin = rootView.findViewById(id);
      if (btnAdmin == null) {
        break missingId;
      }

      id = R.id.btn_news;
      MaterialButton btnNews = rootView.findViewById(id);
      if (btnNews == null) {
        break missingId;
      }

      id = R.id.btn_timetable;
      MaterialButton btnTimetable = rootView.findViewById(id);
      if (btnTimetable == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = rootView.findViewById(id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.view_color_bar;
      View viewColorBar = rootView.findViewById(id);
      if (viewColorBar == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast is done last, so a missing
      // child is reported before a wrong root type would be.
      return new ItemInventorySchoolBinding((ConstraintLayout) rootView, btnAdmin, btnNews,
          btnTimetable, guidelineEnd, guidelineStart, ivAdd, tvSchoolName, viewColorBar);
    }
    // Converts the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
