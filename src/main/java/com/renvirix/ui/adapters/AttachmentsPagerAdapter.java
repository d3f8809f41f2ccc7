/*
 * Feeds a ViewPager one page view per attachment. instantiateItem builds a fresh
 * AttachmentsPagerItem, binds the attachment at that position, adds it to the container and
 * returns the view itself as the page key. destroyItem removes that same view. The list is kept by
 * reference, and getCount reads its size on each call.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.views.AttachmentsPagerItem;
import com.renvirix.ui.views.AttachmentsPagerItem_;

import java.util.List;

/**
 * One page per attachment. Each page is tagged "attachmentView" plus its index, so the pager can
 * find a neighbour page.
 */
public class AttachmentsPagerAdapter extends PagerAdapter {

    public interface AttachmentsListener {
        void onOpenAttachment(AttachmentFile attachment);
    }

    private final Context context;
    private final List<AttachmentFile> attachments;
    private final AttachmentsListener listener;

    public AttachmentsPagerAdapter(Context context, List<AttachmentFile> attachments, AttachmentsListener listener) {
        this.context = context;
        this.attachments = attachments;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The listener is passed into every page view; the pages are not cached and are rebuilt
        // each time the pager asks for one.
        AttachmentsPagerItem item = AttachmentsPagerItem_.build(context, listener);
        item.bind(attachments.get(position));
        // For example, position 2 gets the tag "attachmentView2".
        item.setTag("attachmentView" + position);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view added in instantiateItem, which is the same object as the key.
        container.removeView((View) object);
    }
}
