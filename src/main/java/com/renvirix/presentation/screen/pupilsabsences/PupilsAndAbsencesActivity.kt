package com.renvirix.presentation.screen.pupilsabsences

import android.content.Context
import android.content.Intent
import com.renvirix.R
import com.renvirix.presentation.base.activity.BaseNewActivity
import org.koin.android.viewmodel.ext.android.viewModel

/**
 * Class screen of a teacher. Its pupils and absences tabs (PupilsListFragment,
 * AbsencesListFragment) are not in the sources yet, so R.id.fragmentContainer stays empty.
 */
class PupilsAndAbsencesActivity : BaseNewActivity<PupilsAndAbsencesViewModel>() {

    override val viewModel: PupilsAndAbsencesViewModel by viewModel()

    override fun getLayoutId() = R.layout.activity_container

    companion object {
        fun newIntent(context: Context) = Intent(context, PupilsAndAbsencesActivity::class.java)
    }
}
