/*
 * Reads the bundled show-lists JSON through MockWordListBackend and parses it with the app's Moshi
 * as the same generic answer type, ResponseModel of a list of WordListListModel. It then checks
 * the status, both list names in order, and the first list's languages, level, counts and author
 * name.
 */
package com.dornevan.lerni.data

import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.ResponseModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.di.modules.network.NetworkModule
import com.dornevan.lerni.utils.MockWordListBackend
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J29: the bundled wordlist_show JSON, read through MockWordListBackend, is a show-lists answer for the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
class MockWordListBackendTest {

    @Test
    fun bundledShowAnswerParsesAsWordLists() {
        val json = MockWordListBackend.getWordListShow(RuntimeEnvironment.getApplication())
        // Moshi needs the nested generic type spelled out with Types, because the type arguments
        // are erased at runtime.
        val type = Types.newParameterizedType(ResponseModel::class.java,
            Types.newParameterizedType(List::class.java, WordListListModel::class.java))
        // fromJson returns null for a JSON null, so !! makes that case fail here rather than in a
        // later assert.
        val answer = NetworkModule().provideMoshi().adapter<ResponseModel<List<WordListListModel>>>(type).fromJson(json)!!

        assertEquals(200, answer.status)
        assertEquals(listOf("Kitchen basics", "Travel phrases"), answer.data.map { it.name })
        val first = answer.data[0]
        // The six fields are compared as one list, so a mismatch prints all of them together.
        assertEquals(listOf(LanguageEnum.english, LanguageEnum.polish, WordListLevelEnum.easy, 24, 6, "Anna"),
            listOf(first.langOriginal, first.langTranslation, first.level, first.wordsCount, first.wordsKnown, first.author.firstName))
    }
}
