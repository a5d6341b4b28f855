/*
 * Shows word-list levels as rows with a name and a check box, and keeps the picked one in the
 * adapter's currentPick. Each view holder reads currentPick when it binds. When the user checks a
 * row, the holder moves currentPick to that row, asks the adapter to rebind the row picked before,
 * and passes the level to clickListener.
 */
package com.dornevan.lerni.ui.listadapters

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.utils.extensions.inflateLayout

class LevelPickerAdapter(orgPick: Int, private val clickListener: (WordListLevelEnum) -> Unit)
    : ListAdapter<WordListLevelEnum, LevelPickerAdapter.LevelPickerViewHolder>(BaseDiffCallback())  {
    /**
     * Starts at orgPick. It holds the picked level as a number, and every view holder reads and
     * writes it through its reference to this adapter.
     */
    var currentPick = orgPick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelPickerViewHolder {
        // Every row uses the same layout. The adapter passes itself so each holder can reach
        // currentPick and notifyItemChanged.
        return LevelPickerViewHolder(parent, R.layout.list_item_level, this)
    }

    override fun onBindViewHolder(holder: LevelPickerViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    class LevelPickerViewHolder(private val parent: ViewGroup, viewType: Int,
                                private val levelPickerAdapter: LevelPickerAdapter)
        : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {
            fun bind(wordListLevelEnum: WordListLevelEnum, clickListener: (WordListLevelEnum) -> Unit) {
                itemView.findViewById<TextView>(R.id.level_name).text = parent.context.getString(wordListLevelEnum.textRes)
                // The checked state comes from the adapter-wide currentPick, so a recycled row
                // always shows whether its own level is the picked one. An earlier bind's listener
                // is dropped first, so setting it reports nothing.
                itemView.findViewById<CheckBox>(R.id.level_radio).setOnCheckedChangeListener(null)
                itemView.findViewById<CheckBox>(R.id.level_radio).isChecked = levelPickerAdapter.currentPick == wordListLevelEnum.ordinal
                itemView.findViewById<CheckBox>(R.id.level_radio).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        if (levelPickerAdapter.currentPick != adapterPosition) {
                            val orgPick = levelPickerAdapter.currentPick
                            levelPickerAdapter.currentPick = adapterPosition
                            // Rebinding the old row makes its bind compare against the new
                            // currentPick, so its box unchecks. The new row needs no rebind
                            // because the user has already checked it.
                            levelPickerAdapter.notifyItemChanged(orgPick)
                        }
                        // Runs on every check, including when the row was already the current
                        // pick, but never on an uncheck.
                        clickListener.invoke(wordListLevelEnum)
                    }
                }
            }
        }
}
