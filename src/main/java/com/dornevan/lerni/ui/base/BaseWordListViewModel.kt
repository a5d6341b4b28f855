/*
 * Adds word-list like toggling: the toggle request is subscribed, any error goes to errorLD,
 * success is ignored, and the subscription is collected for disposal when the view model is
 * cleared.
 */
package com.dornevan.lerni.ui.base

import com.dornevan.lerni.data.manager.wordlist.WordListManager

import io.reactivex.rxjava3.kotlin.subscribeBy

abstract class BaseWordListViewModel(protected val wordListManager: WordListManager) : BaseViewModel() {
    fun toggleLike(id: String){
        wordListManager
            .toggleWordListLike(id)
            .subscribeBy(
                onError = { errorMLD.value = it },
                onSuccess = {})
            .also { it.collect() }
    }
}
