/*
 * Shows a multi-choice list of the current class's pupils, backed by a set of ticked ids that the
 * rows read and toggle. The set is seeded from saved state, or else from the launch extra, and it
 * is written out again in each onSaveInstanceState. When save is tapped, the set is returned
 * through contract, and closing returns no result. The pupils load once in lifecycleScope, and the
 * adapter is attached only after they arrive.
 */
package com.renvirix.presentation.screen.pupilschecklists

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renvirix.R
import com.renvirix.data.entities.Pupils
import com.renvirix.databinding.FragmentChoosePupilsBinding
import com.renvirix.domain.model.getValueOrNull
import com.renvirix.domain.pupil.GetPupilsFromClassUseCase
import com.renvirix.presentation.base.activity.LocalizationActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Lets the user tick the pupils of the current class for a checklist. It starts with the ids it is
 * given ticked and, on save, returns the ticked ids.
 */
class CheckListChoosePupilsActivity : LocalizationActivity() {

    companion object {
        /**
         * One key serves the launch extra, the result extra and the saved state, and each of them
         * holds an ArrayList of pupil ids.
         */
        private const val PUPILS_IDS_EXTRA = "PUPILS_IDS_EXTRA"

        /**
         * Input: the ids ticked so far. Output: the ticked ids, or null when the screen is left
         * without saving.
         */
        val contract = object : ActivityResultContract<ArrayList<String>, ArrayList<String>?>() {
            override fun createIntent(context: Context, input: ArrayList<String>): Intent =
                Intent(context, CheckListChoosePupilsActivity::class.java).putStringArrayListExtra(PUPILS_IDS_EXTRA, input)

            // Any result code other than RESULT_OK gives null, and so does a RESULT_OK intent that
            // has no id list.
            override fun parseResult(resultCode: Int, intent: Intent?): ArrayList<String>? =
                if (resultCode == Activity.RESULT_OK) intent?.getStringArrayListExtra(PUPILS_IDS_EXTRA) else null
        }
    }

    private val getPupilsFromClassUseCase: GetPupilsFromClassUseCase by inject()

    private lateinit var binding: FragmentChoosePupilsBinding
    /**
     * A LinkedHashSet keeps each id once and in insertion order, so an id that is unticked and
     * ticked again moves to the end. Ids that match no loaded pupil stay in the set and are
     * returned too.
     */
    private val checkedIds = LinkedHashSet<String>()
    private var pupils: List<Pupils> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentChoosePupilsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Saved state wins over the extra, so ticks changed before the activity was rebuilt are
        // not reset to the launch input.
        checkedIds.addAll(
            savedInstanceState?.getStringArrayList(PUPILS_IDS_EXTRA)
                ?: intent.getStringArrayListExtra(PUPILS_IDS_EXTRA).orEmpty()
        )

        binding.toolbar.apply {
            setTitle(R.string.checklist_choose_students_title)
            setNavigationIcon(R.drawable.ic_close_new)
            setNavigationOnClickListener { finish() }
            inflateMenu(R.menu.menu_save)
            // The handler does not check which menu item was tapped: any item saves the current
            // set and closes.
            setOnMenuItemClickListener {
                setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(PUPILS_IDS_EXTRA, ArrayList(checkedIds)))
                finish()
                true
            }
        }
        binding.tvSelectAll.setText(R.string.checklist_select_all)
        binding.tvSelectAll.setOnClickListener {
            // This only adds ids and never removes any. Before the pupils load, pupils is empty
            // and no adapter is set, so the tap changes nothing.
            checkedIds.addAll(pupils.map { it.id })
            binding.rvParticipants.adapter?.notifyDataSetChanged()
        }
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)

        lifecycleScope.launch {
            // A result with no value gives an empty list, which shows no rows.
            pupils = getPupilsFromClassUseCase(GetPupilsFromClassUseCase.Params()).getValueOrNull()
                .orEmpty().sortedBy { it.fullName }
            // The adapter is attached only once pupils holds the loaded list, so it needs no
            // change notice.
            binding.rvParticipants.adapter = PupilsAdapter()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(PUPILS_IDS_EXTRA, ArrayList(checkedIds))
    }

    private inner class PupilsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pupil = pupils[position]
            (holder.itemView as CheckedTextView).apply {
                text = pupil.fullName
                // Rows are recycled, so the checked state and the listener are both set again on
                // each bind.
                isChecked = pupil.id in checkedIds
                setOnClickListener {
                    // remove returns false only when the id was not ticked, and only then is the
                    // id added, so each tap flips the id's state.
                    if (!checkedIds.remove(pupil.id)) checkedIds.add(pupil.id)
                    isChecked = pupil.id in checkedIds
                }
            }
        }

        override fun getItemCount() = pupils.size
    }
}
