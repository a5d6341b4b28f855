/*
 * Holds the state of a word edit screen (the word being edited, its image file, translation and
 * examples) and sends them to the word manager on save. An image set or downloaded here goes to
 * currentImageFileLD, and saveWord reads that same value back. Results and errors go out through
 * LiveData.
 */
package com.dornevan.lerni.ui.word_edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.download.DownloadManager
import com.dornevan.lerni.data.manager.word.WordManager
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import javax.inject.Inject

class WordEditViewModel @Inject constructor(
    private val wordManager: WordManager,
    private val downloadManager: DownloadManager,
) : BaseViewModel() {

     /**
      * Null for a new word, in which case saveWord passes a null id and a null old picture.
      */
     var orgWordModel: WordModel?=null

    private val currentImageFileMLD = MutableLiveData<File>()
    val currentImageFileLD: LiveData<File> = currentImageFileMLD

     /**
      * Must be assigned before saveWord runs, or reading it throws
      * UninitializedPropertyAccessException.
      */
     lateinit var wordListId: String

     var currentTranslation: String? = null
     var currentExampleList: MutableList<WordModel.WordExampleModel> = arrayListOf()


    private val wordSavedMLD = MutableLiveData<WordModel>()
    val wordSavedLD: LiveData<WordModel> = wordSavedMLD

    fun downloadImage(url: String) {
        collect(downloadManager.download(url, TEMP_IMG_NAME).subscribeBy(onSuccess = {
            currentImageFileMLD.value = it
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun setCurrentImage(file: File?) {
        currentImageFileMLD.value = file
    }

    fun saveWord(word: String) {
        // currentTranslation!! throws NullPointerException before any request starts if no
        // translation was set.
        collect(wordManager.save(
            wordListId,
            orgWordModel?.id,
            word,
            currentTranslation!!,
            currentExampleList,
            currentImageFileLD.value,
            orgWordModel?.picture,
        ).subscribeBy(onSuccess = {
            wordSavedMLD.value = it
        }, onError = {
            errorMLD.value = it
        }))
    }

    companion object {
        private const val TEMP_IMG_NAME: String = "temp_word_cover"
    }

}
