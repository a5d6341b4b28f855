package com.dornevan.lerni.ui.listadapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Items match by getId, and since contents never count as equal, DiffUtil rebinds every match.
 */
class BaseDiffCallback<T : BaseModel> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.getId == newItem.getId

    // Contents are never treated as equal, so matching items are always rebound
    override fun areContentsTheSame(oldItem: T, newItem: T) = false
}
