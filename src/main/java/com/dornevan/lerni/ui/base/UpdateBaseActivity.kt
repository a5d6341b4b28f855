/*
 * Checks for an app update when the activity is created, but only when the installer package is
 * the Play Store, using the Play Core update API. The asynchronous update-info query hands its
 * completed task to handleUpdate. handleUpdate picks the immediate or flexible handler from a
 * fixed constant. A started update flow reports back through onActivityResult with REQUEST_UPDATE,
 * where a cancel or failure closes the activity. Subclasses can override initFirebase, which runs
 * after super.onCreate and before the installer check.
 */
package com.dornevan.lerni.ui.base

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

abstract class UpdateBaseActivity : BaseActivity() {

    companion object {
        private var TAG = "MainActivity"

        /**
         * Because this is a compile-time IMMEDIATE, handleUpdate always takes the immediate
         * branch.
         */
        private const val APP_UPDATE_TYPE_SUPPORTED: Int = AppUpdateType.IMMEDIATE

        private const val updateCodeVersion = 19
        /**
         * Passed to startUpdateFlowForResult and matched in onActivityResult to tell the update
         * result apart from other results.
         */
        private const val REQUEST_UPDATE = 100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFirebase()
        // If the installer name matches neither string, including null for an unknown installer,
        // no update check runs.
        var packageManager = baseContext.packageManager;
        var installerPackageName = packageManager.getInstallerPackageName(baseContext.packageName);
        if ("com.huawei.appmarket" == installerPackageName) {
            checkHuaweiUpdate()
        } else if ("com.android.vending" == installerPackageName) {
            checkGoogleAppUpdate()
        }
    }

    open protected fun initFirebase() {
    }

    private fun checkGoogleAppUpdate() {

        // The task completes asynchronously and the listener fires only on success, so a failed
        // query skips the update check without notice.
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(baseContext)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo
        // The lambda ignores appUpdateInfo and passes the task itself; reading its result inside
        // the handlers works because the task has already succeeded.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            handleUpdate(appUpdateManager, appUpdateInfoTask)
        }
    }

    // Huawei store updates are not checked.
    private fun checkHuaweiUpdate() {
    }

    private fun handleUpdate(appUpdateManager: AppUpdateManager, appUpdateInfoTask: Task<AppUpdateInfo>) {

        when (APP_UPDATE_TYPE_SUPPORTED) {

            AppUpdateType.FLEXIBLE -> {
                handleFlexibleUpdate(appUpdateManager, appUpdateInfoTask)
            }

            AppUpdateType.IMMEDIATE -> {
                handleImmediateUpdate(appUpdateManager, appUpdateInfoTask)
            }
        }
    }

    private fun handleImmediateUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
        // Starts the flow for a new update, or resumes one the developer already triggered, only
        // when IMMEDIATE is allowed for it.
        if ((appUpdateInfoTask.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    || appUpdateInfoTask.result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) && appUpdateInfoTask.result.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            // The flow's outcome comes back to onActivityResult under REQUEST_UPDATE.
            appUpdateManager.startUpdateFlowForResult(
                appUpdateInfoTask.result,
                AppUpdateType.IMMEDIATE,
                this,
                REQUEST_UPDATE
            )
        }
    }

    private fun handleFlexibleUpdate(
        appUpdateManager: AppUpdateManager,
        appUpdateInfoTask: Task<AppUpdateInfo>
    ) {
        // An in-progress update that allows IMMEDIATE is resumed through the immediate path, which
        // rechecks the same conditions.
        if (appUpdateInfoTask.result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS && appUpdateInfoTask.result.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )
        ) {
            handleImmediateUpdate(appUpdateManager, appUpdateInfoTask)
        } else if (appUpdateInfoTask.result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE || appUpdateInfoTask.result.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            if (appUpdateInfoTask.result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            }
        }
    }

    /**
     * completeUpdate installs an already downloaded update and restarts the app, so the button
     * only matters after such a download.
     */
    private fun launchRestartDialog(appUpdateManager: AppUpdateManager) {
        AlertDialog.Builder(this)
            .setTitle("App update")
            .setMessage(
                "Application successfully updated! You need to restart the app in\n    order to use this new features."
            )
            .setPositiveButton(
                "Restart"
            ) { dialogInterface: DialogInterface?, i: Int -> appUpdateManager.completeUpdate() }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (REQUEST_UPDATE == requestCode) {
            Log.d(TAG, "Updated ended. Result code=$resultCode")
            // RESULT_OK only shows a toast, while a cancel or a failure also finishes the
            // activity, so leaving the update flow closes this screen.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Toast.makeText(baseContext, "Update immediate", Toast.LENGTH_SHORT).show()
                }
                Activity.RESULT_CANCELED -> {
                    Toast.makeText(baseContext, "Update cancel", Toast.LENGTH_SHORT).show()
                    finish()
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Toast.makeText(baseContext, "Update failed", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
        // Runs for every request code, including REQUEST_UPDATE, so other result handlers still
        // receive their results.
        super.onActivityResult(requestCode, resultCode, data)
    }

}
