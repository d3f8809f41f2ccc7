/*
 * Attaches click listeners to the take-photo, image and document items of an
 * AddFileBottomSheetDialog, all routed to its onClick(View). No dialog field receives a view. The
 * three views are kept here only so unbind can remove those listeners.
 */
package com.renvirix.presentation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class AddFileBottomSheetDialog_ViewBinding implements Unbinder {
  private AddFileBottomSheetDialog target;

  /**
   * Holds the take-photo view so unbind can call setOnClickListener(null) on it.
   */
  private View tvTakePhotoView;

  private View tvImageView;

  private View tvDocumentView;

  public AddFileBottomSheetDialog_ViewBinding(final AddFileBottomSheetDialog target, View source) {
    this.target = target;

    View view;
    // Throws if tv_take_photo is missing from source. The quoted text names the handler in that
    // error.
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    tvTakePhotoView = view;
    // The listener passes the clicked view, so onClick can tell the three items apart by that
    // view. Debouncing turns a rapid second tap into a no-op.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_image, "method 'onClick'");
    tvImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_document, "method 'onClick'");
    tvDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call. target is cleared here directly, since the dialog has no bound
    // fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTakePhotoView.setOnClickListener(null);
    tvTakePhotoView = null;
    tvImageView.setOnClickListener(null);
    tvImageView = null;
    tvDocumentView.setOnClickListener(null);
    tvDocumentView = null;
  }
}
