package com.dornevan.lerni.ui.wordlist_edit

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import com.dornevan.lerni.R

/**
 * Swaps the sound icon for a progress indicator, then plays the sound.
 */
class WordSoundAction(private val fragment: WordListAddEditBaseFragment) :
    (String, View) -> Unit {

    override fun invoke(soundUrl: String, view: View) {
        // The view must contain sound_img and sound_progress. If either is missing, findViewById
        // returns null and this throws.
        view.findViewById<ImageView>(R.id.sound_img).visibility = View.INVISIBLE
        view.findViewById<ProgressBar>(R.id.sound_progress).visibility = View.VISIBLE
        fragment.viewModel.playSound(soundUrl, view)
    }
}
