/*
 * Edits a survey's answer options and whether recipients may reply, working entirely through two
 * view models taken from the parent fragment. The adapter is filled once from the current options.
 * After that, each edit in a row updates the adapter's own text list and reports the non-blank
 * texts to EditSurveyViewModel. The options observer only enables Next and fills the adapter if it
 * is still untouched. Toolbar Next and back are passed to CreateEditMessageViewModel, which moves
 * between the creation steps.
 */
package com.renvirix.presentation.screen.message.survey

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.renvirix.R
import com.renvirix.databinding.ItemSurveyOptionsBinding
import com.renvirix.presentation.base.fragment.BaseNewFragment
import com.renvirix.presentation.screen.message.creation.CreateEditMessageViewModel
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.switchmaterial.SwitchMaterial

import org.koin.android.viewmodel.ext.android.getViewModel

/**
 * Options step of the survey editor: the answer options, typed one per row (the last row is always
 * empty, for the next option), and whether recipients may reply.
 */
class SurveyOptionsFragment : BaseNewFragment<EditSurveyViewModel>() {

    @BindView(R.id.toolbar)
    lateinit var toolbar: MaterialToolbar

    @BindView(R.id.sw_allow_replies)
    lateinit var swAllowReplies: SwitchMaterial

    @BindView(R.id.rv_options)
    lateinit var rvOptions: RecyclerView

    @BindView(R.id.fl_progress)
    lateinit var flProgress: FrameLayout

    @BindView(R.id.cl_content)
    lateinit var clContent: ConstraintLayout

    /**
     * The survey's view model, owned by CreateSurveyFragment and shared by its steps.
     */
    override val viewModel: EditSurveyViewModel by lazy {
        // getViewModel on requireParentFragment() returns the instance scoped to the parent
        // fragment, so this step edits the same object as the other steps rather than a copy of
        // its own.
        requireParentFragment().getViewModel<EditSurveyViewModel>()
    }

    /**
     * Navigation between creation steps; Next and back in this toolbar are delegated to it.
     */
    private val parentViewModel: CreateEditMessageViewModel by lazy {
        requireParentFragment().getViewModel<CreateEditMessageViewModel>()
    }

    override fun getLayoutId() = R.layout.fragment_survey_options

    override fun init() {
        initToolbar()
        initViewModel()
    }

