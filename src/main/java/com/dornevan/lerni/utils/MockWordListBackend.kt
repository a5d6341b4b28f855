/*
 * Serves canned word list data by reading the raw resource wordlist_show fully into a string.
 */
package com.dornevan.lerni.utils

import android.content.Context
import com.dornevan.lerni.R

object MockWordListBackend {

    fun getWordListShow(context: Context): String {
        return readTestResourceFile(context, R.raw.wordlist_show)
    }

    private fun readTestResourceFile(context: Context, resourceId: Int): String {
        // use closes the reader even if reading throws.
        return context.resources.openRawResource(resourceId)
            .bufferedReader()
            .use { it.readText() }
    }
}
