/*
 * Shows each TagListModel as a row whose chip reads the tag with a leading "#", plus delete and
 * edit controls. The constructor lambda is handed to every holder in onBindViewHolder. Both
 * controls report the row's position and its model and differ only in the Boolean flag.
 */
package com.dornevan.lerni.ui.listadapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.utils.extensions.inflateLayout
import com.google.android.material.chip.Chip

// The Boolean passed to clickListener is true for delete and false for edit.
class TagEditAdapter(private val clickListener: (position: Int, model: TagListModel, delete: Boolean) -> Unit): ListAdapter<TagListModel, TagEditAdapter.TagEditViewHolder>(
    BaseDiffCallback()
) {
    /**
     * The viewType argument is passed to inflateLayout as the layout resource to build.
     */
    class TagEditViewHolder(parent: ViewGroup, viewType: Int) :
        RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        fun bind(
            tagDetailModel: TagListModel,
            clickListener: (Int, TagListModel, Boolean) -> Unit
        ) {
            // A tag "kotlin" is shown as "#kotlin".
            itemView.findViewById<Chip>(R.id.tagdetail_item_chip).text = "#" + tagDetailModel.tag
            itemView.findViewById<TextView>(R.id.tagdetail_item_delete).setOnClickListener {
                // adapterPosition is read when the click happens, not at bind time, so it follows
                // later moves in the list. RecyclerView reports NO_POSITION (-1) if the holder no
                // longer maps to an item.
                clickListener(adapterPosition, tagDetailModel, true)
            }
            itemView.findViewById<TextView>(R.id.tagdetail_item_edit).setOnClickListener {
                clickListener(adapterPosition, tagDetailModel, false)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagEditViewHolder {
        // The incoming viewType is ignored, so every row uses list_item_tagdetail.
        return TagEditViewHolder(parent, R.layout.list_item_tagdetail)
    }

    override fun onBindViewHolder(holder: TagEditViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }
}
