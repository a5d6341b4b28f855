// Stand-in for AppUpdateInfo of Play Core in-app updates (com.google.android.play:core), which no
// registry serves.
package com.google.android.play.core.appupdate

import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo internal constructor(private val availability: Int) {

    /** One of the UpdateAvailability values. */
    fun updateAvailability(): Int = availability

    /** Both update types are allowed for an available update, none otherwise. */
    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean =
        availability == UpdateAvailability.UPDATE_AVAILABLE &&
            (appUpdateType == AppUpdateType.IMMEDIATE || appUpdateType == AppUpdateType.FLEXIBLE)
}
