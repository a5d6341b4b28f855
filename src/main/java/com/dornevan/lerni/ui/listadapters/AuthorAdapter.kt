/*
 * Shows a list of accounts: each row holds the nickname built by AccountUtils and the account's
 * status text, and hands the tapped account to the caller's callback. BaseDiffCallback matches
 * rows by getId and rebinds every matched row.
 */
package com.dornevan.lerni.ui.listadapters

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.extensions.inflateLayout
import kotlinx.android.synthetic.main.list_item_author.view.*

class AuthorAdapter(private val clickListener: (AccountInfoModel) -> Unit) : ListAdapter<AccountInfoModel, AuthorAdapter.AuthorViewHolder>(BaseDiffCallback()) {

    // Every row inflates list_item_author. The viewType argument is unused, and the layout id is
    // passed in through the holder's viewType parameter.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AuthorViewHolder(parent, R.layout.list_item_author, parent.context)
    override fun onBindViewHolder(holder: AuthorViewHolder, position: Int) = holder.bind(getItem(position), clickListener)

    class AuthorViewHolder(parent: ViewGroup, @LayoutRes viewType: Int, private val context: Context) : RecyclerView.ViewHolder(parent.inflateLayout(viewType)) {

        fun bind(accountInfoModel: AccountInfoModel, clickListener: (AccountInfoModel) -> Unit) {
            itemView.authoritem_name.text = AccountUtils.getNick(accountInfoModel)
            itemView.authoritem_points.text = accountInfoModel.status
            // The listener is replaced on each bind, so a recycled row reports the account it
            // shows now.
            itemView.setOnClickListener { clickListener(accountInfoModel) }
        }
    }
}
