/*
 * Declares the word operations, which are marking a word known, saving with or without an image
 * file, and deleting a word or its image, each returning an RxJava Single of a ResponseModel.
 */
package com.dornevan.lerni.data.repository.word

import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.model.network.WordEditModel
import com.dornevan.lerni.data.model.network.WordKnownModel
import com.dornevan.lerni.data.model.network.WordModel
import io.reactivex.rxjava3.core.Single
import java.io.File

interface WordRepository {

    fun setKnown(wordKnownModel: WordKnownModel): Single<ResponseModel<String>>

    fun save(wordEditModel: WordEditModel): Single<ResponseModel<WordModel>>

    /**
     * This overload carries an image file, while the plain save sends the edit model alone.
     */
    fun save(wordEditModel: WordEditModel, image: File): Single<ResponseModel<WordModel>>

    fun delete(id: String): Single<ResponseModel<Boolean>>

    fun deleteImage(id: String): Single<ResponseModel<Boolean>>
}
