/*
 * Declares playback of a sound URL, emitting the prepared MediaPlayer through a Single.
 */
package com.dornevan.lerni.data.manager.audio

import android.media.MediaPlayer

import io.reactivex.rxjava3.core.Single

interface AudioManager {

    fun playSound(soundUrl: String): Single<MediaPlayer>
}
