// Stand-in for Task of Play Core (com.google.android.play:core), which no registry serves. The
// stand-ins only make tasks that have already succeeded, so a success listener gets the result at
// once.
package com.google.android.play.core.tasks

class Task<T> internal constructor(val result: T) {

    fun addOnSuccessListener(listener: OnSuccessListener<T>): Task<T> {
        listener.onSuccess(result)
        return this
    }
}
