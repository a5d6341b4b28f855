/*
 * Drives a word list detail screen: it loads, clones and deletes a list, plays word audio, and
 * decides whether to show a tutorial. The tutorial flag and the list data arrive from separate
 * async calls. Each call then runs setTutorialShow, so the decision is made once both values are
 * present, whichever arrives last.
 */
package com.dornevan.lerni.ui.wordlist_detail

import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.audio.AudioManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.ui.base.BaseWordListViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class WordListDetailViewModel @Inject constructor(
    wordListManager: WordListManager,
    private val settingsManager: SettingsManager,
    private val audioManager: AudioManager,
) : BaseWordListViewModel(wordListManager) {

    private val wordlistMutableLiveData = MutableLiveData<WordListDetailModel>()
    val wordlistLD: LiveData<WordListDetailModel> = wordlistMutableLiveData

    private val tutorialEnabledMLD = MutableLiveData<Boolean>()
    val tutorialEnabledLD: LiveData<Boolean> = tutorialEnabledMLD

    private val tutorialShowMLD = MutableLiveData<Boolean>()
    val tutorialShowLD: LiveData<Boolean> = tutorialShowMLD

    /**
     * Pairs the player returned by AudioManager with the view passed to playSound; clearSound
     * resets it to null.
     */
    private val soundMLD = MutableLiveData<Pair<MediaPlayer, View>?>()
    val soundLD: LiveData<Pair<MediaPlayer, View>?> = soundMLD

    private val deleteSuccessMLD = MutableLiveData<Boolean>()
    val deleteSuccessLD: LiveData<Boolean> = deleteSuccessMLD

    /**
     * onComplete is empty, so only failures reach the screen, and tutorialEnabledLD keeps its old
     * value.
     */
    fun setNeverShowTutorial() {
        collect(settingsManager.setTutorialEnabled(false).subscribeBy(onComplete = {
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun getTutorialEnabled() {
        collect(settingsManager.getTutorialEnabled().subscribeBy(onSuccess = {
            tutorialEnabledMLD.value = it
            setTutorialShow()
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun getWordListData(id: String) {
        collect(wordListManager.getWordListDetail(id).subscribeBy(onSuccess = {
            wordlistMutableLiveData.value = it
            setTutorialShow()
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun cloneWordList(id: String) {
        // The cloned list replaces the shown one, and setTutorialShow runs again, so the tutorial
        // hides once the returned list is owned.
        collect(wordListManager.cloneWordList(id).subscribeBy(onSuccess = {
            wordlistMutableLiveData.value = it
            setTutorialShow()
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun deleteWordList(id: String) {
        collect(wordListManager.deleteWordList(id).subscribeBy(onSuccess = {
            deleteSuccessMLD.value = it
        }, onError = {
            errorMLD.value = it
        }))
    }

    /**
     * Deletes the owned copy and reloads the original only if the delete reports true; a false
     * result leaves the shown list as it was.
     */
    fun undoCloneList(idOwned: String, idOrg: String) {
        collect(wordListManager.deleteWordList(idOwned).subscribeBy(onSuccess = {
            if (it)
                getWordListData(idOrg)

        }, onError = {
            errorMLD.value = it
        }))
    }

    /**
     * For example, enabled true with an unowned list shows the tutorial, while an owned list hides
     * it whatever the setting. If either value is still unset, tutorialShowLD is left untouched.
     */
    private fun setTutorialShow() {
        if (tutorialEnabledLD.value != null && wordlistLD.value != null) {
            tutorialShowMLD.value =
                if (wordlistLD.value!!.owned) false
                else tutorialEnabledLD.value!!
        }
    }

    fun playSound(url: String, view: View) {
        collect(audioManager.playSound(url).subscribeBy(onSuccess = {
            soundMLD.value = Pair(it, view)
        }, onError = {
            errorMLD.value = it
        }))
    }

    fun clearSound() {
        soundMLD.value = null
    }
}
