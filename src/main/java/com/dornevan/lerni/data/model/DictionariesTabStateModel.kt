package com.dornevan.lerni.data.model

import androidx.annotation.StringRes
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.ui.listadapters.BaseModel

/**
 * What one dictionaries tab holds: the lists loaded so far, the chosen filters and sort, and the
 * language pair the lists were loaded for (a change of either language reloads the tab).
 */
data class DictionariesTabStateModel(
    val wordLists: List<WordListListModel> = emptyList(),
    val filters: List<WordListLevelEnum> = emptyList(),
    val sort: WordListSortMode = WordListSortMode.dateDesc,
    val learnLanguage: LanguageEnum? = null,
    val interfaceLanguage: LanguageEnum? = null
) {
    /**
     * Orders of a tab's lists, in the order the sort screen shows them.
     */
    enum class WordListSortMode(@StringRes val textRes: Int) : BaseModel {
        dateDesc(R.string.sort_dateDesc),
        progressAsc(R.string.sort_progressAsc),
        progressDesc(R.string.sort_progressDesc),
        wordCountDesc(R.string.sort_wordCountDesc),
        wordCountAsc(R.string.sort_wordCountAsc);

        override val getId: String
            get() = name
    }
}
