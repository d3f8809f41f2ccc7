/*
 * Routes clicks on the four sort options of a SortFoxDriveBottomSheetDialog, name and last-edited
 * each ascending and descending, to one handler, onSortClick(View). No dialog field receives a
 * view. The four views are kept only so unbind can detach their listeners. The handler gets the
 * clicked view and can pick the sort order from it.
 */
package com.renvirix.presentation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class SortFoxDriveBottomSheetDialog_ViewBinding implements Unbinder {
  private SortFoxDriveBottomSheetDialog target;

  /**
   * Held only so unbind can remove this option's click listener.
   */
  private View vgNameAscendingView;

  private View vgNameDescendingView;

  private View vgLastEditedAscendingView;

  private View vgLastEditedDescendingView;

  public SortFoxDriveBottomSheetDialog_ViewBinding(final SortFoxDriveBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if vg_name_ascending is missing from source. The quoted text names the handler
    // needing it.
    view = Utils.findRequiredView(source, R.id.vg_name_ascending, "method 'onSortClick'");
    vgNameAscendingView = view;
    // All four listeners call the same onSortClick with the tapped view, so the dialog must tell
    // the options apart by that view. Debouncing ignores a second tap that arrives before clicks
    // are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_name_descending, "method 'onSortClick'");
    vgNameDescendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_last_edited_ascending, "method 'onSortClick'");
    vgLastEditedAscendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_last_edited_descending, "method 'onSortClick'");
    vgLastEditedDescendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSortClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated call. target is nulled directly, as there are no bound dialog fields to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    vgNameAscendingView.setOnClickListener(null);
    vgNameAscendingView = null;
    vgNameDescendingView.setOnClickListener(null);
    vgNameDescendingView = null;
    vgLastEditedAscendingView.setOnClickListener(null);
    vgLastEditedAscendingView = null;
    vgLastEditedDescendingView.setOnClickListener(null);
    vgLastEditedDescendingView = null;
  }
}
