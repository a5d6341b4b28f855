/*
 * Builds a WordAdapter whose callbacks are bound to the fragment: row clicks open word details,
 * and sound taps start playback.
 */
package com.dornevan.lerni.ui.wordlist_edit

import com.dornevan.lerni.ui.listadapters.WordAdapter

internal class WordAdapterFactory(private val fragment: WordListAddEditBaseFragment) :
    (() -> WordAdapter) {

    override fun invoke(): WordAdapter = WordAdapter(
        WordClickAction(fragment),
        WordSoundAction(fragment)
    )
}
