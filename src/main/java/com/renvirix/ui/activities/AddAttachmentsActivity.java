/*
 * Edits a list of file attachments and hands it back to the caller. The list arrives in the
 * EXTRA_ATTACHMENTS extra, is sorted by name and shown in a recycler view, with an empty-state
 * view while it has no items. New files come from a bottom sheet picker and must pass a count
 * limit and a per-file and total size limit before the adapter takes them. Removal asks for
 * confirmation and deletes the file from disk. Leaving with back or the toolbar arrow returns the
 * current list as RESULT_OK under the same extra key.
 */
package com.renvirix.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.data.entities.SchoolClasses;
import com.renvirix.data.facades.PersistenceFacade;
import com.renvirix.presentation.dialog.AddFileBottomSheetDialog;
import com.renvirix.settings.SettingsFacade;
import com.renvirix.tracking.TrackingEvent;
import com.renvirix.ui.adapters.AddAttachmentsListAdapter;
import com.renvirix.utils.DialogUtils;
import com.renvirix.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@EActivity
public class AddAttachmentsActivity extends BaseActivity {
    public static final String EXTRA_ATTACHMENTS = "EXTRA_ATTACHMENTS";

    private static final int REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_CODE_PICK_FILE_ID = 1;
    private static final long MAX_FILE_SIZE_IN_MB = 10;
    private static final int ATTACHMENTS_LIMIT = 10;

    @ViewById
    protected Toolbar toolbar;
    @ViewById
    protected ViewGroup emptyState;
    @ViewById
    protected RecyclerView rvAttachments;

    @Bean
    protected SettingsFacade settingsFacade;
    @Bean
    protected PersistenceFacade persistenceFacade;

    protected AddAttachmentsListAdapter adapter;

    /**
     * Protected and mutable, so subclasses can change the count limit, the size limit and whether
     * the combined size is checked; the dialogs format whatever values these hold.
     */
    protected int attachmentsLimit = ATTACHMENTS_LIMIT;
    protected long maxFileSizeInMb = MAX_FILE_SIZE_IN_MB;
    protected boolean shouldCheckTotalFilesSize = true;
    protected String lastFilename;

    protected boolean isPlusOrMax;

    /**
     * Converts the megabyte limit to bytes; with the default 10 MB this is 10 * 1024 * 1024 =
     * 10485760 bytes.
     */
    private long getMaxFileSizeInBytes() {
        return maxFileSizeInMb * 1024 * 1024;
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it; the cast requires the adapter to hold an ArrayList.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_ATTACHMENTS, (ArrayList<? extends Parcelable>) adapter.getResources());
        setResult(Activity.RESULT_OK, data);

        super.onBackPressed();

