/*
 * Fills the placeholder text from a string resource when data is set up, and its single button
 * calls navigateUp to leave the screen.
 */
package com.dornevan.lerni.ui.repetitions

import com.dornevan.lerni.R
import com.dornevan.lerni.ui.base.BaseFragment
import kotlinx.android.synthetic.main.fragment_repetitionsunderconstruction.*

/**
 * Shows an 'under construction' message in place of repetitions.
 */

class RepetitionsUnderConstructionFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_repetitionsunderconstruction

    override fun initData() {
        repetitions_placeholder_text.text = getString(R.string.overlay_repeatsUnderConstructionMessage)
    }

    override fun initClicks() {
        repetitions_button.setOnClickListener {
            navigateUp()
        }
    }

}
