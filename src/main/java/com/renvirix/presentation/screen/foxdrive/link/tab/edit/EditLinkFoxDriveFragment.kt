/*
 * Lets the user create or edit a link's name, URL and description. The shared parent view model
 * holds the loaded link, the new-or-edit flag, saving, back navigation and the upsell and
 * price-calculator events. The fragment's own view model only tracks the name and URL text to
 * decide whether Save is enabled. init must inflate the toolbar menu before the observers run, and
 * then push the current field text into the local view model.
 */
package com.renvirix.presentation.screen.foxdrive.link.tab.edit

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
import com.renvirix.presentation.screen.foxdrive.link.LinkFoxDriveViewModel
import com.renvirix.presentation.screen.purchase.blocker.UpgradePlanFragment
import com.renvirix.utils.DialogsUtils
import com.renvirix.utils.NewIntentUtils
import com.google.android.material.appbar.MaterialToolbar
import org.koin.android.viewmodel.ext.android.sharedViewModel
import org.koin.android.viewmodel.ext.android.viewModel

class EditLinkFoxDriveFragment : BaseNewFragment<EditLinkFoxDriveViewModel>() {

    @BindView(R.id.et_url)
    lateinit var etUrl: EditText

    @BindView(R.id.et_name)
    lateinit var etName: EditText

    @BindView(R.id.et_description)
    lateinit var etDescription: EditText

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    override val viewModel: EditLinkFoxDriveViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the hosting activity, so it is the same instance the
     * other link screens use.
     */
    private val parentViewModel: LinkFoxDriveViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_fox_drive_link_edit

    companion object {
        fun newInstance(): Fragment = EditLinkFoxDriveFragment()
    }

    /**
     * Order matters: the Save item only exists after initToolbar inflates the menu, so an earlier
     * isValid emission would find no item and be lost.
     */
    override fun init() {
        super.init()
        initToolbar()
        initViewModel()
        initViews()
    }

    private fun initToolbar() {
        toolbar.inflateMenu(R.menu.menu_fox_drive_link_note_edit)
        toolbar.setNavigationOnClickListener {
            // Applies for new and edition
            parentViewModel.onBackPressed()
        }

        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    // Values are read from the fields when Save is clicked; the local view model
                    // only decides whether the button is enabled.
                    val name = etName.text.toString()
                    val link = etUrl.text.toString()
                    val description = etDescription.text.toString()
                    parentViewModel.onSaveClicked(name, link, description)
                    true
                }
                else -> false
            }
        }
    }

    private fun initViewModel() {
        with(parentViewModel) {
            isNew.observe(viewLifecycleOwner, {
                it?.let { isNew ->
                    toolbar.setTitle(if (isNew) R.string.new_link else R.string.edit_link)
                }
            })

            // setText triggers the OnTextChanged handlers below, so loading a link also updates
            // the validity check.
            data.observe(viewLifecycleOwner, {
                it?.let { link ->
                    etName.setText(link.name)
                    etUrl.setText(link.url)
                    etDescription.setText(link.description)
                }
            })

            // Uses an empty title, with "more infos" as the positive button and "ok" as the
            // negative one.
            showUpsellingPopUp.observe(viewLifecycleOwner, {
                DialogsUtils.showDialogNoCaps(
                    requireContext(),
                    "",
                    getString(R.string.reached_storage_limit),
                    R.string.more_infos,
                    R.string.ok,
                    object : DialogsUtils.YesNoButtonListener {
                        override fun onPositiveButtonClicked(): Boolean {
                            parentViewModel.onMoreInfosClicked()
                            return true
                        }

                        override fun onNegativeButtonClicked(): Boolean = false
                    }
                )
            })

            showContactAdminPopUp.observe(viewLifecycleOwner, {
                // Adds the upgrade screen on top of fl_container with a slide-up animation and
                // does not replace the current fragment.
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.stay)
                    .add(R.id.fl_container, UpgradePlanFragment.newInstance(), "UpgradePlanFragment")
                    .commit()
            })

            openWebPriceCalculator.observe(viewLifecycleOwner, {
                // The emitted value fills the placeholder in the price calculator URL string.
                val url = getString(R.string.url_price_calculator, it)
                val packageName = CustomTabsHelper.getPackageNameToUse(requireContext())
                // With no Custom Tabs capable package, or if launching the tab throws
                // ActivityNotFoundException, the URL falls back to openBrowser.
                if (packageName == null) {
                    openBrowser(url)
                } else {
                    val intent = packageName.let {
                        NewIntentUtils.getCustomTabIntent(it, requireContext())
                    }
                    try {
                        intent.launchUrl(requireContext(), Uri.parse(url))
                    } catch (e: ActivityNotFoundException) {
                        openBrowser(url)
                    }
                }
            })
        }

        with(viewModel) {
            isValid().observe(viewLifecycleOwner, {
                it?.let { valid ->
                    toolbar.menu?.findItem(R.id.action_save)?.isEnabled = valid
                }
            })
        }
    }

    /**
     * Seeds both sources with the current text so the validity check has values before the user
     * types.
     */
    private fun initViews() {
        viewModel.onNameChanged(etName.text.toString())
        viewModel.onLinkChanged(etUrl.text.toString())
    }

    /**
     * Runs after each edit, including the programmatic setText from the data observer.
     */
    @OnTextChanged(value = [R.id.et_name], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onNameChange(value: CharSequence) {
        viewModel.onNameChanged(value.toString())
    }

    @OnTextChanged(value = [R.id.et_url], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun onLinkChange(value: CharSequence) {
        viewModel.onLinkChanged(value.toString())
    }
}
