/*
 * Toolbar back button on the advertisement screen. It becomes visible once the data is set up and
 * pops the screen when tapped. Both steps need the view to exist already, because the !! throws
 * otherwise.
 */
package com.dornevan.lerni.ui.advertisement

import android.view.View
import android.widget.ImageButton
import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseFragment

class AdvertisementFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_advertisement

    override fun initData() {
        view?.findViewById<ImageButton>(R.id.toolbar_back_btn)!!.visibility = View.VISIBLE
    }

    override fun initClicks() {
        // Back click
        view?.findViewById<ImageButton>(R.id.toolbar_back_btn)!!.setOnClickListener {
            navigateUp()
        }
    }
}
