/*
 * Shows the user's inventory list and turns the view model's actions into screens, dialogs and
 * hints. init wires the views first and then subscribes to InventoryViewModel; every button and
 * adapter callback only forwards to the view model, which decides what happens. The fragment
 * itself just starts activities, shows dialogs, or calls the hosting activity through
 * MainNavigationListener and LogoutListener. The more-features hint is the only view added outside
 * the layout, and tapping it records the hint as shown through SetIsHintShownUseCase.
 */
package com.renvirix.presentation.screen.inventory

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.renvirix.R
import com.renvirix.common.extension.openBrowser
import com.renvirix.data.helpers.ExpirationHelper
import com.renvirix.data.helpers.ReadOnlyPlusFeatureHelper
import com.renvirix.databinding.LayoutHintMoreFeaturesBinding
import com.renvirix.domain.hint.SetIsHintShownUseCase
import com.renvirix.presentation.adapter.inventories.InventoryItemsAdapter
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.model.inventory.InventoryItem
import com.renvirix.presentation.screen.registration.RegistrationActivity
import com.renvirix.presentation.screen.schoolinfo.SchoolInfoActivity
import com.renvirix.presentation.screen.timetable.TimetableActivity
import com.renvirix.presentation.screen.userprofile.UserProfileActivity
import com.renvirix.settings.Hint
import com.renvirix.ui.activities.FeatureOnlyForWebActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import com.renvirix.ui.dialogs.AppRatingDialog
import com.renvirix.ui.listeners.LogoutListener
import com.renvirix.ui.listeners.MainNavigationListener
import com.renvirix.utils.DialogUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * The user's schools, classes and children. Opening a class or child goes to the hosting
 * MainNavigationListener.
 */
class InventoryFragment : BaseNewFragment<InventoryViewModel>(), InventoryItemsAdapter.OnItemClickListener {

    override val viewModel: InventoryViewModel by viewModel()

