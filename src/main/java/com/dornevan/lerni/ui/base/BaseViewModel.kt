/*
 * Base for view models: failures are published through errorLD, and Rx subscriptions are added
 * through collect so that onCleared disposes all of them together when the view model ends.
 */
package com.dornevan.lerni.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

abstract class BaseViewModel : ViewModel() {
    protected val errorMLD = MutableLiveData<Throwable>()
    val errorLD: LiveData<Throwable> = errorMLD

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // clear disposes every added subscription but leaves the container usable.
        compositeDisposable.clear()
    }

    fun Disposable.collect() {
        compositeDisposable.add(this)
    }
    /**
     * Gives a JVM name distinct from the extension, since both would otherwise compile to
     * collect(Disposable).
     */
    @JvmName("collectDisposable") fun collect(disposable: Disposable) = disposable.collect()
}
