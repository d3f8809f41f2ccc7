/*
 * Pages through attachments as fragments, one per AttachmentFile, and gives each fragment the
 * click listener whenever the pager creates or restores it. setAttachments replaces the list and
 * bumps a generation counter that feeds into item ids, and getItemPosition always reports
 * POSITION_NONE, so after every change the pager drops all pages and builds fresh fragments. When
 * there is more than one attachment, every page but the last takes 85% of the width.
 */
package com.renvirix.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.fragments.AttachmentFragment;
import com.renvirix.ui.fragments.AttachmentFragment_;

import java.util.ArrayList;
import java.util.List;

public class AttachmentsAdapter extends FragmentPagerAdapter {

    private final AttachmentListener listener;

    public interface AttachmentListener {
        void onAttachmentClick(AttachmentFile attachment);
    }

    private final List<AttachmentFile> attachments;

    private long generation;

    public AttachmentsAdapter(final FragmentManager fm, final AttachmentListener listener) {
        super(fm);
        this.listener = listener;
        this.attachments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The listener is set here rather than in getItem because a fragment restored by the
        // manager does not go through getItem.
        final Object object = super.instantiateItem(container, position);
        if (object instanceof AttachmentFragment) {
            ((AttachmentFragment)object).setListener(listener);
        }
        return object;
    }

    @Override
    public Fragment getItem(int position) {
        return AttachmentFragment_.getInstance(attachments.get(position));
    }

    public List<AttachmentFile> getAttachments() {
        return attachments;
    }

    /**
     * The incoming list is copied, so later edits to the caller's list do not reach the pager,
     * while getAttachments hands out the live internal list.
     */
    public void setAttachments(final List<AttachmentFile> attachments) {
        this.attachments.clear();
        this.attachments.addAll(attachments);
        generation++;
        notifyDataSetChanged();
    }

    /**
     * The generation fills the upper 32 bits and the position the lower bits: after the second
     * setAttachments, position 2 gives (2 << 32) + 2 = 8589934594.
     */
    @Override
    public long getItemId(int position) {
        // Each call to setAttachments starts a new id range, so fragments of earlier items are not reused.
        return (generation << 32) + position;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public float getPageWidth(int position) {
        // A single item keeps the default full width; with several, each page but the last is 0.85
        // wide so the next one shows at the edge, and the last keeps the default.
        if (attachments.size() > 1) {
            if (position == attachments.size() - 1) {
                return super.getPageWidth(position);
            } else {
                return 0.85f;
            }
        }
        return super.getPageWidth(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

}
