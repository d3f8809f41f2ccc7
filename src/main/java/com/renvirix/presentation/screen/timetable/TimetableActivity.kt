/*
 * Hosts the timetable screens in one container. TimetableFragment is added once, and the choice
 * screens and the changes list replace it on the back stack whenever the shared TimetableViewModel
 * asks. That view model is built here from the intent extras and reused by every fragment through
 * sharedViewModel. Choosing a timetable clears the whole back stack, which brings
 * TimetableFragment back.
 */
package com.renvirix.presentation.screen.timetable

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvirix.R
import com.renvirix.databinding.ActivityTimetableBinding
import com.renvirix.presentation.base.activity.BaseNewActivity
import com.renvirix.ui.activities.FeatureOnlyForWebActivity_
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The timetable of a school: hosts the timetable and, over it, the choice of the timetable's kind,
 * of a class or teacher, and the changes, all on one shared view model.
 */
class TimetableActivity : BaseNewActivity<TimetableViewModel>() {

    override val viewModel: TimetableViewModel by viewModel {
        // A missing inventory id becomes an empty string and a missing hint flag becomes false.
        parametersOf(intent.getStringExtra(EXTRA_INVENTORY_ID).orEmpty(), intent.getBooleanExtra(EXTRA_IS_CHECK_HINT, false))
    }

    private lateinit var binding: ActivityTimetableBinding

    override fun getLayoutId() = R.layout.activity_timetable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimetableBinding.bind(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_timetable_container, TimetableFragment.newInstance(), TimetableFragment.TAG)
                .commit()
        }
        // The emitted value is unused. Each action only decides which screen to put on top.
        viewModel.openChooseTimetableTypeAction.observe(this) { open(ChooseTimetableTypeFragment.newInstance()) }
        viewModel.openChooseTimetableAction.observe(this) { open(ChooseTimetableFragment.newInstance()) }
        viewModel.openTimetableChangesAction.observe(this) { open(TimetableChangesFragment.newInstance()) }
        viewModel.openTimetableAction.observe(this) {
            // Pops every back stack entry. TimetableFragment was added without one, so it is what
            // remains. For example, after the type list and then the class list, both are popped
            // at once.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        viewModel.openFeatureOnlyForWebAction.observe(this) { FeatureOnlyForWebActivity_.intent(this).feature(it).start() }
    }

    /**
     * Replaces whatever is in the container, with animation, and records the step so Back undoes
     * it.
     */
    private fun open(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter, R.anim.exit)
            .replace(binding.flTimetableContainer.id, fragment)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        private const val EXTRA_INVENTORY_ID = "EXTRA_INVENTORY_ID"
        private const val EXTRA_IS_CHECK_HINT = "EXTRA_IS_CHECK_HINT"

        fun newIntent(context: Context, inventoryId: String, isCheckHint: Boolean): Intent =
            Intent(context, TimetableActivity::class.java)
                .putExtra(EXTRA_INVENTORY_ID, inventoryId)
                .putExtra(EXTRA_IS_CHECK_HINT, isCheckHint)
    }
}
