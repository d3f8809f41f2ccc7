/*
 * Loads the login header image into ivTopLogo with Glide, showing a drawable placeholder until the
 * raw resource has finished loading.
 */
package com.renvirix.theresianum.presentation.screen.login

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.bumptech.glide.Glide
import com.renvirix.presentation.base.fragment.ButterKnifeFragment
import com.renvirix.theresianum.R

class TopLoginFragment : ButterKnifeFragment() {
    @BindView(R.id.iv_top_logo)
    lateinit var ivTopLogo: ImageView
    override val layoutId: Int
        get() = R.layout.fragment_login_top

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first; ivTopLogo is lateinit, so reading it before it has been bound would
        // throw.
        super.onViewCreated(view, savedInstanceState)

        Glide.with(requireContext())
            .load(R.raw.spektrum_grosz)
            .placeholder(R.drawable.ic_spektrum_grosz)
            .into(ivTopLogo)
    }

}
