/*
 * Shows tags as clickable rows. Each row's text is the model's tag string, and a click anywhere on
 * the row passes that row's TagListModel to the clickListener given to the adapter.
 */
package com.dornevan.lerni.ui.listadapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.utils.extensions.inflateLayout

class TagAdapter(private val clickListener: (TagListModel) -> Unit)
    : ListAdapter<TagListModel, TagAdapter.TagViewHolder>(BaseDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(parent, R.layout.list_item_tag)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position), clickListener)
    }

    class TagViewHolder(parent: ViewGroup, viewType: Int)
        : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {
            fun bind(tagListModel: TagListModel, clickListener: (TagListModel) -> Unit) {
                itemView.findViewById<TextView>(R.id.tagitem_name).text = tagListModel.tag
                // The click listener is replaced on each bind, so a recycled row always reports
                // the model it currently shows.
                itemView.setOnClickListener { clickListener.invoke(tagListModel) }
            }
        }
}
