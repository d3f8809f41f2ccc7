/*
 * Renders one attachment as a pager page. bind looks at the file name to choose between a zoomable
 * image preview and a file-type icon, and it wires the open actions to the listener given at
 * construction. Image previews load only after the first layout pass. resetScale later returns
 * such a preview to its unzoomed state, so the isImageAttachment flag set during bind is state
 * shared by the two calls.
 */
package com.renvirix.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.AttachmentsPagerAdapter;
import com.renvirix.utils.NewFileUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;

public class AttachmentsPagerItem extends FrameLayout {
    /**
     * bind uses these three views without checks, so they must be assigned before bind is first
     * called.
     */
    ImageViewTouch ivImage;
    ImageView ivType;
    Button btnOpenFile;

    /**
     * Each bind call sets this, and resetScale reads it so that only image pages are zoomed back.
     */
    boolean isImageAttachment = false;

    /**
     * Receives every open request raised by this page, whether from the type icon or the open
     * button.
     */
    private final AttachmentsPagerAdapter.AttachmentsListener listener;

    public AttachmentsPagerItem(final Context context, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context);
        this.listener = listener;
    }

    public AttachmentsPagerItem(final Context context, final AttributeSet attrs, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context, attrs);
        this.listener = listener;
    }

    public AttachmentsPagerItem(final Context context, final AttributeSet attrs, final int defStyleAttr, AttachmentsPagerAdapter.AttachmentsListener listener) {
        super(context, attrs, defStyleAttr);
        this.listener = listener;
    }

    /**
     * Returns this view so the adapter can add it directly. An empty or null path returns early
     * and leaves the views, their visibility and their click listeners as they were.
     */
    public View bind(final AttachmentFile attachment) {
        final String filePath = attachment.getFilePath();

        if (TextUtils.isEmpty(filePath)) {
            return this;
        }

        final File imageFile = new File(filePath);

        // If guessing fails, contentType stays null, and the next line treats that as a non-image
        // file.
        String contentType = null;
        try {
            contentType = NewFileUtils.guessContentTypeFromName(imageFile.getName());
        } catch (final Exception ignored) {
        }
        final boolean isImage = contentType != null && contentType.contains("image");

        isImageAttachment = isImage;

        if (isImage) {
            ivImage.setVisibility(VISIBLE);
            ivType.setVisibility(GONE);
            ivImage.setScaleEnabled(true);

            // Glide starts from the first global layout callback rather than at once, so the load
            // happens after the image view has been laid out. The listener then removes itself so
            // later layout passes do not reload.
            ivImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Both caches are bypassed, so each load reads the file at filePath afresh
                    // instead of reusing a cached bitmap. A failed load shows the generic file
                    // icon.
                    Glide.with(getContext())
                            .load(new File(filePath))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .error(R.drawable.ic_file_new)
                            .into(ivImage);

                    ivImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            // The extension is everything after the last dot, so "notes.pdf" looks up the drawable
            // "ic_file_pdf". A name with no dot gives lastIndexOf -1, so the whole name is used.
            // getIdentifier returns 0 when no drawable has that name.
            ivImage.setVisibility(GONE);
            ivType.setVisibility(VISIBLE);

            // Icon resource is picked by the file extension
            Glide.with(getContext())
                    .load(getContext().getResources().getIdentifier("ic_file_" + imageFile.getName().substring(imageFile.getName().lastIndexOf('.') + 1), "drawable", getContext().getPackageName()))
                    .override(300, 300)
                    .placeholder(R.drawable.ic_file_new)
                    .into(ivType);
            ivType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOpenAttachment(attachment);
                }
            });
        }

        // The open button is wired for both kinds of attachment, while the icon click is wired
        // only for non-image files.
        btnOpenFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onOpenAttachment(attachment);
            }
        });

        return this;
    }

    /**
     * Animates the zoom back to scale 1 over 200 ms. On non-image pages the hidden image view is
     * left alone.
     */
    public void resetScale() {
        if (this.isImageAttachment) {
            ivImage.zoomTo(1, 200);
        }
    }

}
