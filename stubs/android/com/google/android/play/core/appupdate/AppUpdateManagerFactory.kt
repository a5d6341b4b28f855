// Stand-in for AppUpdateManagerFactory of Play Core in-app updates (com.google.android.play:core),
// which no registry serves.
package com.google.android.play.core.appupdate

import android.content.Context

object AppUpdateManagerFactory {

    fun create(context: Context): AppUpdateManager = AppUpdateManager(context.applicationContext ?: context)
}
