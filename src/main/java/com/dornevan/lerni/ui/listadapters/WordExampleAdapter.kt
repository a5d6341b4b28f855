/*
 * Lists a word's example sentences, each row showing the sentence above its translation, with
 * delete and edit controls. The constructor lambda reaches every holder through onBindViewHolder.
 * Both controls report the row's position and its model and differ only in the Boolean flag. The
 * lambda type accepts a null model, but this adapter always passes the bound item.
 */
package com.dornevan.lerni.ui.listadapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.utils.extensions.inflateLayout

// The Boolean passed to clickListener is true for delete and false for edit.
class WordExampleAdapter(private val clickListener: (Int, WordModel.WordExampleModel?, Boolean) -> Unit): ListAdapter<WordModel.WordExampleModel, WordExampleAdapter.WordExampleViewHolder>(
    BaseDiffCallback()
) {
    class WordExampleViewHolder(parent: ViewGroup, viewType: Int) :
        RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        fun bind(
            wordExampleModel: WordModel.WordExampleModel,
            clickListener: (Int, WordModel.WordExampleModel?, Boolean) -> Unit,
        ) {
            // A sentence "Hallo" with the translation "Hello" becomes "Hallo\nHello\n\n": two
            // lines followed by one blank line of padding.
            itemView.findViewById<TextView>(R.id.wordinfo_item_text).text = wordExampleModel.sentence + "\n" + wordExampleModel.translation + "\n\n"
            itemView.findViewById<TextView>(R.id.wordinfo_item_delete).setOnClickListener {
                // adapterPosition is read at click time. It is NO_POSITION (-1) if the row no
                // longer maps to an item.
                clickListener(adapterPosition, wordExampleModel, true)
            }
            itemView.findViewById<TextView>(R.id.wordinfo_item_edit).setOnClickListener {
                clickListener(adapterPosition, wordExampleModel, false)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordExampleViewHolder {
        // Only list_item_word_info_edit is used, and the given viewType is ignored.
        return WordExampleViewHolder(
            parent,
            R.layout.list_item_word_info_edit,
        )
    }

    override fun onBindViewHolder(holder: WordExampleViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }
}
