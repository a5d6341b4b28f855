/*
 * Binds word-list summaries into RecyclerView rows, letting ListAdapter diff successive lists with
 * BaseDiffCallback. onCreateViewHolder builds a holder that inflates the row layout, and
 * onBindViewHolder hands each item plus both click callbacks to bind. bind fills the title,
 * known-words progress, like checkbox, word count, tint, cover image and author nick. Listeners
 * are set again on every bind, so a recycled row reports the item it currently shows.
 */
package com.dornevan.lerni.ui.listadapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.extensions.inflateLayout
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.list_item_wordlist.view.*

import kotlin.math.roundToInt

class WordListAdapter(private val clickListener: (WordListListModel) -> Unit,
                      private val likeClickListener: (WordListListModel) -> Unit) :
        ListAdapter<WordListListModel, WordListAdapter.WordListViewHolder>(BaseDiffCallback()) {


    /**
     * The layout id travels in the holder's viewType parameter, which it inflates; the adapter's
     * own viewType argument goes unused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordListViewHolder {
        return WordListViewHolder(parent, R.layout.list_item_wordlist, parent.context)
    }


    override fun onBindViewHolder(holder: WordListViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener, likeClickListener)
    }


    class WordListViewHolder(parent: ViewGroup, viewType: Int, private val context: Context)
        : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        fun bind(
            wordListModel: WordListListModel,
            clickListener: (WordListListModel) -> Unit,
            likeClickListener: (WordListListModel) -> Unit
        ) {
            itemView.wordlist_item_title.text = wordListModel.name
            // Progress is reset before the optional update because rows are recycled. An empty
            // list skips the division and stays at 0, while 3 known of 8 gives 37.5, rounded to
            // 38.
            itemView.wordlist_item_progressbar.setProgressBar(0)
            if (wordListModel.wordsCount != 0)
                itemView.wordlist_item_progressbar.setProgressBar(((wordListModel.wordsKnown.toFloat() / wordListModel.wordsCount.toFloat()) * 100.0F).roundToInt())
            // Only owned lists show the like checkbox; for other lists the whole checkbox layout
            // is hidden.
            if (wordListModel.owned) {
                itemView.wordlist_item_liked_checbox_layout.visibility = VISIBLE
                itemView.wordlist_item_liked_checkbox.isChecked = wordListModel.liked
                itemView.wordlist_item_liked_checkbox.setOnClickListener { likeClickListener(wordListModel) }
            } else {
                itemView.wordlist_item_liked_checbox_layout.visibility = GONE
            }
            itemView.wordlist_item_wordcount.text = wordListModel.wordsCount.toString()
            // The colour is stored without a leading '#', so one is prefixed before parsing.
            // Color.parseColor throws IllegalArgumentException if the result is malformed.
            itemView.wordlist_item_background.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#" + wordListModel.color))
            // fit() waits until the image view has been measured, then scales the image to it and
            // crops it to the centre.
            Picasso.get().load(wordListModel.image).fit().centerCrop().into(itemView.wordlist_item_image)
            itemView.wordlist_item_author.text = AccountUtils.getNick(wordListModel.author)

            itemView.setOnClickListener { clickListener(wordListModel) }

        }
    }

}
