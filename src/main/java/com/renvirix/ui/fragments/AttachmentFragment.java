/*
 * Shows one attachment file as a preview with its name and size, and lets the user save it. An
 * image MIME type guessed from the file name gets a cropped thumbnail. Other types get a tinted
 * drawable looked up by file extension. getInstance must set the attachment before the views bind.
 * setListener must run before the view can be clicked, because the root click handler calls the
 * listener directly. Saving first checks storage permissions; if they are missing it requests
 * them, and the permission result retries the save.
 */
package com.renvirix.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;
import com.renvirix.ui.adapters.AttachmentsAdapter;
import com.renvirix.utils.FileUtils;
import com.renvirix.utils.NewFileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

import java.io.File;

@EFragment(R.layout.fragment_attachment)
public class AttachmentFragment extends Fragment {

	/**
	 * Request code that onRequestPermissionsResult matches to resume saving after the user
	 * answers.
	 */
	private static final int REQUEST_PERMISSIONS_SAVE_ATTACHMENT = 1;

	/**
	 * Kept in the saved-state bundle, so a recreated instance still has the attachment even though
	 * getInstance sets it only on the first instance.
	 */
	@InstanceState
	protected AttachmentFile attachment;

	@ViewById(R.id.iv_preview)
	protected ImageView ivPreview;

	@ViewById(R.id.tv_name)
	protected TextView tvName;

	@ViewById(R.id.tv_size)
	protected TextView tvSize;

	@ViewById(R.id.iv_save)
	protected ImageView ivSave;

	private AttachmentsAdapter.AttachmentListener listener;

	@AfterViews
	protected void init() {
		final File file = new File(attachment.getFilePath());

		final String mimeType = NewFileUtils.guessContentTypeFromName(file.getName());
		// This is a substring match, so any type containing "image", such as image/png, takes the
		// Glide path and shows the save button.
		if (!TextUtils.isEmpty(mimeType) && mimeType.contains("image")) {
			Glide.with(requireContext()).load(file).centerCrop().into(ivPreview);
			ivSave.setVisibility(View.VISIBLE);
		} else {
			// Builds a resource name such as ic_filetype_pdf for the extension pdf; getIdentifier
			// returns 0 when no such drawable exists.
			final int resId = getContext().getResources().getIdentifier(
					"ic_filetype_" + attachment.getExtension(),
					"drawable", getContext().getPackageName());

			Drawable drawable = null;
			// An id of 0 makes getDrawable throw; the exception is swallowed, so the preview keeps
			// its layout default.
			try {
				drawable = ContextCompat.getDrawable(getContext(), resId);
			} catch (Exception e) {
				// ignore
			}

			if (drawable != null) {
				drawable.setTint(ContextCompat.getColor(getContext(), R.color.fox_drive_folder_old));
				ivPreview.setImageDrawable(drawable);
			}
		}

		// Runs after the branch above and overrides its visibility choice. A video type hides the
		// save button, any other non-empty type shows it, and an unknown type hides it.
		if (!TextUtils.isEmpty(mimeType)) {
			if (mimeType.contains("video")) {
				ivSave.setVisibility(View.GONE);
			} else {
				ivSave.setVisibility(View.VISIBLE);
			}
		} else {
			ivSave.setVisibility(View.GONE);
		}

		tvName.setText(attachment.getName());
		// The size is read from disk at bind time; File.length returns 0 for a file that does not
		// exist.
		tvSize.setText(FileUtils.formatSize(getContext(), file.length()));
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The whole root view is a click target that hands the attachment to the listener given
		// through setListener.
		view.setOnClickListener(v -> listener.onAttachmentClick(attachment));
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			// Only the first requested permission's result is checked before saving. A cancelled
			// request returns empty arrays and does nothing.
			case REQUEST_PERMISSIONS_SAVE_ATTACHMENT: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					saveAttachment();
				}
			}
		}
	}

	public static AttachmentFragment getInstance(AttachmentFile attachment) {
		// The attachment is assigned directly to the field, not passed through arguments, so later
		// recreation depends on instance state to restore it.
		final AttachmentFragment result = AttachmentFragment_.builder().build();
		result.attachment = attachment;
		return result;
	}

	public void setListener(AttachmentsAdapter.AttachmentListener listener) {
		this.listener = listener;
	}

	@Click(R.id.iv_save)
	void onSaveClick() {
		final String[] PERMISSIONS = {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE
		};

		boolean permissionGranted = true;

		// Stops at the first permission that is not granted; if either is missing, both are
		// requested together.
		for (String permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(requireContext(), permission)
					!= PackageManager.PERMISSION_GRANTED) {
				// Permission is not granted
				permissionGranted = false;
				break;
			}
		}

		if (!permissionGranted) {
			requestPermissions(PERMISSIONS,
					REQUEST_PERMISSIONS_SAVE_ATTACHMENT);
		} else {
			saveAttachment();
		}
	}

	private void saveAttachment() {
		final boolean doneSuccessfully;
		// From Android Q on, saving goes through NewFileUtils with a null third argument; older
		// versions use FileUtils. Both report whether saving succeeded.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			doneSuccessfully = NewFileUtils.INSTANCE.saveFile(requireContext(), attachment.getFilePath(), null);
		} else {
			doneSuccessfully = FileUtils.saveFile(requireContext(), attachment.getFilePath());
		}

		if (!doneSuccessfully) {
			Toast.makeText(requireContext(), getString(R.string.attachment_save_error), Toast.LENGTH_SHORT).show();
		} else {
			// The success toast puts the success message on one line and a fixed folder name and
			// the attachment name, joined by a slash, on the next.
			Toast.makeText(requireContext(), String.format("%s\n%s/%s",
					getString(R.string.attachment_save_success),
					"SchoolFox",
					attachment.getName()),
					Toast.LENGTH_SHORT).show();
		}
	}
}
