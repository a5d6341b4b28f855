/*
 * Shows one author's word lists as a paged vertical list, together with the author's name, status,
 * language flag and a share button. A tapped list either opens its detail screen or, in picker
 * mode, has its id handed to an activity-scoped shared view model. onCreate attaches observers and
 * reads the author id and mode from the arguments, and initData wires the views and fetches the
 * first page when nothing is cached. Later pages load on scroll through getData, which is gated by
 * isLoadingLists (cleared when a new list arrives) and by stopDownload (set once a fetch reports
 * zero items).
 */
package com.dornevan.lerni.ui.author_wordlist

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.listadapters.WordListAdapter
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.Consts
import com.dornevan.lerni.utils.LoadDataScrollListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible

@Suppress("PrivatePropertyName")
class AuthorWordListsFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_authorwordlist

    private lateinit var viewModel: AuthorWordListViewModel
    private lateinit var pickListViewModel: PickWordListSharedViewModel
    /**
     * Set by getData before a request and cleared only in populateListData, so scroll events while
     * a page is pending start no second request.
     */
    private var isLoadingLists: Boolean = false
    /**
     * True after the view model reports a fetch size of zero; getData then skips every further
     * request.
     */
    private var stopDownload = false
    private val wordListAdapter: WordListAdapter by lazy {
        WordListAdapter(
            {
                // In picker mode the fragment does not navigate itself; it only publishes the
                // tapped list's id.
                if (viewModel.pickerMode) {
                    // return picked list
                    pickListViewModel.setPickedListId(it.id)
                } else {
                    val action =
                        AuthorWordListsFragmentDirections.actionAuthorWordListFragmentToWordListDetailFragment(
                            it.id
                        )
                    navigateTo(action)
                }
            },
            {
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while the picker view model below is scoped to the activity so
        // the picked id is visible outside this screen.
        viewModel = ViewModelProvider(
            this,
            (requireActivity() as BaseActivity).viewModelFactory
        ).get(AuthorWordListViewModel::class.java).apply {
            observe(errorLD, ::showError)
            observe(currentAccountLD, ::populateAccountInfo)
            observe(languageLiveData, ::setLanguageIcon)
            observe(currentWordListLD, ::populateListData)
            observe(wordlistCurrentFetchSizeLD, ::setStopDownload)
        }
        pickListViewModel = ViewModelProvider(
            requireActivity(),
            (requireActivity() as BaseActivity).viewModelFactory
        ).get(PickWordListSharedViewModel::class.java)

        val navArgs by navArgs<AuthorWordListsFragmentArgs>()

        // The raw "id" argument must be present; a missing value throws here.
        viewModel.authorId = requireArguments().getString("id")!!
        viewModel.pickerMode = navArgs.isModePickList
    }

    override fun initData() {

        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setVisible(true)
        requireView().findViewById<TextView>(R.id.toolbar_title).text =
                getString(R.string.alert_authorLists)
        requireView().findViewById<ImageButton>(R.id.toolbar_share_btn).setVisible(true)
        viewModel.getLanguageInfo()

        requireView().findViewById<RecyclerView>(R.id.authorwordlist_rv).run {
            adapter = wordListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        // When the view model already holds lists, no request is made and the cached account info
        // is applied directly.
        if (viewModel.currentWordListLD.value!!.isEmpty()) getData()
        if (viewModel.currentAccountLD.value != null)   populateAccountInfo(viewModel.currentAccountLD.value!!)

    }

    private fun populateAccountInfo(accountInfo: AccountInfoModel) {
        requireView().findViewById<TextView>(R.id.profile_username_textview).text =
            AccountUtils.getName(accountInfo)
        requireView().findViewById<TextView>(R.id.profile_status_text).text = accountInfo.status
        // The share listener is replaced each time account info arrives, so it always sends the
        // latest shareUrl as plain text through a system chooser.
        accountInfo.run {
            requireView().findViewById<ImageButton>(R.id.toolbar_share_btn).setOnClickListener {
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareUrl)
                    type = "text/plain"
                }
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }
        }
    }

    private fun setLanguageIcon(languageChoice: LanguageModel.LanguageChoice) {
        // Languages without a flag resource leave the image as it was.
        languageChoice.langEnum.flagRes?.let {
            requireView().findViewById<ImageView>(R.id.profile_language_image)
                .setImageResource(it)
        }
    }

    override fun initClicks() {
        requireView().findViewById<NestedScrollView>(R.id.authorwordlist_scroll)
            .setOnScrollChangeListener(
                LoadDataScrollListener {
                    // getData checks the loading flag again and also honours stopDownload.
                    if (isLoadingLists.not()) getData()
                }
            )
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn)
            .setOnClickListener { navigateUp() }
    }

    private fun getData() {
        if (isLoadingLists.not() && stopDownload.not()) {
            isLoadingLists = true
            // Requests the range from the current count to count plus page size; with 40 lists
            // loaded and a page size of 20, this asks for 40 to 60.
            viewModel.getWordList(
                viewModel.currentWordListLD.value!!.size,
                viewModel.currentWordListLD.value!!.size + Consts.PAGINATION_LIST_SIZE
            )
        }
    }

    private fun populateListData(wordLists: List<WordListListModel>) {
        wordListAdapter.submitList(wordLists)
        // Receiving a new list is what marks the pending load as finished.
        isLoadingLists = false
    }

    /**
     * Any nonzero fetch size allows loading again.
     */
    private fun setStopDownload(fetchSize: Int) { stopDownload = fetchSize == 0 }
}
