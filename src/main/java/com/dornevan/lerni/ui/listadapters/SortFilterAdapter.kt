/*
 * Shows either sort modes or filter levels as rows, chosen by mode, and each row's checked state
 * follows the adapter's currentSetting list. A view holder binds a row by looking its item up in
 * currentSetting by getId, then sets bold text and a checked box when it finds the item. In sort
 * mode, checking a row replaces currentSetting with that single mode, rebinds every row and
 * reports the mode to clickListener. In filter mode, checking adds a level and unchecking removes
 * it, and nothing is reported. Items must be WordListSortMode in sort mode and WordListLevelEnum
 * in filter mode, or the casts in bind throw.
 */
package com.dornevan.lerni.ui.listadapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.DictionariesTabStateModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.ui.sort_filter.SortFilterSharedViewModel
import com.dornevan.lerni.utils.extensions.inflateLayout

class SortFilterAdapter(
    private val mode: SortFilterSharedViewModel.SortFilterFragmentMode,
    var currentSetting: MutableList<BaseModel>,
    private val clickListener: (DictionariesTabStateModel.WordListSortMode) -> Unit)
    : ListAdapter<BaseModel, SortFilterAdapter.SortFilterViewHolder>(BaseDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortFilterViewHolder {
        // The layout depends only on mode, not on viewType, so all rows in one adapter look alike.
        val layout = when (mode) {
            SortFilterSharedViewModel.SortFilterFragmentMode.sort -> R.layout.list_item_sort
            SortFilterSharedViewModel.SortFilterFragmentMode.filter -> R.layout.list_item_filter
        }
        // The adapter passes itself so the holder can replace or change currentSetting, notify the
        // adapter and reach clickListener.
        return SortFilterViewHolder(mode, this, parent, layout)
    }

    override fun onBindViewHolder(holder: SortFilterViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class SortFilterViewHolder(
        private val mode: SortFilterSharedViewModel.SortFilterFragmentMode,
        private val sortFilterAdapter: SortFilterAdapter,
        parent: ViewGroup,
        viewType: Int)
        : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

            fun bind(baseModel: BaseModel) {
                when (mode) {
                    SortFilterSharedViewModel.SortFilterFragmentMode.sort -> bindSort(baseModel as DictionariesTabStateModel.WordListSortMode)
                    SortFilterSharedViewModel.SortFilterFragmentMode.filter -> bindFilter(baseModel as WordListLevelEnum)
                }
            }

            private fun bindSort(sortMode: DictionariesTabStateModel.WordListSortMode) {
                // An earlier bind's listener is dropped, so setChecked does not report it.
                itemView.findViewById<CheckBox>(R.id.sort_item_radio).setOnCheckedChangeListener(null)
                setChecked(itemView.findViewById<TextView>(R.id.sort_item_text), itemView.findViewById<CheckBox>(R.id.sort_item_radio), sortMode)
                itemView.findViewById<TextView>(R.id.sort_item_text).text = itemView.context.getString(sortMode.textRes)
                itemView.findViewById<CheckBox>(R.id.sort_item_radio).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Checking replaces the whole setting, so only one sort mode stays
                        // selected; the rows are rebound, so the one chosen before unchecks. Only
                        // sort mode reports to clickListener.
                        sortFilterAdapter.currentSetting = mutableListOf(sortMode)
                        sortFilterAdapter.notifyDataSetChanged()
                        sortFilterAdapter.clickListener.invoke(sortMode)
                    }
                    else if(!isChecked) {
                        // Unchecking only removes the mode: no other row gets checked and
                        // clickListener is not called. If that mode was the only entry,
                        // currentSetting ends up empty.
                        sortFilterAdapter.currentSetting.remove(sortMode)
                    }
                    // Runs after either branch so the text weight matches the box. In the checked
                    // branch it finds sortMode in the new one-entry list and sets the text bold.
                    // Setting the box to the state it already has fires no further callback.
                    setChecked(itemView.findViewById<TextView>(R.id.sort_item_text), itemView.findViewById<CheckBox>(R.id.sort_item_radio), sortMode)
                }
            }

            private fun bindFilter(filterMode: WordListLevelEnum) {
                itemView.findViewById<CheckBox>(R.id.filter_item_checkbox).setOnCheckedChangeListener(null)
                setChecked(itemView.findViewById<TextView>(R.id.filter_item_text), itemView.findViewById<CheckBox>(R.id.filter_item_checkbox), filterMode)
                itemView.findViewById<TextView>(R.id.filter_item_text).text = itemView.context.getString(filterMode.textRes)
                itemView.findViewById<CheckBox>(R.id.filter_item_checkbox).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // Filter rows add to the list instead of replacing it, so several levels
                        // can stay checked at once.
                        sortFilterAdapter.currentSetting.add(filterMode)
                    }
                    else if (!isChecked) {
                        sortFilterAdapter.currentSetting.remove(filterMode)
                    }
                    // Keeps the bold or normal text in step with the box after the list has
                    // changed.
                    setChecked(itemView.findViewById<TextView>(R.id.filter_item_text), itemView.findViewById<CheckBox>(R.id.filter_item_checkbox), filterMode)
                }
            }

            /**
             * Matches by getId rather than by equality, so a row counts as selected when any entry
             * in currentSetting has the same id. Bold keeps the current typeface's family, while
             * normal falls back to the default typeface.
             */
            private fun setChecked(textView: TextView, checkBox: CheckBox, baseModel: BaseModel) {
                sortFilterAdapter.currentSetting.firstOrNull { it.getId == baseModel.getId }?.run {
                    textView.setTypeface(textView.typeface, Typeface.BOLD)
                    checkBox.isChecked = true
                } ?: kotlin.run {
                    textView.setTypeface(null, Typeface.NORMAL)
                    checkBox.isChecked = false
                }
            }
        }
}
