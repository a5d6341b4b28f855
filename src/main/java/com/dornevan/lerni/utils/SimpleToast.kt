/*
 * Shows short toasts one at a time, cancelling the previous one first so messages do not queue up.
 */
package com.dornevan.lerni.utils

import android.content.Context
import android.widget.Toast

object SimpleToast {

    var toast: Toast? = null

    fun showToast(context: Context, message: String?) {
        toast?.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast?.show()
    }
}
