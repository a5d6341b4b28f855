// Stand-in for AppUpdateManager of Play Core in-app updates (com.google.android.play:core), which no
// registry serves. No store is asked: an update is reported only when a version code newer than the
// installed one has been published in publishedVersionCode (as a store would publish it; a test
// does that). The update flow is an activity started for result with ACTION_UPDATE_FLOW; its host
// answers it, under Robolectric a test delivers the result.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class AppUpdateManager internal constructor(private val context: Context) {

    /** Compares the published version code with the installed one. */
    val appUpdateInfo: Task<AppUpdateInfo>
        get() {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val installed = PackageInfoCompat.getLongVersionCode(packageInfo)
            val availability = if (publishedVersionCode > installed) {
                UpdateAvailability.UPDATE_AVAILABLE
            } else {
                UpdateAvailability.UPDATE_NOT_AVAILABLE
            }
            return Task(AppUpdateInfo(availability))
        }

    /**
     * Starts the update flow for result under requestCode. Returns false, starting nothing, when the
     * info does not allow this update type or no activity answers the flow.
     */
    fun startUpdateFlowForResult(
        appUpdateInfo: AppUpdateInfo,
        appUpdateType: Int,
        activity: Activity,
        requestCode: Int
    ): Boolean {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) return false
        return try {
            activity.startActivityForResult(Intent(ACTION_UPDATE_FLOW), requestCode)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** Nothing is downloaded in the background here, so there is nothing to install. */
    fun completeUpdate() {
        Log.d("AppUpdateManager", "completeUpdate: no downloaded update to install")
    }

    companion object {
        /** Action of the Intent that the update flow starts. */
        const val ACTION_UPDATE_FLOW = "com.google.android.play.core.appupdate.UPDATE_FLOW"

        /** Version code the store offers; 0 means nothing has been published. */
        @Volatile
        var publishedVersionCode: Long = 0
    }
}
