/*
 * Subclass of AttachmentFragment that does the view binding, click wiring and state persistence
 * the annotated base declares. During onCreate it installs its own notifier, so its listener
 * registration goes there. After the view is created it fires that notifier. The notifier looks up
 * each view by id, attaches the save click and then calls init. The attachment is written to and
 * read back from the saved bundle under "attachment".
 */
package com.renvirix.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvirix.R;
import com.renvirix.data.entities.AttachmentFile;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachmentFragment_ extends AttachmentFragment implements BeanHolder, HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
	private View contentView_;
	private final Map<Class<?>, Object> beans_ = new HashMap<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this fragment's notifier while init_ registers the listener, then puts back the
		// previous one so later registrations elsewhere are unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public <T extends View> T internalFindViewById(int id) {
		// Returns null until onCreateView stores the root, and again after onDestroyView clears
		// it.
		return contentView_ == null ? null : (T) contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Falls back to inflating fragment_attachment when the superclass returns no view.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_attachment, container, false);
		}

		return contentView_;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the root and view fields means the fragment instance holds no views from a
		// destroyed layout while it lives on.
		contentView_ = null;
		ivPreview = null;
		tvName = null;
		tvSize = null;
		ivSave = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		restoreSavedInstanceState_(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifying after super.onViewCreated means the base root click listener is already set
		// when init runs.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static AttachmentFragment_.FragmentBuilder_ builder() {
		return new AttachmentFragment_.FragmentBuilder_();
	}

	@Override
	public <T> T getBean(Class<T> key) {
		return (T) beans_.get(key);
	}

	@Override
	public <T> void putBean(Class<T> key, T value) {
		beans_.put(key, value);
	}

	public void onViewChanged(HasViews hasViews) {
		ivPreview = (ImageView) hasViews.internalFindViewById(R.id.iv_preview);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		tvSize = (TextView) hasViews.internalFindViewById(R.id.tv_size);
		ivSave = (ImageView) hasViews.internalFindViewById(R.id.iv_save);
		// The guard lets a layout without iv_save still bind; in that case onSaveClick cannot be
		// reached.
		if (ivSave != null) {
			ivSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					onSaveClick();
				}
			});
		}

		init();
	}

	@Override
	public void onSaveInstanceState(Bundle bundle_) {
		super.onSaveInstanceState(bundle_);
		bundle_.putParcelable("attachment", attachment);
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			return;
		}

		// Replaces the attachment only when a saved bundle exists, that is, on recreation.
		attachment = (AttachmentFile) savedInstanceState.getParcelable("attachment");
	}

	public static class FragmentBuilder_ extends FragmentBuilder<AttachmentFragment_.FragmentBuilder_, AttachmentFragment> {

		@Override
		public AttachmentFragment build() {
			AttachmentFragment_ fragment_ = new AttachmentFragment_();
			// args is the builder's bundle. getInstance adds nothing to it, so the attachment
			// reaches the fragment only through the field and saved state.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
