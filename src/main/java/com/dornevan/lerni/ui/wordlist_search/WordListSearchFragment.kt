/*
 * Runs a search screen with four tabs: a combined "all" view and separate word-list, tag and
 * author lists. The current phrase, tab position and picker flag live in WordListSearchViewModel.
 * Each text change or tab change calls search(), which requests the first page for the active tab.
 * Results return through LiveData observers into the populate methods, and checkIfAllEmpty then
 * settles the progress indicator and the empty placeholder. The scroll listener pages further
 * through downloadMoreData, gated by isLoading and stopDownload. In picker mode a tapped word list
 * is reported to the activity-scoped PickWordListSharedViewModel instead of being opened.
 */
package com.dornevan.lerni.ui.wordlist_search

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.listadapters.AuthorAdapter
import com.dornevan.lerni.ui.listadapters.TagAdapter
import com.dornevan.lerni.ui.listadapters.WordListAdapter
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.utils.Consts
import com.dornevan.lerni.utils.LoadDataScrollListener
import com.dornevan.lerni.utils.SimpleOnTabSelectedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.fragment_wordlistsearch.*

class WordListSearchFragment : BaseFragment() {

    // Tab indexes are compared directly with TabLayout positions, so they must follow the order of
    // the tabs in the layout.
    companion object {
        const val TAB_ALL = 0
        const val TAB_WORDLISTS = 1
        const val TAB_TAGS = 2
        const val TAB_AUTHORS = 3
    }

    override val layoutId: Int
        get() = R.layout.fragment_wordlistsearch

    private lateinit var viewModel: WordListSearchViewModel
    // Taken from the activity's ViewModelProvider, so other fragments in the same activity see the
    // picked list id.
    private lateinit var pickListViewModel: PickWordListSharedViewModel

