/*
 * Implements WordRepository by forwarding each call to WordApi and swapping any upstream error for
 * the throwable from mapToApiException, so subscribers see only the mapped error. Plain saves send
 * the edit model unchanged. The image save flattens the model into a request map, turns its
 * example list into JSON through Moshi, and sends the file as the part built by
 * convertImageToMultipart.
 */
package com.dornevan.lerni.data.repository.word

import android.content.Context
import com.dornevan.lerni.data.api.WordApi
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.model.network.WordEditModel
import com.dornevan.lerni.data.model.network.WordKnownModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.data.repository.base.BaseNetworkRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.lang.reflect.Type
import javax.inject.Inject

class WordRepositoryImpl @Inject constructor(private val wordApi: WordApi,
                                             private val moshi: Moshi,
                                             context: Context) : BaseNetworkRepository(moshi, context), WordRepository {

    companion object {
        /**
         * List's element type is erased at runtime, so Moshi needs this parameterized Type to
         * build an adapter for List<WordExampleModel>. It is created once for the class.
         */
        val exampleListModel: Type = Types.newParameterizedType(List::class.java, WordModel.WordExampleModel::class.java)
    }

    override fun setKnown(wordKnownModel: WordKnownModel): Single<ResponseModel<String>> {
        return wordApi.setKnown(wordKnownModel)
                .onErrorResumeNext { Single.error(it.mapToApiException()) }
    }

    override fun save(wordEditModel: WordEditModel): Single<ResponseModel<WordModel>> {
        return wordApi.save(wordEditModel)
                .onErrorResumeNext { Single.error(it.mapToApiException()) }
    }

    override fun save(wordEditModel: WordEditModel, image: File): Single<ResponseModel<WordModel>> {
        // mapToRequestMap is given convertExampleListToJson as a function reference, so the
        // example list goes into the request as a single JSON string.
        return wordApi.save(wordEditModel.mapToRequestMap(::convertExampleListToJson),
                convertImageToMultipart(image))
                .onErrorResumeNext { Single.error(it.mapToApiException()) }
    }

    override fun delete(id: String): Single<ResponseModel<Boolean>> {
        return wordApi.delete(id)
                .onErrorResumeNext { Single.error(it.mapToApiException()) }

    }

    override fun deleteImage(id: String): Single<ResponseModel<Boolean>> {
        return wordApi.deleteImage(id)
                .onErrorResumeNext { Single.error(it.mapToApiException()) }
    }

    /**
     * Only the image save calls this, since the plain save lets WordApi serialise the whole model
     * itself.
     */
    private fun convertExampleListToJson(exampleList: List<WordModel.WordExampleModel>): String {
        return moshi.adapter<List<WordModel.WordExampleModel>>(exampleListModel)
                .toJson(exampleList)
    }
}
