/*
 * Wires EditEventMessageContentFragment to its layout: topic and message fields, two date labels,
 * a template image and two date views. Text changes in the topic and message fields go to separate
 * handlers as the full current text. Clicks on the template image and the date views go through
 * debounced listeners. Each view that gets a listener is also held in a field here, and unbind
 * detaches those listeners before clearing both the fragment's fields and the held views.
 */
package com.renvirix.presentation.screen.message.event.step;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class EditEventMessageContentFragment_ViewBinding implements Unbinder {
  private EditEventMessageContentFragment target;

  /**
   * The view and its watcher are kept as a pair because removeTextChangedListener needs the same
   * watcher instance that was added.
   */
  private View view7f0901cf;

  private TextWatcher view7f0901cfTextWatcher;

  private View view7f0901be;

  private TextWatcher view7f0901beTextWatcher;

  private View view7f0902c8;

  private View view7f0905f8;

  private View view7f09060d;

  public EditEventMessageContentFragment_ViewBinding(final EditEventMessageContentFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", MaterialToolbar.class);
    view = Utils.findRequiredView(source, R.id.et_topic, "field 'etTopic' and method 'onTopicTextChanged'");
    target.etTopic = Utils.castView(view, R.id.et_topic, "field 'etTopic'", EditText.class);
    view7f0901cf = view;
    // Only onTextChanged forwards the text; the other two callbacks are required by TextWatcher
    // and left empty.
    view7f0901cfTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTopicTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901cfTextWatcher);
    // The message field has its own watcher instance, so removing one watcher in unbind never
    // detaches the other.
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onMessageTextChanged'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    view7f0901be = view;
    view7f0901beTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onMessageTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0901beTextWatcher);
    // The date labels are plain fields; taps are handled on the vg_from_date and vg_until_date
    // views bound below.
    target.tvFromDate = Utils.findRequiredViewAsType(source, R.id.tv_from_date, "field 'tvFromDate'", TextView.class);
    target.tvUntilDate = Utils.findRequiredViewAsType(source, R.id.tv_until_date, "field 'tvUntilDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_template, "field 'ivTemplate' and method 'onTemplateClicked'");
    target.ivTemplate = Utils.castView(view, R.id.iv_template, "field 'ivTemplate'", ImageView.class);
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTemplateClicked();
      }
    });
    // This view is looked up only to receive a click handler; the fragment has no field for it, so
    // view7f0905f8 is the only reference to it.
    view = Utils.findRequiredView(source, R.id.vg_from_date, "method 'onFromDateClicked'");
    view7f0905f8 = view;
    // Debounced: a second tap that arrives before the main thread re-enables clicks is ignored, so
    // a quick double tap calls onFromDateClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_until_date, "method 'onUntilDateClicked'");
    view7f09060d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUntilDateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditEventMessageContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTopic = null;
    target.etMessage = null;
    target.tvFromDate = null;
    target.tvUntilDate = null;
    target.ivTemplate = null;

    ((TextView) view7f0901cf).removeTextChangedListener(view7f0901cfTextWatcher);
    view7f0901cfTextWatcher = null;
    view7f0901cf = null;
    ((TextView) view7f0901be).removeTextChangedListener(view7f0901beTextWatcher);
    view7f0901beTextWatcher = null;
    view7f0901be = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
    view7f09060d.setOnClickListener(null);
    view7f09060d = null;
  }
}
