// Stand-in for AppUpdateType of Play Core in-app updates (com.google.android.play:core), which no
// registry serves. Compile-time constants, as the app uses IMMEDIATE in a const val.
package com.google.android.play.core.install.model

object AppUpdateType {
    const val FLEXIBLE = 0
    const val IMMEDIATE = 1
}
