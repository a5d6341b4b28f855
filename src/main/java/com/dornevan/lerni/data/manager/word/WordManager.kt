/*
 * Declares word operations, each returned as a Single: marking a word known, creating or editing a
 * word with optional examples and image, and deleting a word.
 */
package com.dornevan.lerni.data.manager.word

import com.dornevan.lerni.data.model.network.WordModel
import io.reactivex.rxjava3.core.Single
import java.io.File

interface WordManager {

    fun setKnown(id: String, known: Boolean): Single<String>

    fun save(
        wordListId: String,
        id: String?,
        word: String,
        translation: String,
        examples: List<WordModel.WordExampleModel> = emptyList(),
        image: File? = null,
        prevImage: String?
    ): Single<WordModel>

    fun deleteWord(id: String): Single<Boolean>
}
