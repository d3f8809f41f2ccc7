package com.renvirix.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.renvirix.R
import com.renvirix.common.extension.visibleOrGone

/**
 * The menu of a FoxDrive folder's add button: a note, a link, files or a folder, above the class's
 * storage use. It shows in a pop-up window that a choice or a touch outside closes.
 */
class FoxDrivePopUpWindow(context: Context) : FrameLayout(context) {

    enum class Option { NOTE, LINK, FILE, FOLDER }

    @BindView(R.id.rl_option_note)
    lateinit var rlOptionNote: ConstraintLayout

    @BindView(R.id.rl_option_link)
    lateinit var rlOptionLink: ConstraintLayout

    @BindView(R.id.rl_option_file)
    lateinit var rlOptionFile: ConstraintLayout

    @BindView(R.id.rl_option_folder)
    lateinit var rlOptionFolder: ConstraintLayout

    @BindView(R.id.tv_storage)
    lateinit var tvStorage: TextView

    private val popUpWindow: PopupWindow

    init {
        LayoutInflater.from(context).inflate(R.layout.view_fox_drive_pop_up_window, this, true)
        ButterKnife.bind(this)
        popUpWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popUpWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    /**
     * withFolder: whether a folder may be created here (teachers outside submission folders).
     */
    fun show(anchor: View, storage: String, withFolder: Boolean, listener: (Option) -> Unit) {
        tvStorage.text = storage
        rlOptionFolder.visibleOrGone(withFolder)
        mapOf(
            rlOptionNote to Option.NOTE, rlOptionLink to Option.LINK,
            rlOptionFile to Option.FILE, rlOptionFolder to Option.FOLDER
        ).forEach { (view, option) ->
            view.setOnClickListener {
                popUpWindow.dismiss()
                listener(option)
            }
        }
        popUpWindow.showAsDropDown(anchor)
    }
}
