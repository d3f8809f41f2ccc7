/*
 * Base class for main-screen fragments that share one toolbar, a no-internet strip and a banner,
 * all driven by an activity-scoped MainViewModel. onViewCreated wires toolbar clicks, then
 * LiveData observers, then the banner close button, and all three read binding, so a subclass must
 * assign it before calling super.onViewCreated or the lateinit access throws. Observers use
 * viewLifecycleOwner, so they detach when the view is destroyed. onResume asks the fragment's own
 * view model to refresh connectivity each time the fragment returns to the foreground.
 */
package com.renvirix.presentation.screen.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.renvirix.R
import com.renvirix.common.extension.gone
import com.renvirix.common.extension.setOnSingleClickListener
import com.renvirix.common.extension.visible
import com.renvirix.common.extension.visibleOrGone
import com.renvirix.data.helpers.StringsHelper
import com.renvirix.databinding.LayoutMainFragmentToolbarBinding
import com.renvirix.presentation.base.fragment.BaseViewBindingFragment
import com.renvirix.presentation.base.viewmodel.BaseSchoolClassViewModel
import com.renvirix.presentation.screen.childclassinfo.ChildClassInfoActivity
import com.renvirix.presentation.screen.pupilsabsences.PupilsAndAbsencesActivity
import org.koin.android.viewmodel.ext.android.sharedViewModel

abstract class BaseMainFragment<VM : BaseSchoolClassViewModel, VB : ViewBinding> :
    BaseViewBindingFragment<VM, VB> {

  constructor() : super()

  constructor(layoutRes: Int) : super(layoutRes)

  lateinit var binding: LayoutMainFragmentToolbarBinding
  /**
   * Obtained through Koin's sharedViewModel, so it is scoped to the host activity and sibling
   * fragments see the same instance and events.
   */
  protected val parentViewModel: MainViewModel by sharedViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initToolbar()
    initViewModel()
    initViews()
  }

  override fun onResume() {
    super.onResume()
    viewModel.updateInternetStatus()
  }

  private fun initToolbar() {
    binding.ivAction.setOnClickListener {
      parentViewModel.openDrawer()
    }
    binding.vOpenClass.setOnClickListener {
      parentViewModel.openClassScreen()
    }
  }

  private fun initViews() {
    binding.ivClose.setOnSingleClickListener {
      parentViewModel.onCloseBannerClicked()
    }
  }

  private fun initViewModel() {
    parentViewModel.run {
      hasInternetConnection.observe(viewLifecycleOwner) { isConnected ->
        binding.llNoInternetConnection.run {
          visibility = if (isConnected) View.GONE else View.VISIBLE
        }
      }
      needShowBanner.observe(viewLifecycleOwner) { needShow ->
        binding.clAddPhoneBanner.run {
          visibility = if (needShow) View.VISIBLE else View.GONE
        }
      }
      // In team chat the subtitle is hidden, the class name is blank and the open-class tap is
      // disabled; for a parent it shows the pupil name; otherwise pupils_count is formatted with
      // the count and the label built above.
      header.observe(viewLifecycleOwner) { headerData ->
        binding.llSubtitle.visibleOrGone(headerData.isTeamChat.not())
        binding.vOpenClass.isEnabled = headerData.isTeamChat.not()
        val labelSubTitle = StringsHelper.getString(
          this@BaseMainFragment.context,
          R.string.students_label,
          headerData.organizationEmployeesType,
          null,
          headerData.pupilsCount
        )
        binding.tvTitle.text = headerData.title
        binding.tvClassName.text =
          if (headerData.isTeamChat) {
            ""
          } else if (headerData.isParentRole) {
            headerData.pupilName
          } else {
            this@BaseMainFragment.getString(R.string.pupils_count, headerData.pupilsCount, labelSubTitle)
          }
      }
      schoolClassColor.observe(viewLifecycleOwner) { colorStr ->
        try {
          binding.viewColorBar.setBackgroundColor(Color.parseColor(colorStr))
          binding.viewColorBar.visible()
        } catch (e: Exception) {
          binding.viewColorBar.gone()
        }
      }
      // true opens the child class info screen, false opens the pupils and absences screen.
      openClassScreen.observe(viewLifecycleOwner) { openClassScreen ->
        if (openClassScreen) {
          startActivity(ChildClassInfoActivity.newIntent(requireContext()))
        } else {
          startActivity(PupilsAndAbsencesActivity.newIntent(requireContext()))
        }
      }
    }
  }
}
