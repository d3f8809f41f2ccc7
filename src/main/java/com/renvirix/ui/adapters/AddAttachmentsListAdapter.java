/*
 * Lists files chosen as attachments in a RecyclerView, kept sorted by name, each with an image
 * thumbnail or a tinted file-type icon, its size, and tap and delete callbacks. addAttachment
 * appends to the list held by the base adapter, re-sorts it and refreshes every row, while
 * getTotalFilesSize sums the sizes recorded when each file was added. Each ViewHolder binds one
 * AttachmentFile and forwards clicks to the single listener given at construction.
 */
package com.renvirix.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.base.BaseRecyclerViewHolder;
import com.renvirix.ui.adapters.base.BaseRecyclerViewListAdapter;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NewFileUtils;

import java.io.File;
import java.util.Collections;

public class AddAttachmentsListAdapter extends BaseRecyclerViewListAdapter<AttachmentFile, AddAttachmentsListAdapter.ViewHolder> {

    public interface AttachmentsListener {
        void onAttachmentClick(int position, AttachmentFile attachmentFile);
        void onAttachmentRemove(AttachmentFile attachmentFile);
    }

    private final AttachmentsListener listener;

    public AddAttachmentsListAdapter(final AttachmentsListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.onBindView(getItem(position));
    }

    public void addAttachment(final String filePath, final String filename) {
        // The size is read from disk once, here; File.length() gives 0 if the file does not exist.
        getResources().add(new AttachmentFile(
                filePath,
                new File(filePath).length(),
                filename));
        // The sort uses case-sensitive String order, so "B.pdf" comes before "a.pdf"; the whole
        // data set is refreshed because sorting can move any row.
        Collections.sort(getResources(), (attachment1, attachment2) ->
                attachment1.getName().compareTo(attachment2.getName()));
        notifyDataSetChanged();
    }

    public long getTotalFilesSize() {
        // Sums the stored sizes, not current file lengths, so a file changed after it was added
        // still counts at its old size.
        long totalSize = 0;
        for (final AttachmentFile attachmentFile : getResources()) {
            totalSize += attachmentFile.getFileSize();
        }
        return totalSize;
    }

    class ViewHolder extends BaseRecyclerViewHolder<AttachmentFile> {

        private final ImageView ivPreview;
        private final TextView tvTitle;
        private final TextView tvInfo;
        private final ImageView ivDelete;
        private final ImageView ivSave;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivPreview = itemView.findViewById(R.id.iv_preview);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivSave = itemView.findViewById(R.id.iv_save);
        }

        @Override
        public void onBindView(AttachmentFile attachmentFile) {
            final File file = new File(attachmentFile.getFilePath());
            final Context context = itemView.getContext();
            // The type is guessed from the file name alone, and any type containing "image" takes
            // the thumbnail path.
            final String mimeType = NewFileUtils.guessContentTypeFromName(file.getName());
            if (mimeType.contains("image")) {
                Glide.with(context)
                        .load(file)
                        .centerCrop()
                        .into(ivPreview);
            } else {
                // Clearing Glide first stops a pending image load for a recycled row from landing
                // on top of the icon.
                Glide.with(context).clear(ivPreview);
                // Looks up a drawable named ic_filetype_ plus the extension, such as
                // ic_filetype_pdf; an unknown extension gives id 0.
                final int resId = getContext().getResources()
                        .getIdentifier("ic_filetype_" + attachmentFile.getExtension(),
                                "drawable",
                                getContext().getPackageName());
                Drawable drawable = null;
                // A failed lookup leaves ivPreview empty instead of crashing the bind.
                try {
                    drawable = ContextCompat.getDrawable(getContext(), resId);
                } catch (Exception ignored) {

                }
                // Only a found drawable is tinted; a null drawable leaves the preview empty.
                if (drawable != null) {
                    drawable.setTint(
                            ContextCompat.getColor(getContext(), R.color.fox_drive_folder_old));
                }
                ivPreview.setImageDrawable(drawable);
            }
            tvTitle.setText(attachmentFile.getName());
            // Shows the current length on disk, which can differ from the size stored when the
            // file was added.
            tvInfo.setText(FileUtils.formatSize(context, file.length()));
            // The save action is not offered in this list, so its icon is removed from the layout.
            ivSave.setVisibility(View.GONE);
            // The position is read at click time, so it matches the row's place after later sorts.
            itemView.setOnClickListener(v -> listener.onAttachmentClick(
                    getAbsoluteAdapterPosition(),
                    attachmentFile));
            ivDelete.setOnClickListener(v -> listener.onAttachmentRemove(attachmentFile));
        }
    }
}
