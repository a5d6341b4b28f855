/*
 * Holds the state of one learning session over a word list and links user actions to the word,
 * settings and audio managers. populateNewList must run first, because it sets the lateinit fields
 * that addWord and setKnown read; isPopulated reports whether it has run. Each request is an Rx
 * subscription passed to collect. Successes go to this class's LiveData fields and failures go to
 * errorMLD.
 */
package com.dornevan.lerni.ui.learn

import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.audio.AudioManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.word.WordManager
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class LearnViewModel @Inject constructor(private val wordManager: WordManager,
                                         private val settingsManager: SettingsManager,
                                         private val audioManager: AudioManager) : BaseViewModel() {

    private val wordListMLD = MutableLiveData<List<WordModel>>()
    val wordListLD: LiveData<List<WordModel>> = wordListMLD
    private val isTutorialShownMLD = MutableLiveData<Boolean>()
    val isTutorialShownLD: LiveData<Boolean> = isTutorialShownMLD
    /**
     * Pairs the prepared player with the view that asked for it, so the observer knows which
     * control the sound belongs to; clearSound posts null.
     */
    private val soundMLD = MutableLiveData<Pair<MediaPlayer, View>>()
    val soundLD: LiveData<Pair<MediaPlayer, View>> = soundMLD

    lateinit var currentWordListDetailModel: WordListDetailModel
    lateinit var currentListId: String
    var currentFilter: WordFilterMode = WordFilterMode.all
    var knownWordsDone = 0
    var notKnownWordsDone = 0
    lateinit var currentWordList: MutableList<WordModel>
    val isPopulated get() = this::currentWordListDetailModel.isInitialized

    enum class WordFilterMode {
        known,
        unknown,
        all
    }

    fun populateNewList(wordListDetail: WordListDetailModel) {
        currentWordListDetailModel = wordListDetail
        currentListId = wordListDetail.id
        // A separate mutable copy, so removing answered words leaves the detail model's own word
        // list unchanged.
        currentWordList = wordListDetail.words.toMutableList()
        knownWordsDone = 0
        notKnownWordsDone = 0
    }

    fun addWord(wordModel: WordModel) {
        val newList = currentWordListDetailModel.words.toMutableList()
        newList.add(wordModel)
        currentWordList.add(wordModel)
        // The detail model is replaced by a copy rather than changed in place, and the queue gets
        // the same word, which keeps both in step.
        currentWordListDetailModel = currentWordListDetailModel.copy(words = newList)
    }


    fun getLearnTutorial() {
        collect(settingsManager.getLearnTutorialEnabled().subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = { isTutorialShownMLD.value = it }
        ))
    }

    fun hideTutorial() {
        // Only the stored setting changes; isTutorialShownLD keeps its last value until
        // getLearnTutorial runs again.
        collect(settingsManager.setLearnTutorialEnabled(false).subscribeBy(
            onError = { errorMLD.value = it },
            onComplete = {}
        ))
    }

    /**
     * The word leaves the remaining queue and is counted before the request runs. The tally
     * follows the known argument, the user's choice.
     */
    fun setKnown(wordModel: WordModel, known: Boolean) {
        // remove drops the first equal entry; if the word is absent, nothing is removed but a
        // counter below still grows.
        currentWordList.remove(wordModel)
        if (known) {
            knownWordsDone++
        } else if (!known) notKnownWordsDone++
        collect(wordManager.setKnown(wordModel.id, known).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = {}
        ))
    }

    /**
     * Reads and writes go straight to wordListMLD; setting it assigns value, so it must run on the
     * main thread.
     */
    var wordList: List<WordModel>?
        get() = wordListMLD.value
        set(value) { wordListMLD.value = value }

    fun playSound(url: String, view: View) {
        collect(audioManager.playSound(url).subscribeBy(
            onError = { errorMLD.value = it },
            onSuccess = { soundMLD.value = Pair(it, view) }
        ))
    }

    fun clearSound() {
        soundMLD.value = null
    }
}
