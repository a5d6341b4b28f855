/*
 * Holds the state of a word-list add/edit screen and turns user actions into calls on the
 * download, settings, word-list and audio managers. Each asynchronous call is handed to collect,
 * and its outcome is posted to a LiveData the screen observes: failures go to errorMLD, results to
 * the matching field. The two languages come either from saved settings (getLearnLang,
 * getApplicationLang) or from setLangFrom and setLangTo. saveWordList reads both with !!, so each
 * must have a value before saving.
 */
package com.dornevan.lerni.ui.wordlist_edit

import android.media.MediaPlayer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.manager.audio.AudioManager
import com.dornevan.lerni.data.manager.download.DownloadManager
import com.dornevan.lerni.data.manager.settings.SettingsManager
import com.dornevan.lerni.data.manager.wordlist.WordListManager
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseViewModel
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import javax.inject.Inject

class WordListEditViewModel @Inject constructor(
    private val downloadManager: DownloadManager,
    private val settingsManager: SettingsManager,
    private val wordListManager: WordListManager,
    private val audioManager: AudioManager
) : BaseViewModel() {

    var currentAccount: AccountInfoModel? = null

    var edited = false
    var initWordListDetail: WordListDetailModel? = null
    /**
     * Source of the id and previous image sent on save; while it is null, both are passed as null.
     */
    var orgWordListDetail: WordListDetailModel? = null
    /**
     * Passed as the tags on save.
     */
    var currentTagList: MutableList<TagListModel> = mutableListOf()
    var currentWordList: MutableList<WordModel> = mutableListOf()


    /**
     * Sent as the level on save; starts at easy until the screen changes it.
     */
    var currentLevel: WordListLevelEnum = WordListLevelEnum.easy

    /**
     * Cover image sent on save, filled by downloadImage or setCurrentImage; a null value is passed
     * through as no image.
     */
    private val currentImageFileMLD = MutableLiveData<File?>()
    val currentImageFileLD: LiveData<File?> = currentImageFileMLD

    private val currentLangFromMLD = MutableLiveData<LanguageEnum>()
    val currentLangFromLD: LiveData<LanguageEnum> = currentLangFromMLD

    private val currentLangToMLD = MutableLiveData<LanguageEnum>()
    val currentLangToLD: LiveData<LanguageEnum> = currentLangToMLD

    private val wordListSavedMLD = MutableLiveData<SavedDataModel>()
    val wordListSavedLD: LiveData<SavedDataModel> = wordListSavedMLD

    /**
     * Pairs the prepared MediaPlayer with the view that asked for playback, and is reset to null
     * by clearSound.
     */
    private val soundMLD = MutableLiveData<Pair<MediaPlayer, View>?>()
    val soundLD: LiveData<Pair<MediaPlayer, View>?> = soundMLD

    private val deleteSuccessMLD = MutableLiveData<Boolean>()
    val deleteSuccessLD: LiveData<Boolean> = deleteSuccessMLD

    /**
     * Every download is requested under the same fixed TEMP_IMG_NAME, and the resulting file
     * becomes the current cover image.
     */
    fun downloadImage(url: String) {
        collect(
            downloadManager
                .download(
                    url = url,
                    fileName = TEMP_IMG_NAME
                )
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { file -> currentImageFileMLD.value = file }
                )
        )
    }

    fun setCurrentImage(file: File?) {
        currentImageFileMLD.value = file
    }

    /**
     * The saved learning language fills the "from" side of the list.
     */
    fun getLearnLang() {
        collect(
            settingsManager
                .getLearningLanguage()
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { savedLanguageModel ->
                        currentLangFromMLD.value = savedLanguageModel.langEnum
                    }
                )
        )
    }

    /**
     * The saved application language fills the "to" side of the list.
     */
    fun getApplicationLang() {
        collect(
            settingsManager
                .getApplicationLanguage()
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { savedLanguageModel ->
                        currentLangToMLD.value = savedLanguageModel.langEnum
                    }
                )
        )
    }

    fun setLangFrom(languageEnum: LanguageEnum) {
        currentLangFromMLD.value = languageEnum
    }

    fun setLangTo(languageEnum: LanguageEnum) {
        currentLangToMLD.value = languageEnum
    }


    /**
     * destinations and wordModel are not sent to the manager; they are only carried into
     * SavedDataModel together with the saved detail.
     */
    fun saveWordList(
        name: String,
        info: String,
        destinations: WordListAddEditBaseFragment.WordListEditFragmentDestinations,
        wordModel: WordModel? = null
    ) {
        collect(
            wordListManager
                .save(
                    id = orgWordListDetail?.id,
                    name = name,
                    info = info,
                    langOriginal = currentLangFromLD.value!!,
                    langTranslation = currentLangToLD.value!!,
                    level = currentLevel,
                    tags = currentTagList,
                    image = currentImageFileLD.value,
                    prevImage = orgWordListDetail?.image
                )
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { wordListDetail ->
                        wordListSavedMLD.value = SavedDataModel(
                            wordListDetailModel = wordListDetail,
                            destinations = destinations,
                            word = wordModel
                        )
                    }
                )
        )
    }

    /**
     * Posts the manager's boolean result as-is, so false reaches observers as a value, not as an
     * error.
     */
    fun deleteWordList(id: String) {
        collect(
            wordListManager
                .deleteWordList(id)
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { success -> deleteSuccessMLD.value = success }
                )
        )
    }

    /**
     * The view plays no part in the request; it is only paired with the MediaPlayer so observers
     * know which view the sound belongs to.
     */
    fun playSound(url: String, view: View) {
        collect(
            audioManager
                .playSound(url)
                .subscribeBy(
                    onError = { error -> errorMLD.value = error },
                    onSuccess = { mediaPlayer -> soundMLD.value = Pair(mediaPlayer, view) }
                )
        )
    }

    /**
     * Clearing to null lets observers tell that no sound is pending.
     */
    fun clearSound() {
        soundMLD.value = null
    }

    /**
     * Value posted after a successful save, combining the returned detail with the caller's
     * destinations and optional word.
     */
    data class SavedDataModel(
        val wordListDetailModel: WordListDetailModel,
        val destinations: WordListAddEditBaseFragment.WordListEditFragmentDestinations,
        val word: WordModel?
    )

    companion object {
        private const val TEMP_IMG_NAME = "temp_wordlist_cover"
    }
}
