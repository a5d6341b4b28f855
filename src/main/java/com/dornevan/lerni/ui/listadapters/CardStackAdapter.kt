/*
 * Binds word cards for a learning stack. Each card shows the word, its translation and its example
 * count with a matching label, plus an optional picture and an optional sound button. Sound taps
 * go to the caller's callback along with the card view. The Picasso request is built on an IO
 * thread and loaded into the image on the main thread. setClickable, which adds bottom-sheet taps,
 * is called only when the holder is at adapter position 0.
 */
package com.dornevan.lerni.ui.listadapters

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.utils.BottomSheetUtils
import com.dornevan.lerni.utils.extensions.inflateLayout
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.setVisible
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.android.synthetic.main.list_item_learn_word.view.*

class CardStackAdapter(
        private val soundClickListener: (url:String, v: View) -> Unit)
    : ListAdapter<WordModel, CardStackAdapter.CardViewHolder>(BaseDiffCallback())
{
    // Every card inflates list_item_learn_word, whatever viewType is.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder = CardViewHolder(parent, R.layout.list_item_learn_word)

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bind(getItem(position), soundClickListener)
    }

    class CardViewHolder(parent: ViewGroup, @LayoutRes viewType: Int) : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        private var mediaPlayer: MediaPlayer? = null
        /**
         * Set first in each bind. The setClickable listeners read it at tap time, so they show the
         * word bound last.
         */
        lateinit var wordModel: WordModel

        fun setClickable(){
            itemView.learn_example_count_layout.setOnClickListener {
                BottomSheetUtils.createBSDWithExamples(itemView.context, wordModel.examples).show()
            }
            itemView.learn_translation_layout.setOnClickListener {
                BottomSheetUtils.createBSDTextView(itemView.context, wordModel.translation).show()
            }
            itemView.learn_item_word_expand.setOnClickListener {
                BottomSheetUtils.createBSDTextView(itemView.context, wordModel.word).show()
            }
            // The visibility check runs in post so that lineCount is read after layout. The expand
            // button shows only when the word wraps past two lines.
            itemView.learn_item_word.post {
                itemView.learn_item_word_expand.setVisible(itemView.learn_item_word.lineCount > 2)
            }
        }

        fun bind(bindWordModel: WordModel, soundClickListener: (url:String, v: View) -> Unit) {
            wordModel = bindWordModel
            itemView.apply {
                learn_item_word.apply {
                    // Lets a long word scroll inside its view.
                    movementMethod = ScrollingMovementMethod()
                    text = wordModel.word
                }
                learn_item_translation.text = wordModel.translation
                learn_example_count_text.text = wordModel.examples.size.toString()
                // A word with no examples hides the count block.
                learn_example_count_layout.visibility = if (wordModel.examples.size == 0) View.GONE else View.VISIBLE
                // One example uses exc_1 and two use exc_2. Any other count uses exc_3, so five
                // examples show "5" with exc_3.
                learn_example_text.text = when (wordModel.examples.size) {
                    1 -> context.getString(R.string.exc_1)
                    2 -> context.getString(R.string.exc_2)
                    else -> context.getString(R.string.exc_3)
                }
                // With a picture, the card image block is shown. The placeholder and the error
                // image are both example_word_img.
                if (wordModel.picture != null) {
                    learn_item_card_img.visibility = View.VISIBLE
                    Single.fromCallable {
                        Picasso.get()
                                .load(wordModel.picture)
                                .placeholder(R.drawable.example_word_img).error(R.drawable.example_word_img).fit()
                                .centerCrop()
                    }.subscribeOnIo().observeOnMainThread().subscribeBy(
                            onError = {
                            },
                            onSuccess = { requestCreator ->
                                requestCreator.into(learn_item_img)
                            }
                    )
                }
                else learn_item_card_img.visibility = View.GONE
                if (wordModel.sound != null) {
                    sound_img.visibility = View.VISIBLE
                    // The URL is read again at tap time from the current word.
                    learn_sound.setOnClickListener {
                        soundClickListener(wordModel.sound!!, itemView)
                    }
                } else {
                    // A recycled card keeps no icon or listener from an earlier word's sound.
                    sound_img.visibility = View.GONE
                    learn_sound.setOnClickListener(null)
                }
                // Uses adapterPosition as it stands during this bind.
                if (adapterPosition == 0)setClickable()
            }

        }
    }
}
