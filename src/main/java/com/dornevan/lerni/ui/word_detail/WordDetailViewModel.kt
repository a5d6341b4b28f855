/*
 * Backs a word detail screen. It holds the shown word, its list id and an ownership flag, loads
 * the word's picture into a view, plays its sound and deletes the word. Each action subscribes to
 * an Rx Single and passes the subscription to collect(). Results reach observers through LiveData:
 * a MediaPlayer for sound, a Boolean for deletion, and failures through the inherited errorMLD.
 */
package com.dornevan.lerni.ui.word_detail

import android.media.MediaPlayer
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.R
import com.dornevan.lerni.data.manager.audio.AudioManager
import com.dornevan.lerni.data.manager.word.WordManager
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseViewModel
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

class WordDetailViewModel @Inject constructor(
    private val audioManager: AudioManager,
    private val wordManager: WordManager
) : BaseViewModel() {

    /**
     * Must be assigned before delete() runs, because delete() reads its id and an unset lateinit
     * throws.
     */
    lateinit var wordModel: WordModel
    lateinit var wordListId: String
    var owned = false

    private val soundMLD = MutableLiveData<MediaPlayer>()
    val soundLD: LiveData<MediaPlayer> get() = soundMLD

    private val deleteSuccessMLD = MutableLiveData<Boolean>()
    val deleteSuccessLD: LiveData<Boolean> get() = deleteSuccessMLD

    fun loadImage(pictureUrl: String, imageView: ImageView) {
        // The Picasso request is only built here; into() is called after the switch to the main
        // thread, where Picasso expects it. Placeholder and error show the same drawable.
        Single.fromCallable {
            Picasso.get()
                .load(pictureUrl)
                .placeholder(R.drawable.example_word_img)
                .error(R.drawable.example_word_img)
                .fit()
                .centerCrop()
        }
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribeBy(
                onError = {
                    errorMLD.value = it
                },
                onSuccess = {
                    it.into(imageView)
                }
            )
            .collect()
    }

    fun playSound(soundUrl: String) {
        // No scheduler is applied here, so the callbacks run on whatever thread the Single from
        // audioManager delivers on.
        audioManager.playSound(soundUrl)
            .subscribeBy(
                onError = {
                    errorMLD.value = it
                },
                onSuccess = {
                    soundMLD.value = it
                }
            )
            .collect()
    }

    fun delete() {
        // The emitted Boolean is forwarded as is, so a false result reaches observers as a value,
        // not through errorMLD.
        wordManager.deleteWord(wordModel.id)
            .subscribeBy(
                onError = {
                    errorMLD.value = it
                },
                onSuccess = {
                    deleteSuccessMLD.value = it
                }
            )
            .collect()
    }
}
