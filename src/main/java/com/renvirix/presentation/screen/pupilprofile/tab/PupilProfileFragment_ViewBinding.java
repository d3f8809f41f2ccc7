/*
 * Connects the editable pupil profile form to PupilProfileFragment: it stores each input view in a
 * fragment field and attaches listeners that forward edits, clicks, focus changes and gender
 * selection to the fragment's handler methods. The constructor keeps every view that got a
 * listener, and every TextWatcher it made, in private fields of this object. unbind() first nulls
 * the fragment's fields and then uses those private copies to detach exactly the listeners it
 * added. It is meant to be constructed once per inflated view and unbound once.
 */
package com.renvirix.presentation.screen.pupilprofile.tab;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvirix.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class PupilProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind(), which makes a second unbind() throw.
   */
  private PupilProfileFragment target;

  /**
   * Holds the same view as target.etFirstName, kept here because unbind() nulls the fragment's
   * field before removing the listener.
   */
  private View etFirstNameView;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher etFirstNameTextWatcher;

  private View etLastNameView;

  private TextWatcher etLastNameTextWatcher;

  private View etBirthdayView;

  private TextWatcher etBirthdayTextWatcher;

  private View etAddressView;

  private TextWatcher etAddressTextWatcher;

  private View etZipCodeView;

  private TextWatcher etZipCodeTextWatcher;

  private View etPlaceView;

  private TextWatcher etPlaceTextWatcher;

  /**
   * The country field gets only a click listener, so unlike its neighbours it has no TextWatcher
   * field.
   */
  private View etCountryView;

  private View etNotesView;

  private TextWatcher etNotesTextWatcher;

  /**
   * Needed so unbind() can clear the item-selected listener after the fragment's genderEdit field
   * is gone.
   */
  private View genderEditView;

  /**
   * target is final so the anonymous listeners can capture it; they keep calling into the fragment
   * until unbind() detaches them.
   */
  public PupilProfileFragment_ViewBinding(final PupilProfileFragment target, View source) {
    this.target = target;

    View view;
    // The raw view is looked up first and then cast, so the untyped reference can carry listeners;
    // the message names both the field and the handler for the error text.
    view = Utils.findRequiredView(source, R.id.et_first_name, "field 'etFirstName' and method 'onFirstNameChanged'");
    target.etFirstName = Utils.castView(view, R.id.et_first_name, "field 'etFirstName'", TextInputEditText.class);
    etFirstNameView = view;
    // Only onTextChanged forwards, passing the whole current text and ignoring the range ints;
    // typing "A" into an empty field calls onFirstNameChanged("A"). A TextWatcher also fires on
    // setText, so filling the form in code reaches the handler too.
    etFirstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onFirstNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etFirstNameTextWatcher);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_last_name, "field 'etLastName' and method 'onLastNameChanged'");
    target.etLastName = Utils.castView(view, R.id.et_last_name, "field 'etLastName'", TextInputEditText.class);
    etLastNameView = view;
    etLastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onLastNameChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etLastNameTextWatcher);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    // The birthday field gets three listeners (click, focus and text), and all three are removed
    // in unbind().
    view = Utils.findRequiredView(source, R.id.et_birthday, "field 'etBirthday', method 'onBirthdayClicked', method 'onBirthdayFocusChanged', and method 'onBirthdayTextChanged'");
    target.etBirthday = Utils.castView(view, R.id.et_birthday, "field 'etBirthday'", TextInputEditText.class);
    etBirthdayView = view;
    // Clicks go through ButterKnife's debouncing listener, which suppresses quick repeated clicks
    // before onBirthdayClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdayClicked();
      }
    });
    // Forwards only the focus flag: true when the field gains focus, false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onBirthdayFocusChanged(p1);
      }
    });
    // Text set on the birthday field, for example after a date is picked, reaches
    // onBirthdayTextChanged through this watcher.
    etBirthdayTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onBirthdayTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etBirthdayTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onAddressChanged'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextInputEditText.class);
    etAddressView = view;
    etAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onAddressChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_zip_code, "field 'etZipCode' and method 'onZipCodeChanged'");
    target.etZipCode = Utils.castView(view, R.id.et_zip_code, "field 'etZipCode'", TextInputEditText.class);
    etZipCodeView = view;
    etZipCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onZipCodeChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etZipCodeTextWatcher);
    // TextInputLayout wrappers are bound only as fields, with no listeners, so unbind() just nulls
    // them.
    target.tilZipCode = Utils.findRequiredViewAsType(source, R.id.til_zip_code, "field 'tilZipCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_place, "field 'etPlace' and method 'onPlaceChanged'");
    target.etPlace = Utils.castView(view, R.id.et_place, "field 'etPlace'", TextInputEditText.class);
    etPlaceView = view;
    etPlaceTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPlaceChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etPlaceTextWatcher);
    target.tilPlace = Utils.findRequiredViewAsType(source, R.id.til_place, "field 'tilPlace'", TextInputLayout.class);
    // Country changes reach the fragment only as clicks through onSelectCountryClicked; edits to
    // its text are not reported.
    view = Utils.findRequiredView(source, R.id.et_country, "field 'etCountry' and method 'onSelectCountryClicked'");
    target.etCountry = Utils.castView(view, R.id.et_country, "field 'etCountry'", TextInputEditText.class);
    etCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCountryClicked();
      }
    });
    target.tilCountry = Utils.findRequiredViewAsType(source, R.id.til_country, "field 'tilCountry'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.et_notes, "field 'etNotes' and method 'onNotesChanged'");
    target.etNotes = Utils.castView(view, R.id.et_notes, "field 'etNotes'", TextInputEditText.class);
    etNotesView = view;
    etNotesTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNotesChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etNotesTextWatcher);
    // The gender spinner is bound through AdapterView so its item-selected listener can be set and
    // later cleared.
    view = Utils.findRequiredView(source, R.id.spinner_gender_edit, "field 'genderEdit' and method 'onGenderSelected'");
    target.genderEdit = Utils.castView(view, R.id.spinner_gender_edit, "field 'genderEdit'", Spinner.class);
    genderEditView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Passes only the selected position; the row view and id are ignored. A Spinner can also
        // report its first selection after layout, not only user picks.
        target.onGenderSelected(p2);
      }

      // Clearing the selection is not forwarded to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
  }

  @Override
  public void unbind() {
    PupilProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a failure below still leaves this binding marked as
    // unbound.
    this.target = null;

    // The fragment's fields are nulled first; the listener removal below uses this object's own
    // view references, which are still set.
    target.etFirstName = null;
    target.tilFirstName = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.etBirthday = null;
    target.etAddress = null;
    target.etZipCode = null;
    target.tilZipCode = null;
    target.etPlace = null;
    target.tilPlace = null;
    target.etCountry = null;
    target.tilCountry = null;
    target.etNotes = null;
    target.genderEdit = null;
    target.tvGender = null;

    ((TextView) etFirstNameView).removeTextChangedListener(etFirstNameTextWatcher);
    etFirstNameTextWatcher = null;
    etFirstNameView = null;

    ((TextView) etLastNameView).removeTextChangedListener(etLastNameTextWatcher);
    etLastNameTextWatcher = null;
    etLastNameView = null;

    // Removes the click, focus and text listeners in turn, matching the three added in the
    // constructor.
    etBirthdayView.setOnClickListener(null);
    etBirthdayView.setOnFocusChangeListener(null);
    ((TextView) etBirthdayView).removeTextChangedListener(etBirthdayTextWatcher);
    etBirthdayTextWatcher = null;
    etBirthdayView = null;

    ((TextView) etAddressView).removeTextChangedListener(etAddressTextWatcher);
    etAddressTextWatcher = null;
    etAddressView = null;

    ((TextView) etZipCodeView).removeTextChangedListener(etZipCodeTextWatcher);
    etZipCodeTextWatcher = null;
    etZipCodeView = null;

    ((TextView) etPlaceView).removeTextChangedListener(etPlaceTextWatcher);
    etPlaceTextWatcher = null;
    etPlaceView = null;

    // Only a click listener was set on the country field, so nothing else is removed.
    etCountryView.setOnClickListener(null);
    etCountryView = null;

    ((TextView) etNotesView).removeTextChangedListener(etNotesTextWatcher);
    etNotesTextWatcher = null;
    etNotesView = null;

    ((AdapterView<?>) genderEditView).setOnItemSelectedListener(null);
    // The item-selected listener was cleared just above; dropping this reference ends the
    // binding's hold on the spinner.
    genderEditView = null;
  }
}
