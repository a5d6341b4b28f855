package com.dornevan.lerni.ui.language

import androidx.recyclerview.widget.DiffUtil
import com.dornevan.lerni.data.model.LanguageModel

/**
 * Rows match by their language choice; a matching row is rebound only when its name changed.
 */
class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageModel>() {
    override fun areItemsTheSame(oldItem: LanguageModel, newItem: LanguageModel) =
        oldItem.language == newItem.language

    override fun areContentsTheSame(oldItem: LanguageModel, newItem: LanguageModel) =
        oldItem == newItem
}
