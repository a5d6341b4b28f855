/*
 * Lists languages, each with a flag, a name and a checkbox, and allows one row to be picked at a
 * time. The adapter keeps the picked position in currentPick, starting from orgPick. Each row
 * compares its own position with it when bound. A tap by the user moves the pick and rebinds the
 * old row so its box clears. The click listener gets the picked model, or null when the user
 * unchecks the current pick.
 */
package com.dornevan.lerni.ui.language

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.utils.extensions.inflateLayout

class LanguageAdapter(
    orgPick: Int,
    private val clickListener: (LanguageModel?) -> Unit
) :
    ListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder>(LanguageDiffCallback()) {

    /**
     * This is a list position, not an item identity, so it does not follow an item when the list
     * is resubmitted.
     */
    var currentPick = orgPick

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            parent,
            R.layout.list_item_language,
            this@LanguageAdapter
        )
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, clickListener)
    }

    class LanguageViewHolder(
        private val parent: ViewGroup,
        layoutId: Int,
        private val languageAdapter: LanguageAdapter
    ) : RecyclerView.ViewHolder(parent.inflateLayout(layoutId)) {

        fun bind(languageModel: LanguageModel, clickListener: (LanguageModel?) -> Unit) {

            // With a null flagRes no drawable is set, and the ImageView keeps its current image.
            languageModel.language.langEnum.flagRes?.let { flagRes ->
                itemView.findViewById<ImageView>(R.id.language_flag).setImageDrawable(
                    ContextCompat.getDrawable(
                        parent.context,
                        flagRes
                    )
                )
            }

            itemView.findViewById<TextView>(R.id.language_name).text =
                languageModel.name

            // The checked state comes only from currentPick, never from the model. Setting it here
            // can fire the listener left on a recycled view by an earlier bind.
            itemView.findViewById<CheckBox>(R.id.language_radio).isChecked =
                languageAdapter.currentPick == adapterPosition

            itemView.findViewById<CheckBox>(R.id.language_radio)
                .setOnCheckedChangeListener { checkBox, isChecked ->

                    if (!checkBox.isPressed)
                        // Changes not caused by a press, such as the isChecked assignment during
                        // binding, are ignored here, so binding never reports a pick.
                        return@setOnCheckedChangeListener


                    if (isChecked) {
                        // For example, with currentPick 2, a tap on row 5 sets currentPick to 5
                        // and rebinds row 2 unchecked. Row 5's box is already checked by the tap
                        // itself.
                        if (languageAdapter.currentPick != adapterPosition) {
                            val oldPick = languageAdapter.currentPick
                            languageAdapter.currentPick = adapterPosition

                            languageAdapter.notifyItemChanged(oldPick)
                        }

                        clickListener(languageModel)
                    } else {
                        // Unchecking leaves currentPick unchanged, so the same row binds as
                        // checked again on its next rebind.
                        clickListener(null)
                    }
                }

            itemView.setOnClickListener {
                // Marking the box pressed lets a tap anywhere on the row pass the guard; it is
                // released after, so a later rebind's isChecked change does not pass it.
                itemView.findViewById<CheckBox>(R.id.language_radio).isPressed = true
                // performClick toggles the box, so tapping an already checked row unchecks it and
                // reports null.
                itemView.findViewById<CheckBox>(R.id.language_radio).performClick()
                itemView.findViewById<CheckBox>(R.id.language_radio).isPressed = false
            }
        }
    }
}
