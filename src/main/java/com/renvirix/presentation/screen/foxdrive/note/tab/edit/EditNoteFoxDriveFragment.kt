/*
 * Screen for writing a note's name and content, whose save, back and pop-up actions go through a
 * view model shared with the host (the parent). The local view model only receives the two fields'
 * text and reports whether save may be enabled. Loaded note data and the new-or-edit flag come
 * from the parent and fill the toolbar and fields. The parent's events open an upselling dialog,
 * an upgrade-plan screen over the activity, or a price-calculator page.
 */
package com.renvirix.presentation.screen.foxdrive.note.tab.edit

import android.content.ActivityNotFoundException
import android.net.Uri
import android.widget.EditText
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.OnTextChanged
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.helpers.CustomTabsHelper
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.foxdrive.note.NoteFoxDriveViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

class EditNoteFoxDriveFragment : BaseNewFragment<EditNoteFoxDriveViewModel>() {
  override val viewModel: EditNoteFoxDriveViewModel by viewModel()

  /**
   * Obtained through Koin's sharedViewModel, so it is the activity-scoped instance also used by
   * the host screen.
   */
  private val parentViewModel: NoteFoxDriveViewModel by sharedViewModel<NoteFoxDriveViewModel>()

  @BindView(R.id.toolbar) lateinit var toolbar: MaterialToolbar
  @BindView(R.id.et_name) lateinit var etName: EditText
  @BindView(R.id.et_content) lateinit var etContent: EditText

  /**
   * Toolbar setup must come before the view model observers, because the isValid observer looks up
   * the save item in the inflated menu.
   */
  override fun init() {
    super.init()
    initToolbar()
    initViewModel()
    initViews()
  }

  private fun initToolbar() {
    toolbar.inflateMenu(R.menu.menu_fox_drive_link_note_edit)
    toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
    toolbar.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_save -> {
          val name = etName.text.toString()
          val content = etContent.text.toString()

          parentViewModel.onSaveClicked(
            name = name,
            note = content
          )
          true
        }
        else -> {
          // Any other menu item is reported as not handled.
          false
        }
      }
    }
  }

  private fun initViewModel() {

    parentViewModel.isNew.observe(viewLifecycleOwner) { isNew ->
      if (isNew != null) {
        toolbar.setTitle(if (isNew) {
          R.string.new_note
        } else {
          R.string.edit_note
        })
      }
    }

    parentViewModel.data.observe(viewLifecycleOwner) {
      // setText on both fields also fires the text-changed callbacks below, so the loaded values
      // reach the local view model and update isValid.
      if (it != null) {
        etName.setText(it.name)
        etContent.setText(it.content)
      }
    }

    viewModel.isValid.observe(viewLifecycleOwner) { isValid ->
      if (isValid != null) {
        // The menu and the item are null-checked, so a missing save item leaves nothing to enable
        // or disable.
        toolbar.menu?.findItem(R.id.action_save)?.isEnabled = isValid
      }
    }

    parentViewModel.showUpsellingPopUp.observe(viewLifecycleOwner) {
      DialogsUtils.showDialogNoCaps(requireContext(),
        "",
        getString(R.string.reached_storage_limit),
        R.string.more_infos,
        R.string.ok,
        object : DialogsUtils.YesNoButtonListener {
          override fun onPositiveButtonClicked(): Boolean {
            parentViewModel.onMoreInfosClicked()
            return true
          }

          override fun onNegativeButtonClicked(): Boolean {
            return false
          }
        }
      )
    }

    parentViewModel.showContactAdminPopUp.observe(viewLifecycleOwner) {
      requireActivity().supportFragmentManager.beginTransaction().apply {
        setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
        // add rather than replace keeps this screen underneath the upgrade screen, which slides up
        // over the activity's container.
        add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
        commit()
      }
    }

    parentViewModel.openWebPriceCalculator.observe(viewLifecycleOwner) {

      // The emitted value is formatted into the calculator URL string.
      val message = getString(R.string.url_price_calculator, it)

      // A Custom Tab is used when a package that supports it is found; otherwise, or if launching
      // it throws ActivityNotFoundException, the URL goes to openBrowser.
      CustomTabsHelper.getPackageNameToUse(requireContext())?.let {
        val customTabIntent = NewIntentUtils.getCustomTabIntent(it, requireContext())

        try {
          customTabIntent.launchUrl(requireContext(), Uri.parse(message))
        } catch (e: ActivityNotFoundException) {
          openBrowser(message)
        }

      } ?: run {
        openBrowser(message)
      }
    }
  }

  private fun initViews() {
    // Seeds the view model with the fields' current text, so isValid has both values before any
    // edit is made.
    viewModel.onNameChanged(etName.text.toString())
    viewModel.onContentChanged(etContent.text.toString())
  }

  @OnTextChanged(value = [R.id.et_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  fun onNameChange(value: CharSequence) {
    viewModel.onNameChanged(value.toString())
  }

  @OnTextChanged(value = [R.id.et_content], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  fun onContentChange(value: CharSequence) {
    viewModel.onContentChanged(value.toString())
  }

  override fun getLayoutId(): Int {
    return R.layout.fragment_fox_drive_note_edit
  }

  companion object {
    fun newInstance(): Fragment {
      return EditNoteFoxDriveFragment()
    }
  }
}
