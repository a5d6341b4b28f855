/*
 * Holds a picked word-list id and the details of a picked list as LiveData for observers.
 * getWordListDetail fetches the details from WordListManager and puts the result in
 * pickedListDetailsLD, or puts the failure in the base class's errorMLD. The id and the details
 * are set separately, so they can disagree until a fetch completes.
 */
package com.dornevan.lerni.ui.shared_viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.ui.base.BaseViewModel

import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.inject.Inject

class PickWordListSharedViewModel@Inject constructor(private val wordListManager: WordListManager): BaseViewModel() {

    private val pickedListIdMLD = MutableLiveData<String>()
    val pickedListIdLD: LiveData<String> = pickedListIdMLD

    private val pickedListDetailsMLD = MutableLiveData<WordListDetailModel>()
    val pickedListDetailsLD: LiveData<WordListDetailModel> = pickedListDetailsMLD


    /**
     * Null is accepted and passed on, so observers of pickedListIdLD can receive null.
     */
    fun setPickedListId(id: String?) {
        pickedListIdMLD.value = id
    }

    /**
     * Only the details are reset; pickedListIdLD keeps its last id.
     */
    fun clearPickedList() {
        pickedListDetailsMLD.value = null
    }

    /**
     * The result arrives asynchronously. A failure leaves any earlier details in place, and the
     * subscription is handed to collect from the base class.
     */
    fun getWordListDetail(wordListId: String) {
        collect(
            wordListManager.getWordListDetail(wordListId)
                .subscribeBy(onError = {
                    errorMLD.value = it
                },
                    onSuccess = {
                        pickedListDetailsMLD.value = it
                    })
        )
    }

}
