/*
 * Supplies the fixed list of word list levels from easy to ninja, and returns the same read-only
 * list on every call.
 */
package com.dornevan.lerni.utils

import com.dornevan.lerni.data.model.network.WordListLevelEnum

object LevelUtils {

    private val levelList = listOf(
        WordListLevelEnum.easy,
        WordListLevelEnum.medium,
        WordListLevelEnum.hard,
        WordListLevelEnum.ninja
    )

    fun createLevelList(): List<WordListLevelEnum> = levelList
}