        // Runs after the finish so this exit animation replaces the default one.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_up);
    }

    @AfterViews
    protected void init() {
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        SchoolClasses schoolClass = persistenceFacade.getClassById(settingsFacade.getCurrentClassId());
        // True only when the current class is found locally and is a plus, plus demo or max class;
        // a missing class gives false.
        isPlusOrMax = schoolClass != null &&
                (schoolClass.isPlus() || schoolClass.isPlusDemo() || schoolClass.isMax());

        adapter = new AddAttachmentsListAdapter(new AddAttachmentsListAdapter.AttachmentsListener() {
            @Override
            public void onAttachmentClick(int position, AttachmentFile attachment) {
                getTrackingClient().trackEvent(TrackingEvent.Action.OPEN_ATTACHMENT);

                // Opens the full-screen viewer with the whole current list and the tapped index,
                // so it can page through every attachment.
                AttachmentActivity_
                        .intent(AddAttachmentsActivity.this)
                        .attachmentList((ArrayList<AttachmentFile>) adapter.getResources())
                        .currentPosition(position)
                        .start();
            }

            @Override
            public void onAttachmentRemove(final AttachmentFile attachment) {
                showAttachmentDeleteConfirmDialog(attachment);
            }
        });
        List<AttachmentFile> attachments = getIntent().getParcelableArrayListExtra(EXTRA_ATTACHMENTS);
        // Case-sensitive ordering by String.compareTo, so "Zoo.pdf" sorts before "apple.pdf".
        Collections.sort(attachments, (f1, f2) -> f1.getName().compareTo(f2.getName()));
        adapter.setResources(attachments);

        rvAttachments.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        rvAttachments.addItemDecoration(itemDecoration);

        rvAttachments.setAdapter(adapter);

        // Needed at start because the passed list may already be empty.
        updateEmptyState();
    }

    @Click(R.id.fab_add_file)
    protected void onAddFileClicked() {
        // Checked before the picker opens: with the default limit, a list holding 10 items shows
        // the limit dialog instead of the picker.
        if(adapter.getItemCount() >= attachmentsLimit) {
            showAttachmentsLimitDialog();
            return;
        }

            pickFile();

    }

    private void pickFile() {
        AddFileBottomSheetDialog.Companion.newInstance(false, this::addFile).show(getSupportFragmentManager(), "AddFileBottomSheetDialog");
    }

    /**
     * Returns Unit because it is handed to the Kotlin dialog as its result callback. Only the
     * first picked item is used; a null or empty list adds nothing.
     */
    private Unit addFile(List<AddFileBottomSheetDialog.FileItem> uris){
        if(uris == null || uris.size()<1) return Unit.INSTANCE;
        String selectedFileName = uris.get(0).getName();
        // An empty path means the pick could not be resolved to a file, so a toast is shown and
        // nothing is added.
        if(uris.get(0).getPath().isEmpty()){
            Toast.makeText(this, R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
        }else {
            File file = new File(uris.get(0).getPath());
            if(!file.exists()){
                Toast.makeText(this, R.string.attachment_file_error, Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            long fileSize = file.length();
            // Rejects a file over the limit on its own, or one that would push the sum over it:
            // with 8 MB already attached, a 3 MB file gives 11 MB > 10 MB and shows the size
            // dialog.
            if (fileSize > getMaxFileSizeInBytes() ||
                    (shouldCheckTotalFilesSize && adapter.getTotalFilesSize() + fileSize > getMaxFileSizeInBytes())) {
                showAttachmentsSizeLimitDialog();
                return Unit.INSTANCE;
            }
            adapter.addAttachment(uris.get(0).getPath(), selectedFileName);
            // Hides the empty state now that the list has at least one item.
            updateEmptyState();
        }
        return Unit.INSTANCE;
    }

    private void updateEmptyState() {
        emptyState.setVisibility(adapter.getResources().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showAttachmentDeleteConfirmDialog(final AttachmentFile attachment) {
        DialogUtils.createAndShowDialog(this, getString(R.string.attachments),
                getString(R.string.you_sure_to_delete_attachment), new DialogUtils.YesNoListener() {
                    @Override
                    public boolean onPositiveButtonClick() {
                        // Deletes the file on disk before dropping it from the list, then
                        // refreshes the empty state in case this was the last item.
                        FileUtils.deleteRecursively(new File(attachment.getFilePath()));
                        adapter.removeItem(attachment);
                        updateEmptyState();
                        return true;
                    }

                    @Override
                    public boolean onNegativeButtonClick() {
                        return true;
                    }
                });


    }

    private void showAttachmentsLimitDialog() {
        DialogUtils.createAndShowDialog(this,
                getString(R.string.attachment_limit_dialog_message, attachmentsLimit),
                getString(R.string.attachment_dialog_title)
        );
    }

    private void showAttachmentsSizeLimitDialog() {
        DialogUtils.createAndShowDialog(this,
                getString(R.string.attachment_size_limit_dialog_message, maxFileSizeInMb),
                getString(R.string.attachment_dialog_title)
        );
    }



}