    // isLoading is true from the start of downloadMoreData until the next completeDownloadLD
    // emission, which keeps page requests from overlapping. stopDownload holds the last completion
    // flag, and changeTab resets both.
    private var isLoading: Boolean = false
    private var stopDownload: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every result stream ends in a populate method or a flag setter below, which keeps
        // rendering out of the view model.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory)
            .get(WordListSearchViewModel::class.java).apply {
                observe(errorLD) { showException(it) }
                observe(wordlistLD) { populateWordLists(it) }
                observe(authorsLD) { populateAuthors(it) }
                observe(tagsLD) { populateTags(it) }
                observe(completeDownloadLD) { setCompleteDownload(it) }
            }
        pickListViewModel = ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory)
            .get(PickWordListSharedViewModel::class.java)

        // The arguments are written into the view model each time onCreate runs, so the start tab
        // and phrase replace whatever values it held before.
        val args: WordListSearchFragmentArgs by navArgs()
        viewModel.pickerMode = args.isModePickList
        viewModel.currentTabPosition = args.startTab
        viewModel.currentSearchPhrase = args.startPhrase
    }

    // All three result sections start hidden. A populate method reveals a section only when it has
    // items for the current tab.
    override fun initData() {
        toolbar.visibility = View.GONE
        wordlistsearch_wordlists_layout.visibility = View.GONE
        wordlistsearch_authors_layout.visibility = View.GONE
        wordlistsearch_tags_layout.visibility = View.GONE
        initPicker()
        initAdapters()
        initCurrentSearch()
    }

    private fun initPicker() {
        if (!viewModel.pickerMode)
            toolbar_back_btn.visibility = View.VISIBLE
    }

    private fun initCurrentSearch() {
        // The populate methods compare each result's phrase with this box's text, so the box must
        // carry the same phrase as currentSearchPhrase.
        wordlistsearch_search_view.setQuery(viewModel.currentSearchPhrase, true)
        val selectedIndex = wordlistsearch_tablayout.selectedTabPosition
        // Selecting a different tab fires onTabSelected once the listener is attached, which runs
        // changeTab. The explicit search() below covers the case where the tab already matches.
        if (selectedIndex != viewModel.currentTabPosition)
            selectTab(viewModel.currentTabPosition)
        search()
    }



    // The first lambda handles a row tap and the second a like toggle. In picker mode a tap
    // publishes the id rather than opening the detail screen.
    private val wordlistAdapter by lazy {
        WordListAdapter({ item ->
            if (!viewModel.pickerMode) {
                goToList(item)
            } else {
                pickListViewModel.setPickedListId(item.id)
            }
        }, { item ->
            viewModel.toggleLike(item.id)
        })
    }

    private val authorAdapter by lazy {
        AuthorAdapter { item ->
            navigateTo(WordListSearchFragmentDirections
                .actionWordListSearchFragmentToAuthorWordListFragment(item.id,
                    viewModel.pickerMode))
        }
    }

    private val tagAdapter by lazy {
        TagAdapter { item ->
            selectTab(TAB_WORDLISTS)
            changeTab(TAB_WORDLISTS, item.tag)
        }
    }

    private fun initAdapters() {
        wordlistsearch_list_rv.apply {
            adapter = wordlistAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        wordlistsearch_authors_rv.apply {
            adapter = authorAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        wordlistsearch_tags_rv.apply {
            adapter = tagAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }
    }



    // Resets the paging flags for the new tab and reuses the current phrase, except that a leading
    // '#' is dropped outside the word-list tab. For example, "#food" becomes "food" on TAB_TAGS
    // but stays "#food" on TAB_WORDLISTS, and an empty phrase stays "".
    internal fun changeTab(tabPosition: Int, searchPhrase: String? = null) {
        stopDownload = false
        isLoading = false
        viewModel.currentTabPosition = tabPosition

        val oldSearchPhrase =
            if (viewModel.currentSearchPhrase.isNotEmpty()) {
                if ((viewModel.currentSearchPhrase[0] == '#') && (tabPosition != TAB_WORDLISTS))
                    viewModel.currentSearchPhrase.replaceFirst("#", "")
                else viewModel.currentSearchPhrase
            } else ""

        val newSearchPhrase = searchPhrase ?: oldSearchPhrase
        // When the text actually changes, onQueryTextChange also stores it and searches. The
        // explicit search() below covers an unchanged phrase.
        wordlistsearch_search_view.setQuery(newSearchPhrase, true)
        search()
    }



    override fun initClicks() {
        toolbar_back_btn.setOnClickListener {
            navigateUp()
        }

        // Touching the scroll area drops focus and hides the keyboard. Returning false lets the
        // touch go on to scroll.
        wordlistsearch_scroll_layout.setOnTouchListener { _, _ ->
            toggleSearchFocus(false)
            false
        }

        wordlistsearch_tablayout.addOnTabSelectedListener(object : SimpleOnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                toggleSearchFocus(false)
                changeTab(tab!!.position)
            }
        })

        // Looks up the SearchView's inner text field by its platform id so that focus changes of
        // the field itself can be followed.
        val searchEditTextId = wordlistsearch_search_view.context.resources.getIdentifier("android:id/search_src_text", null, null)
        wordlistsearch_search_view.findViewById<EditText>(searchEditTextId).setOnFocusChangeListener { _, hasFocus ->
            toggleSearchFocus(hasFocus)
        }
        wordlistsearch_search_view.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Submitting only hides the keyboard, since searching already happens on each text
            // change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                toggleSearchFocus(false)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text is stored as empty, so changeTab's isNotEmpty check guards its index-0
                // read.
                viewModel.currentSearchPhrase = newText ?: ""
                search()
                return true
            }

        })

        wordlistsearch_scroll_layout.setOnScrollChangeListener(LoadDataScrollListener {
            // Skips the request while a page is in flight or after the view model has reported
            // completion.
            if (!(isLoading || stopDownload))
                downloadMoreData()

        })

        wordlistsearch_more_lists_btn.setOnClickListener {
            // With the tab listener attached, selectTab already runs changeTab for the new tab.
            // This call then runs it again with the same arguments; the same pattern repeats for
            // the tag and author buttons.
            selectTab(TAB_WORDLISTS)
            changeTab(TAB_WORDLISTS)
        }

        wordlistsearch_more_tags_btn.setOnClickListener {
            selectTab(TAB_TAGS)
            changeTab(TAB_TAGS)
        }

        wordlistsearch_more_authors_btn.setOnClickListener {
            selectTab(TAB_AUTHORS)
            changeTab(TAB_AUTHORS)
        }
    }

    // Always asks for the first page (offset 0) with the tab's page size. TAB_ALL, or any unknown
    // position, goes to searchAll with no paging arguments. The progress indicator is hidden again
    // by checkIfAllEmpty or showException.
    private fun search() {
        wordlistsearch_progress.setVisible(true)
        when (viewModel.currentTabPosition) {
            TAB_AUTHORS -> viewModel.searchAuthors(viewModel.currentSearchPhrase,
                offset = 0,
                limit = Consts.PAGINATION_AUTHOR_SIZE)

            TAB_TAGS -> viewModel.searchTags(viewModel.currentSearchPhrase,
                offset = 0,
                limit = Consts.PAGINATION_TAG_SIZE)

            TAB_WORDLISTS -> viewModel.searchWordList(viewModel.currentSearchPhrase,
                offset = 0,
                limit = Consts.PAGINATION_LIST_SIZE)

            else -> viewModel.searchAll(viewModel.currentSearchPhrase)
        }
    }

    private fun downloadMoreData() {
        if (viewModel.currentTabPosition == TAB_ALL) return

        isLoading = true
        wordlistsearch_progress.setVisible(true)
        // The next page starts after the items already shown. The !! assumes the tab's LiveData
        // already holds a first result.
        val oldItemsSize =
            when (viewModel.currentTabPosition) {
                TAB_AUTHORS -> viewModel.authorsLD.value!!.dataList.size
                TAB_TAGS -> viewModel.tagsLD.value!!.dataList.size
                TAB_WORDLISTS -> viewModel.wordlistLD.value!!.dataList.size
                else -> 0
            }
        // The limit grows with the loaded count. For example, with 20 word lists loaded and list
        // page size P, the request is offset 20 and limit 20 + P.
        val newLimit =
            when (viewModel.currentTabPosition) {
                TAB_WORDLISTS -> oldItemsSize + Consts.PAGINATION_LIST_SIZE
                TAB_TAGS -> oldItemsSize + Consts.PAGINATION_TAG_SIZE
                TAB_AUTHORS -> oldItemsSize + Consts.PAGINATION_AUTHOR_SIZE
                else -> 0
            }
        // erase = false is passed here, while search() relies on the view model's default for
        // erase.
        when (viewModel.currentTabPosition) {
            TAB_AUTHORS -> viewModel.searchAuthors(viewModel.currentSearchPhrase,
                offset = oldItemsSize,
                limit = newLimit,
                erase = false)

            TAB_TAGS -> viewModel.searchTags(viewModel.currentSearchPhrase,
                offset = oldItemsSize,
                limit = newLimit,
                erase = false)

            TAB_WORDLISTS -> viewModel.searchWordList(viewModel.currentSearchPhrase,
                offset = oldItemsSize,
                limit = newLimit,
                erase = false)
        }
    }

    internal fun selectTab(position: Int) {
        // Throws if no tab exists at the position.
        wordlistsearch_tablayout.getTabAt(position)!!.select()
    }



    // Only restores the toolbar. Hiding it is done by toggleSearchFocus when the search box gains
    // focus.
    override fun handleKeyboardVisibilityChange(isOpen: Boolean) {
        if (!isOpen)
            toolbar.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Each resume focuses the search box and asks for the soft keyboard.
        toggleSearchFocus(true)
    }

    private fun toggleSearchFocus(focus: Boolean) {
        toolbar.setVisible(!focus)

        val imm = requireContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (focus) {
            wordlistsearch_search_view.requestFocus()
            imm.showSoftInput(wordlistsearch_search_view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            wordlistsearch_search_view.clearFocus()
            imm.hideSoftInputFromWindow(wordlistsearch_search_view.windowToken, 0)
        }
    }

    private fun populateWordLists(searchResult: WordListSearchViewModel.SearchResult<WordListDetailModel>) {
        // A result for an older phrase leaves the lists untouched, but checkIfAllEmpty still runs
        // and hides the progress indicator.
        if (searchResult.searchPhrase == wordlistsearch_search_view.query.toString()) {
            // A section is shown only when it has items and the current tab is either All or its
            // own tab.
            wordlistsearch_wordlists_layout.setVisible(searchResult.dataList.isNotEmpty()
                    && (viewModel.currentTabPosition in listOf(TAB_ALL, TAB_WORDLISTS)))

            wordlistAdapter.submitList(searchResult.dataList.map { it.mapToWordListListModel() })

            // The "more" button is hidden on its own tab, where the full list is already
            // displayed.
            wordlistsearch_more_lists_btn.setVisible(wordlistsearch_tablayout.selectedTabPosition != TAB_WORDLISTS)
        }

        checkIfAllEmpty()
    }

    private fun populateAuthors(searchResult: WordListSearchViewModel.SearchResult<AccountInfoModel>) {
        if (searchResult.searchPhrase == wordlistsearch_search_view.query.toString()) {
            wordlistsearch_authors_layout.setVisible(searchResult.dataList.isNotEmpty()
                    && viewModel.currentTabPosition in listOf(TAB_ALL, TAB_AUTHORS))

            authorAdapter.submitList(searchResult.dataList)

            wordlistsearch_more_authors_btn.setVisible(wordlistsearch_tablayout.selectedTabPosition != TAB_AUTHORS)
        }

        checkIfAllEmpty()
    }

    private fun populateTags(searchResult: WordListSearchViewModel.SearchResult<TagListModel>) {
        if (searchResult.searchPhrase == wordlistsearch_search_view.query.toString()) {
            wordlistsearch_tags_layout.setVisible(searchResult.dataList.isNotEmpty()
                    && viewModel.currentTabPosition in listOf(TAB_ALL, TAB_TAGS))

            tagAdapter.submitList(searchResult.dataList)
            wordlistsearch_more_tags_btn.setVisible(wordlistsearch_tablayout.selectedTabPosition != TAB_TAGS)
        }

        checkIfAllEmpty()
    }

    private fun checkIfAllEmpty() {
        wordlistsearch_progress.setVisible(false)
        // The placeholder is decided only once all three streams hold a value. It appears only
        // when all three lists are empty, including the last results of tabs not currently shown.
        if (viewModel.wordlistLD.value != null && viewModel.authorsLD.value != null && viewModel.tagsLD.value != null) {
            wordlistsearch_nowordlist_placeholder.visibility =
                if (viewModel.wordlistLD.value!!.dataList.isEmpty() &&
                    viewModel.authorsLD.value!!.dataList.isEmpty() &&
                    viewModel.tagsLD.value!!.dataList.isEmpty()
                ) View.VISIBLE else View.GONE
        }
    }

    internal fun goToList(wordListListModel: WordListListModel) {
        navigateTo(WordListSearchFragmentDirections
            .actionWordListSearchFragmentToWordListDetailFragment(wordListListModel.id))
    }

    // Any emission ends the loading state, and true blocks further paging until changeTab resets
    // it.
    private fun setCompleteDownload(complete: Boolean) {
        isLoading = false
        stopDownload = complete
    }

    private fun showException(throwable: Throwable) {
        // Hides the progress indicator before handing the error to the base class's display.
        wordlistsearch_progress.setVisible(false)
        showError(throwable)
    }
}
