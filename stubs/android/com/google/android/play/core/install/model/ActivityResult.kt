// Stand-in for ActivityResult of Play Core in-app updates (com.google.android.play:core), which no
// registry serves: the result code of a failed update flow, besides RESULT_OK and RESULT_CANCELED.
package com.google.android.play.core.install.model

object ActivityResult {
    const val RESULT_IN_APP_UPDATE_FAILED = 1
}
