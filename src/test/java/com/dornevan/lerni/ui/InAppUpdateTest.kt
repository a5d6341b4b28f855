package com.dornevan.lerni.ui

import android.app.Activity
import androidx.core.content.pm.PackageInfoCompat
import com.dornevan.lerni.TestServer
import com.dornevan.lerni.ui.main.MainActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.ActivityResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J27: installed from the Play store with a newer version published, the app starts the immediate update flow. */
@RunWith(RobolectricTestRunner::class)
class InAppUpdateTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val installed get() = PackageInfoCompat.getLongVersionCode(app.packageManager.getPackageInfo(app.packageName, 0))

    @Before
    fun startServer() {
        TestServer.server
    }

    @After
    fun unpublish() {
        AppUpdateManager.publishedVersionCode = 0
    }

    /** What the host records when a store installs the app (Robolectric's package manager keeps it). */
    @Suppress("DEPRECATION")
    private fun installedBy(installer: String) = app.packageManager.setInstallerPackageName(app.packageName, installer)

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The update flow the activity started for result, if any. */
    private fun updateFlow(activity: Activity) = shadowOf(activity).nextStartedActivityForResult
        ?.takeIf { it.intent.action == AppUpdateManager.ACTION_UPDATE_FLOW }

    @Test
    fun newerPlayStoreVersionStartsTheImmediateUpdate() {
        installedBy("com.android.vending")
        AppUpdateManager.publishedVersionCode = installed + 1
        val activity = launch()
        val flow = updateFlow(activity)!!
        assertEquals(100, flow.requestCode)
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, null)
        assertEquals("Update immediate", ShadowToast.getTextOfLatestToast())
        check(!activity.isFinishing)
    }

    /** A cancelled or failed update closes the app; another installer or no newer version asks nothing. */
    @Test
    fun updateResultsAndWhenNothingIsAsked() {
        installedBy("com.android.vending")
        AppUpdateManager.publishedVersionCode = installed + 1
        for (result in listOf(Activity.RESULT_CANCELED, ActivityResult.RESULT_IN_APP_UPDATE_FAILED)) {
            val activity = launch()
            shadowOf(activity).receiveResult(updateFlow(activity)!!.intent, result, null)
            check(activity.isFinishing) { "result $result" }
        }
        installedBy("com.example.otherstore")
        check(updateFlow(launch()) == null)
        installedBy("com.android.vending")
        AppUpdateManager.publishedVersionCode = installed
        check(updateFlow(launch()) == null)
    }
}
