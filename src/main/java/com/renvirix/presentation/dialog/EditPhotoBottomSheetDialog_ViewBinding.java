/*
 * Connects an EditPhotoBottomSheetDialog's take-photo and gallery items to onClick(View), and its
 * delete item to the argument-free onDeleteClick(). No dialog fields are assigned. The three views
 * are kept only so unbind can detach their listeners. Every click passes through a debouncing
 * listener, so a rapid repeat tap is dropped.
 */
package com.renvirix.presentation.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;

public final class EditPhotoBottomSheetDialog_ViewBinding implements Unbinder {
  private EditPhotoBottomSheetDialog target;

  private View tvTakeClassPhotoView;

  private View tvGalleryPhotoView;

  private View tvDeletePhotoView;

  public EditPhotoBottomSheetDialog_ViewBinding(final EditPhotoBottomSheetDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if tv_take_class_photo is absent. The quoted text names the handler that needs it.
    view = Utils.findRequiredView(source, R.id.tv_take_class_photo, "method 'onClick'");
    tvTakeClassPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like the take-photo item, this goes to onClick, which receives the view to tell the two
    // items apart.
    view = Utils.findRequiredView(source, R.id.tv_gallery_photo, "method 'onClick'");
    tvGalleryPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Delete uses its own handler that takes no view, so it needs no id check inside the dialog.
    view = Utils.findRequiredView(source, R.id.tv_delete_photo, "method 'onDeleteClick'");
    tvDeletePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's hold on the dialog before the view is
    // released.
    tvTakeClassPhotoView.setOnClickListener(null);
    tvTakeClassPhotoView = null;
    tvGalleryPhotoView.setOnClickListener(null);
    tvGalleryPhotoView = null;
    tvDeletePhotoView.setOnClickListener(null);
    tvDeletePhotoView = null;
  }
}
