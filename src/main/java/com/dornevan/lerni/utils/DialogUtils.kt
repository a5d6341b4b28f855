/*
 * Builds two-button confirmation dialogs on MaterialAlertDialogBuilder, forwarding each button
 * press to a callback the caller supplies. Both methods return the builder without showing it, so
 * the caller must call show() itself.
 */
package com.dornevan.lerni.utils

import android.content.Context
import com.dornevan.lerni.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object DialogUtils {

    /**
     * Despite its name, this method displays nothing; negative maps to "no" and positive to "yes".
     */
    fun showDialog(context: Context, onNegativeCallback: () -> Unit, onPositiveCallback: () -> Unit): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context)
                .setTitle(R.string.wl_goWithoutSaving)
                .setNegativeButton(R.string.alert_no) { _, _ -> onNegativeCallback.invoke() }
                .setPositiveButton(R.string.alert_yes) { _, _ -> onPositiveCallback.invoke() }
    }

    /**
     * The negative button is the revert choice and the positive one is the acknowledgement; any
     * undo is left to the callbacks.
     */
    fun showWordListUndoDialog(context: Context, onNegativeCallback: () -> Unit, onPositiveCallback: () -> Unit): MaterialAlertDialogBuilder {
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.wl_addedToDictionary)
            .setNegativeButton(R.string.alert_revert) { _, _ -> onNegativeCallback.invoke() }
            .setPositiveButton(R.string.alert_ok) { _, _ -> onPositiveCallback.invoke() }
    }
}
