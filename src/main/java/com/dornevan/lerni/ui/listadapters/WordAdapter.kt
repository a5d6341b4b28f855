/*
 * Binds WordModel rows that show the word, its translation, an optional picture and an optional
 * sound control. Each holder keeps the Disposable of its picture load, and the adapter disposes it
 * when the row leaves the window. Taps on the details area send the model to onWordClick. Taps on
 * the sound area send the sound URL and the row view to onSoundClick.
 */
package com.dornevan.lerni.ui.listadapters

import android.content.Context
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.utils.extensions.inflateLayout
import com.dornevan.lerni.utils.extensions.observeOnMainThread
import com.dornevan.lerni.utils.extensions.subscribeOnIo
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class WordAdapter(
    private val onWordClick: (model: WordModel) -> Unit,
    private val onSoundClick: (wordSoundUrl: String, itemView: View) -> Unit
) : ListAdapter<WordModel, WordAdapter.WordViewHolder>(BaseDiffCallback()) {
    class WordViewHolder(parent: ViewGroup, viewType: Int, private val context: Context) :
        RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        /**
         * Holds the latest picture-load subscription. Each bind with a picture overwrites it, and
         * onViewDetachedFromWindow disposes it.
         */
        var disposable: Disposable? = null
        private var mediaPlayer: MediaPlayer? = null
        fun bind(
            wordModel: WordModel,
            clickListener: (WordModel) -> Unit,
            soundClickListener: (wordSoundUrl: String, itemView: View) -> Unit
        ) {
            if (wordModel.picture != null) {
                // Build the Picasso request off the main thread, then load it into the image view.
                disposable = Single.fromCallable {
                    // The callable only returns a configured RequestCreator, and into runs later
                    // in onSuccess. The same example_word_img drawable is shown while loading and
                    // on failure. fit with centerCrop scales the image to fill the view's measured
                    // size.
                    Picasso.get().load(wordModel.picture).placeholder(R.drawable.example_word_img)
                        .error(R.drawable.example_word_img).fit().centerCrop()

                }.subscribeOnIo().observeOnMainThread().subscribeBy(onSuccess = {
                    it.into(itemView.findViewById<ImageView>(R.id.image_worditem))
                }, onError = {})
            } else {
                // A recycled row shows the placeholder, not an earlier word's picture.
                itemView.findViewById<ImageView>(R.id.image_worditem).setImageResource(R.drawable.example_word_img)
            }
            // The sound icon and its click area are wired only for words that have a sound URL;
            // a recycled row without one loses both.
            if (wordModel.sound != null) {
                itemView.findViewById<ImageView>(R.id.sound_img).visibility =
                    View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.worditem_layout_sound)
                    .setOnClickListener {
                        // The URL is captured from this bind, so a click always passes the sound
                        // of the word last bound to this row.
                        soundClickListener(wordModel.sound, itemView)

                    }
            } else {
                itemView.findViewById<ImageView>(R.id.sound_img).visibility = View.GONE
                itemView.findViewById<ConstraintLayout>(R.id.worditem_layout_sound).setOnClickListener(null)
            }

            itemView.findViewById<TextView>(R.id.text_worditem_from).text = wordModel.word
            itemView.findViewById<TextView>(R.id.text_worditem_to).text = wordModel.translation
            itemView.findViewById<ConstraintLayout>(R.id.worditem_layout_details)
                .setOnClickListener {
                    // The lambda captures this bind's model. Rebinding replaces the listener, so a
                    // tap never reports a word the row showed earlier.
                    clickListener(wordModel)
                }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
        // The layout id goes in the viewType slot, and the adapter's real viewType is ignored.
        return WordViewHolder(
            parent,
            R.layout.list_item_word,
            parent.context
        )
    }

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        holder.bind(getItem(position), onWordClick, onSoundClick)
    }

    override fun onViewDetachedFromWindow(holder: WordViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Disposing stops a load that is still pending, so its onSuccess never calls into on a row
        // that has scrolled away. A load that has already finished is not undone.
        holder.disposable?.dispose()
    }

}
