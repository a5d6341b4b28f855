// Stand-in for OnSuccessListener of Play Core (com.google.android.play:core), which no registry
// serves. A fun interface, so a Kotlin lambda can be passed.
package com.google.android.play.core.tasks

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}
