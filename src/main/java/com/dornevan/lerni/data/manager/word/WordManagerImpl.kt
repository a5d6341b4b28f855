/*
 * Sends word requests to WordRepository and unwraps each response's data field with map. setKnown
 * and deleteWord forward just an id. save assembles a WordEditModel and chooses one of three
 * repository paths based on image, prevImage and id. Every result passes through subscribeOnIo and
 * then observeOnMainThread.
 */
package com.dornevan.lerni.data.manager.word

import com.dornevan.lerni.data.model.network.WordEditModel
import com.dornevan.lerni.data.model.network.WordKnownModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.data.repository.word.WordRepository
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import io.reactivex.rxjava3.core.Single
import java.io.File
import javax.inject.Inject

class WordManagerImpl @Inject constructor(
    val wordRepository: WordRepository
) : WordManager {

    override fun setKnown(id: String, known: Boolean): Single<String> =
        wordRepository.setKnown(WordKnownModel(id = id, known = known))
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()

    override fun save(
        wordListId: String,
        id: String?,
        word: String,
        translation: String,
        examples: List<WordModel.WordExampleModel>,
        image: File?,
        prevImage: String?,
    ): Single<WordModel> {
        val model = WordEditModel(
            wordListId = wordListId,
            id = id,
            word = word,
            translation = translation,
            examples = examples
        )

        // True only when editing an existing word that had an image and no new image is supplied,
        // for example image=null, prevImage non-null and id non-null. A new image takes the first
        // branch, and this code does not delete the previous image in that case.
        val shouldDeleteImage = image == null && prevImage != null && id != null

        return when {
            image != null -> wordRepository.save(model, image)
            // id is non-null here because shouldDeleteImage checks it. The stored image is deleted
            // first, then the word is saved. The flatMap result selector keeps only the save
            // response, and a failed delete skips the save entirely.
            shouldDeleteImage -> wordRepository.deleteImage(
                id!!
            ).flatMap({ wordRepository.save(model) }, { _, m -> m })
            else -> wordRepository.save(model)
        }
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun deleteWord(id: String): Single<Boolean> =
        wordRepository.delete(id)
            .map { it.data }
            .subscribeOnIo()
            .observeOnMainThread()

}
