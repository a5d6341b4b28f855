/*
 * Lets screens share the last saved and last deleted word: each property's setter publishes to its
 * LiveData and its getter reads back the current value.
 */
package com.dornevan.lerni.ui.word_edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseViewModel
import javax.inject.Inject

class WordSharedViewModel @Inject constructor() : BaseViewModel() {

    private val savedWordMLD = MutableLiveData<WordModel>()
    val savedWordLD: LiveData<WordModel> = savedWordMLD

    private val deletedWordMLD = MutableLiveData<WordModel>()
    val deletedWordLD: LiveData<WordModel> = deletedWordMLD


    /**
     * Assigning calls LiveData.setValue, so it must happen on the main thread.
     */
    var wordModel: WordModel?
        get() = savedWordMLD.value
        set(value) { savedWordMLD.value = value }

    var deletedWord: WordModel?
        get() = deletedWordMLD.value
        set(value) { deletedWordMLD.value = value }
}