    @BindView(R.id.empty_holder) lateinit var emptyHolder: ViewGroup
    @BindView(R.id.rv_inventory_list) lateinit var rvInventoryList: RecyclerView
    @BindView(R.id.swipe_refresh_layout) lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.btn_profile) lateinit var btnProfile: MaterialButton
    @BindView(R.id.btn_help) lateinit var btnHelp: MaterialButton
    @BindView(R.id.btn_feedback) lateinit var btnRating: MaterialButton
    @BindView(R.id.btn_add_code) lateinit var btnAddCode: MaterialButton
    @BindView(R.id.iv_reload) lateinit var ivReload: ImageView
    @BindView(R.id.app_bar_add_code) lateinit var appBarAddCode: AppBarLayout

    /**
     * Kept for the fragment's life, across view recreation; this fragment receives all its row
     * callbacks.
     */
    private val adapter = InventoryItemsAdapter(this)
    private val setIsHintShownUseCase: SetIsHintShownUseCase by inject()

    override fun getLayoutId(): Int = R.layout.fragment_inventory_list

    override fun init() {
        super.init()
        // Views are wired before any view model observer is registered.
        initViews()
        initViewModel()
    }

    private fun initViews() {
        rvInventoryList.layoutManager = LinearLayoutManager(requireContext())
        rvInventoryList.adapter = adapter
        // A swipe and the reload icon start the same refresh.
        swipeRefreshLayout.setOnRefreshListener { viewModel.onRefresh() }
        ivReload.setOnClickListener { viewModel.onRefresh() }
        // Goes through the view model, which decides using isAddCodeEnabled; see its observer in
        // initViewModel.
        btnAddCode.setOnClickListener { viewModel.onAddCodeClicked() }
        btnProfile.setOnClickListener { startActivity(UserProfileActivity.newIntent(requireContext())) }
        btnHelp.setOnClickListener { openBrowser(getString(R.string.help_center)) }
        btnRating.setOnClickListener { showRatingDialog() }
    }

    /**
     * Builds a new dialog on each call, from the feedback button and from hasNewAppVersion; its
     * listener calls onDismissDialog.
     */
    private fun showRatingDialog() =
        AppRatingDialog.newInstance().apply { setListener { viewModel.onDismissDialog() } }
            .show(childFragmentManager, "AppRatingDialog")

    private fun initViewModel() {
        viewModel.inventoryItems.observe(viewLifecycleOwner) { adapter.submitList(it) }
        // The placeholder's visibility follows the view model, not the adapter's item count.
        viewModel.showPlaceholder.observe(viewLifecycleOwner) { emptyHolder.isVisible = it }
        viewModel.showProgress.observe(viewLifecycleOwner) { swipeRefreshLayout.isRefreshing = it }
        // Blocking progress is a dialog in the child fragment manager, separate from the swipe
        // spinner.
        viewModel.showBlockingProgress.observe(viewLifecycleOwner) {
            if (it) DialogUtils.showProgressDialog(childFragmentManager)
            else DialogUtils.hideProgressDialog(childFragmentManager)
        }
        // The first start of a new app version asks for the version's dialog.
        viewModel.hasNewAppVersion.observe(viewLifecycleOwner) { it ?: return@observe; showRatingDialog() }
        // Observed so that onAddCodeClicked reads the current user's value.
        viewModel.isAddCodeEnabled.observe(viewLifecycleOwner) {}

        viewModel.navigateAction.observe(viewLifecycleOwner) {
            // Null actions are skipped; if the host activity is not a MainNavigationListener the
            // tap does nothing.
            val data = it ?: return@observe
            (activity as? MainNavigationListener)?.onNavigate(
                data.classId,
                data.pupilId,
                data.inventoryId,
                data.hasUnreadMessages,
                data.hasUnreadDiscussions
            )
        }
        viewModel.showExpiredSessionDialogAction.observe(viewLifecycleOwner) {
            it ?: return@observe
            // The host ignores logouts the user did not ask for, so OK logs out as a manual one.
            DialogUtils.createAndShowDialog(requireContext(),
                getString(R.string.error_alert_unauthorized),
                getString(R.string.error),
                DialogUtils.NeutralButtonListener { (activity as? LogoutListener)?.onLogoutRequest(true) },
                false)
        }
        viewModel.showDeactivatedInfoDialogAction.observe(viewLifecycleOwner) {
            it ?: return@observe
            DialogUtils.createAndShowDialog(requireContext(),
                getString(R.string.to_continue_using_schoolfox_administration_needs_to_activate), null)
        }
        viewModel.openExpirationScreenAction.observe(viewLifecycleOwner) {
            val screen = it ?: return@observe
            // ExpirationHelper turns the screen data into the intent to start.
            startActivity(ExpirationHelper.getIntent(requireContext(), screen))
        }
        viewModel.openFeatureDisabledScreenAction.observe(viewLifecycleOwner) {
            val data = it ?: return@observe
            // The helper returns the intent and its request code together, so the result comes
            // back to this fragment with that code.
            val (intent, requestCode) = ReadOnlyPlusFeatureHelper.getIntent(requireContext(), data)
            startActivityForResult(intent, requestCode)
        }
        viewModel.openFeatureOnlyForWebAction.observe(viewLifecycleOwner) { feature ->
            // A school row tapped without a feature passes its expiration check and stays here.
            feature ?: return@observe
            FeatureOnlyForWebActivity_.intent(requireContext()).feature(feature).start()
        }
        viewModel.openTimetableScreenAction.observe(viewLifecycleOwner) {
            startActivity(TimetableActivity.newIntent(requireContext(), it.schoolId, true))
        }
        // The action's two values are destructured into school id and admin flag.
        viewModel.openSchoolInfoScreenAction.observe(viewLifecycleOwner) { (schoolId, isFoxAdmin) ->
            startActivity(SchoolInfoActivity.newIntent(requireContext(), schoolId, isFoxAdmin))
        }
        // Shown whenever a non-null value arrives; the fragment does not check whether the hint
        // was tapped before.
        viewModel.showMoreFeaturesHint.observe(viewLifecycleOwner) {
            it ?: return@observe
            showMoreFeaturesHint()
        }
        viewModel.openRegistrationScreenAction.observe(viewLifecycleOwner) {
            it ?: return@observe
            startActivity(RegistrationActivity.newIntent(requireContext(), true))
        }
    }

    /** Laid over the list until tapped; tapped once, it doesn't come again. */
    private fun showMoreFeaturesHint() {
        // Without a ViewGroup root there is nowhere to lay the hint, so nothing is shown.
        val root = view as? ViewGroup ?: return
        // Inflated straight into the fragment's root, so it is added as the root's last child.
        LayoutHintMoreFeaturesBinding.inflate(layoutInflater, root, true).run {
            tvHintMessage.setText(R.string.inventory_hint_more_features)
            this.root.setOnClickListener {
                // Here root is the fragment's view and this.root the hint layout; the call runs in
                // the view lifecycle scope.
                root.removeView(this.root)
                setIsHintShownUseCase(viewLifecycleOwner.lifecycleScope, SetIsHintShownUseCase.Params(Hint.MORE_FEATURES))
            }
        }
    }

    override fun onItemClicked(inventoryItem: InventoryItem) = viewModel.onItemClicked(inventoryItem)

    /**
     * Which row was tapped is ignored; every add row goes the same way as the add-code button.
     */
    override fun onAddClicked(inventoryItem: InventoryItem) = viewModel.onAddCodeClicked()

    /**
     * The admin button reuses the item click path, passing MANAGE_SCHOOL as the feature.
     */
    override fun onAdminClicked(inventoryItem: InventoryItem) =
        viewModel.onItemClicked(inventoryItem, FeatureOnlyForWebActivity.MANAGE_SCHOOL)

    override fun onCalendarClicked(inventoryItem: InventoryItem.School) = viewModel.onCalendarClicked(inventoryItem)

    override fun onSchoolInfoClicked(schoolId: String, isFoxAdmin: Boolean) =
        viewModel.onSchoolInfoClicked(schoolId, isFoxAdmin)

    override fun onArchiveIconClicked() = viewModel.onArchiveIconClicked()

    companion object {
        fun newInstance() = InventoryFragment()
    }
}