    private fun initToolbar() {
        // The title shows edit or new depending on whether the shared view model edits an existing
        // survey.
        toolbar.setTitle(if (viewModel.isEdit) R.string.edit_survey else R.string.new_survey)
        toolbar.inflateMenu(R.menu.menu_create_message)
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_next -> {
                    // Returning true marks the click as handled; any other menu item returns
                    // false.
                    parentViewModel.onNextClicked(CreateEditMessageViewModel.Step.RECIPIENTS_NOTE)
                    true
                }
                else -> false
            }
        }
        toolbar.setNavigationOnClickListener { parentViewModel.onBackPressed() }
    }

    private fun initViewModel() {
        // The list is filled once; after that the rows are the source and report each edit.
        rvOptions.layoutManager = LinearLayoutManager(requireContext())
        // A null value gives an empty list, so the adapter starts with its single empty row.
        rvOptions.adapter = OptionsAdapter(viewModel.surveyOptions.value.orEmpty()) {
            viewModel.onSurveyOptionsChanged(it)
        }
        // Every report from the adapter comes back through this observer. setOptionsIfEmpty then
        // leaves the rows alone, because the user has already typed into them.
        viewModel.surveyOptions.observe(viewLifecycleOwner) { options ->
            // A survey needs at least two options.
            toolbar.menu.findItem(R.id.action_next)?.isEnabled = options.size >= 2
            (rvOptions.adapter as OptionsAdapter).setOptionsIfEmpty(options)
        }
        // Its generated binding sets no listener on the switch, so it is set here.
        swAllowReplies.setOnCheckedChangeListener { _, isChecked -> viewModel.onAnswersCheckChanged(isChecked) }
        // A null value is skipped. Setting a different value here also fires the listener above,
        // which passes the same value back to the view model.
        viewModel.isAnswersEnabled.observe(viewLifecycleOwner) {
            it?.let { swAllowReplies.isChecked = it }
        }
        viewModel.showProgress.observe(viewLifecycleOwner) {
            // Only true shows the progress overlay; false and null hide it.
            flProgress.visibility = if (it == true) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rows for the typed options plus one empty row; typing in the empty row adds a row, deleting
     * removes one. Each change reports the non-blank texts in order.
     */
    private class OptionsAdapter(
        options: List<String>,
        private val onChanged: (List<String>) -> Unit
    ) : RecyclerView.Adapter<OptionsAdapter.ViewHolder>() {

        /**
         * Holds the displayed rows and is the adapter's only source. For example, ["A", "B"]
         * becomes ["A", "B", ""], which is three rows.
         */
        private val texts = options.toMutableList().apply { add("") }

        /**
         * Options loaded after the list was built (editing) replace the single empty row.
         */
        fun setOptionsIfEmpty(options: List<String>) {
            // The check is true only while the list holds just the initial empty row. Later
            // emissions, such as the adapter's own reports, never overwrite what the user typed.
            if (texts.size == 1 && texts[0].isEmpty() && options.isNotEmpty()) {
                texts.clear()
                texts.addAll(options)
                texts.add("")
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = texts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemSurveyOptionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The last row is flagged so that its delete icon is hidden.
            holder.bind(texts[position], position == texts.lastIndex)
        }

        inner class ViewHolder(private val binding: ItemSurveyOptionsBinding) :
            RecyclerView.ViewHolder(binding.root) {

            /**
             * Each holder has one watcher, kept across rebinds; it writes into whichever position
             * the holder currently shows.
             */
            private val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    val position = adapterPosition
                    // NO_POSITION occurs while the row is being removed or laid out; the edit is
                    // dropped then.
                    if (position == RecyclerView.NO_POSITION) return
                    texts[position] = s.toString()
                    // Typing the first character into the trailing row turns it into an option.
                    // For example, ["A", ""] with "B" typed in row 1 becomes ["A", "B", ""], and
                    // the row's delete icon appears.
                    if (position == texts.lastIndex && texts[position].isNotEmpty()) {
                        texts.add("")
                        notifyItemInserted(texts.lastIndex)
                        binding.ivDelete.visibility = View.VISIBLE
                    }
                    // The list is reported on every keystroke, not only when a row is added.
                    report()
                }
            }

            init {
                binding.ivDelete.setOnClickListener {
                    val position = adapterPosition
                    // The trailing empty row can never be removed, so the list always ends with a
                    // row for the next option.
                    if (position == RecyclerView.NO_POSITION || position == texts.lastIndex) return@setOnClickListener
                    // For example, deleting row 0 of ["A", "B", ""] leaves ["B", ""] and reports
                    // ["B"], which disables Next.
                    texts.removeAt(position)
                    notifyItemRemoved(position)
                    report()
                }
            }

            fun bind(text: String, isLast: Boolean) {
                // The watcher is detached while the text is set, so a recycled row does not write
                // its old text into texts or report it.
                binding.etOption.removeTextChangedListener(watcher)
                binding.etOption.setText(text)
                binding.etOption.addTextChangedListener(watcher)
                binding.ivDelete.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            }
        }

        private fun report() {
            // Blank rows stay on screen but are not sent. For example, ["A", " ", "B", ""] reports
            // ["A", "B"].
            onChanged(texts.filter { it.isNotBlank() })
        }
    }

    companion object {
        const val TAG = "SurveyOptionsFragment"

        /**
         * No arguments are passed; all state comes from the parent's view models.
         */
        fun newInstance(): Fragment = SurveyOptionsFragment()
    }
}
