package com.dornevan.lerni.data.manager.audio

import android.media.AudioAttributes
import android.media.MediaPlayer

import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class AudioManagerImpl @Inject constructor() : AudioManager {

    val audioAttributes: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .build()
    }

    /**
     * One player is shared by every call, so a new sound replaces the previous one. Calls take
     * their turn with it, so two IO threads never reset and prepare it at once.
     */
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer().apply {
            setAudioAttributes(audioAttributes)
        }
    }

    override fun playSound(soundUrl: String): Single<MediaPlayer> =
        Single.fromCallable {
            synchronized(mediaPlayer) {
                mediaPlayer.apply {
                    // reset() returns the player to idle so setDataSource is allowed again.
                    reset()
                    setDataSource(soundUrl)
                    // prepare() blocks until the source loads, hence the IO scheduler.
                    prepare()
                }
            }
        }
            .subscribeOnIo()
            .observeOnMainThread()
}
