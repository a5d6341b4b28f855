/*
 * Shows one tab page of a dictionaries screen, listing word lists of the kind picked by the tab
 * position (own, featured or liked), with paging on scroll, pull-to-refresh, sort and filter
 * buttons, and a dismissible banner. The position and a picker flag come from the arguments that
 * getInstance writes, and onCreate reads them and subscribes to the view model's LiveData. Once
 * the language pair arrives, getTabState applies any pending sort or filter choices, resets cached
 * state if the languages or filters changed, and then either fetches lists or redisplays cached
 * ones. Results come back through populateWordList, which clears the loading flag. In picker mode,
 * tapping a list sends its id to an activity-wide view model instead of opening its details.
 */
package com.dornevan.lerni.ui.dictionaries

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.LanguageModel
import com.dornevan.lerni.data.model.network.AccountInfoModel
import com.dornevan.lerni.data.model.network.WordListListModel
import com.dornevan.lerni.data.model.network.WordListShowModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.listadapters.WordListAdapter
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.ui.sort_filter.SortFilterSharedViewModel
import com.dornevan.lerni.utils.Consts
import com.dornevan.lerni.utils.LoadDataScrollListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton

class DictionariesPageFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_dictionariespage
    override val hasNavigation = false
    override val logToAnalytics = false

    private lateinit var viewModel: DictionariesPageViewModel
    private lateinit var sortFilterSharedViewModel: SortFilterSharedViewModel
    private lateinit var pickListViewModel: PickWordListSharedViewModel

    private lateinit var wordListAdapter: WordListAdapter

    /**
     * True while a request is in flight, so scroll and refresh events can't start a second
     * overlapping fetch.
     */
    private var isLoadingLists = false
    /**
     * Set once a fetch returns zero items, so scrolling stops asking for more pages until a
     * refresh clears it.
     */
    private var stopDownload = false
    private var pickerMode = false
    /**
     * Stays true for two seconds after the first back press; a second press in that window
     * finishes the activity.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The host activity must be a BaseActivity, or this cast throws.
        val factory = (requireActivity() as BaseActivity).viewModelFactory
        // Scoped to this fragment, so each tab page keeps its own list, filters and sort.
        viewModel = ViewModelProvider(this, factory).get(DictionariesPageViewModel::class.java)
        // requireArguments throws unless the fragment was built with arguments, which getInstance
        // supplies.
        viewModel.position = requireArguments().getInt(ARG_POSITION)
        observe(viewModel.accountLD, ::setCurrentAccount)
        observe(viewModel.immersionShowLD, ::showImmersion)
        observe(viewModel.showWordListLD, ::populateWordList)
        observe(viewModel.learnLanguageLD, ::setLanguage)
        observe(viewModel.wordlistCurrentFetchSizeLD, ::setStopDownload)

        // Scoped to the activity, so choices stored here by another fragment in the same activity
        // are visible to every page.
        sortFilterSharedViewModel = ViewModelProvider(
            requireActivity(),
            factory
        ).get(SortFilterSharedViewModel::class.java)
        pickListViewModel = ViewModelProvider(requireActivity(), factory).get(PickWordListSharedViewModel::class.java)

        pickerMode = requireArguments().getBoolean(ARG_PICKER_MODE)
    }

    override fun initData() {
        if (viewModel.position == Consts.DICTIONARIES_MY_LISTS_TAB) {
            viewModel.getAccountInfo()
        }
        // The add button shows only on the own-lists tab, and never in picker mode.
        requireView().findViewById<FloatingActionButton>(R.id.wordlist_fab).setVisible(viewModel.position == Consts.DICTIONARIES_MY_LISTS_TAB && !pickerMode)
        // The first lambda handles an item tap and the second toggles the like on that list.
        wordListAdapter = WordListAdapter(
            {
                if(!pickerMode) {
                    showDetails(it)
                } else {
                    pickListViewModel.setPickedListId(it.id)
                }
            },
            {
                viewModel.toggleLike(it.id)
            })

        requireView().findViewById<RecyclerView>(R.id.wordlist_recycler_view).apply {
            adapter = wordListAdapter
            layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(R.id.wordlist_recycler_view).context, LinearLayoutManager.VERTICAL, false)
        }

        requireView().findViewById<ImageView>(R.id.adv_image).setImageResource(R.drawable.books_ic)
        requireView().findViewById<TextView>(R.id.adv_text).text = getString(R.string.ad_lf_title)

        // Confines layout-change animations to this layout instead of also animating its parent
        // views.
        requireView().findViewById<LinearLayout>(R.id.wordlist_list_items_layout).layoutTransition.setAnimateParentHierarchy(false)
        requireView().findViewById<SwipeRefreshLayout>(R.id.wordlist_swiperefresh).setColorSchemeColors(ContextCompat.getColor(requireContext(),R.color.violetHard))
        // Starts the language lookup; its result reaches setLanguage, which runs getTabState and
        // so drives the first fetch.
        viewModel.getLearningLanguagesInfo()
    }

    override fun initClicks() {
        requireView().findViewById<NestedScrollView>(R.id.wordlist_scroll).setOnScrollChangeListener(
            LoadDataScrollListener() {
            if (!isLoadingLists) {
                getWordList(false)
            }
        })
        requireView().findViewById<ImageButton>(R.id.adv_close_btn).setOnClickListener {
            // Hides the banner at once, then records the dismissal through setImmersionShow.
            requireView().findViewById<View>(R.id.wordlist_adv).visibility = View.GONE
            viewModel.setImmersionShow()
        }
        requireView().findViewById<TextView>(R.id.adv_action_btn).setOnClickListener {
            (parentFragment as DictionariesFragment).navigateTo(DictionariesFragmentDirections.actionDictionariesFragmentToAdvertisementFragment())
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.wordlist_swiperefresh).setOnRefreshListener {
            // Passing true clears stopDownload and restarts the list from its first page.
            getWordList(true)
        }
        requireView().findViewById<Button>(R.id.wordlist_filter_btn).setOnClickListener {
            onFilterButton()
        }
        requireView().findViewById<Button>(R.id.wordlist_sort_btn).setOnClickListener {
            onSortButton()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // isVisible is false while the fragment has no view, which keeps showImmersion's
        // requireView from throwing.
        if (isVisible) {
            viewModel.getImmersionShow()
        }
    }

    private fun getTabState() {
        viewModel.getImmersionShow()

        // The !! throws if the LiveData is empty; this method runs only from the learnLanguageLD
        // observer, which fires with a value. The pair holds the interface language first and the
        // learning language second.
        val learnLang = viewModel.learnLanguageLD.value!!.second.langEnum
        val userLang = viewModel.learnLanguageLD.value!!.first.langEnum
        // Read before the shared choices below are applied, so the later check can compare the tab
        // state after setFilters with the one before.
        val tabState = viewModel.tabState

        // Apply sort/filter choices made for this tab, then clear them
        sortFilterSharedViewModel.selectedTab?.let { tab ->
            if(tab == viewModel.position) {
                sortFilterSharedViewModel.selectedFilters?.let {
                    viewModel.setFilters(it)
                    sortFilterSharedViewModel.selectedFilters = null
                }
                sortFilterSharedViewModel.selectedSort?.let {
                    viewModel.setSort(it)
                    sortFilterSharedViewModel.selectedSort = null
                }
                sortFilterSharedViewModel.selectedTab = null
            }
        }

        // A change in either language, or in the filters, resets the tab state. For example,
        // switching the learning language makes the first equality false, so the tab state is
        // reset.
        if(!((viewModel.tabState.learnLanguage == learnLang && viewModel.tabState.interfaceLanguage == userLang) && viewModel.tabState.filters == tabState.filters)) {
            viewModel.setResetTabState(learnLang, userLang)
        }

        // No cached lists means a fresh fetch; otherwise the cached lists are pushed out again,
        // and isLoadingLists stays true until populateWordList runs.
        if(viewModel.tabState.wordLists.isEmpty()) {
            getWordList(true)
        } else {
            isLoadingLists = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.wordlist_swiperefresh).isRefreshing = isLoadingLists
            viewModel.setWordListList()
        }
    }

    private fun showImmersion(show: Boolean) {
            requireView().findViewById<View>(R.id.wordlist_adv).setVisible(show)
    }

    private fun showDetails(wordListModel: WordListListModel) {
        (parentFragment as DictionariesFragment).navigateTo(DictionariesFragmentDirections.actionDictionariesFragmentToWordListDetailFragment(wordListModel.id))
    }

    private fun setCurrentAccount(accountInfoModel: AccountInfoModel) {
        requireView().findViewById<FloatingActionButton>(R.id.wordlist_fab).setOnClickListener {
            (parentFragment as DictionariesFragment).navigateTo(DictionariesFragmentDirections.actionDictionariesFragmentToWordListAddFragment(accountInfoModel))
        }
    }

    private fun setLanguage(languages: Pair<LanguageModel.LanguageChoice, LanguageModel.LanguageChoice>) {
        getTabState()
    }

    /**
     * A fetch starts only when nothing is loading and the end hasn't been reached. If the last
     * page returned 0 items, scroll calls do nothing, but a refresh passes true, resets
     * stopDownload and fetches again.
     */
    private fun getWordList(erase : Boolean) {
        if(erase) stopDownload = false
        if(!isLoadingLists && !stopDownload) {
            isLoadingLists = true
            requireView().findViewById<SwipeRefreshLayout>(R.id.wordlist_swiperefresh).isRefreshing = isLoadingLists
            viewModel.getWordList(erase, mapTabPositionToShowType(viewModel.position))
        }
    }

    private fun setStopDownload(currentFetchSize: Int) {
        // Only an empty fetch stops paging; this never sets stopDownload back to false.
        if(currentFetchSize == 0) stopDownload = true
    }

    private fun populateWordList(wordListList: List<WordListListModel>) {
        wordListAdapter.submitList(wordListList)
        // Forces every row to rebind, not just the rows the submitted list diff finds changed.
        wordListAdapter.notifyDataSetChanged()

        // Ends the loading state begun in getWordList or getTabState, so the next scroll or
        // refresh can fetch again.
        isLoadingLists = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.wordlist_swiperefresh).isRefreshing = isLoadingLists

        // An empty result swaps the scroll area for the no-lists placeholder.
        if(wordListList.isEmpty()){
            requireView().findViewById<NestedScrollView>(R.id.wordlist_scroll).visibility = View.GONE
            requireView().findViewById<View>(R.id.wordlist_nowordlist_placeholder).visibility = View.VISIBLE
        } else {
            requireView().findViewById<NestedScrollView>(R.id.wordlist_scroll).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.wordlist_nowordlist_placeholder).visibility = View.GONE
        }

        with(requireView().findViewById<Button>(R.id.wordlist_filter_btn)){
            // With active filters the button turns violet with white text and shows a count; for
            // example, two filters give the filters label followed by "(2)".
            val colors = if(viewModel.tabState.filters.isNotEmpty()){
                Pair(R.color.violetHard, R.color.white)
            } else {
                Pair(R.color.white, R.color.black)
            }
            with(Pair(
                ContextCompat.getColor(requireContext(), colors.first),
                ContextCompat.getColor(requireContext(), colors.second)
            )){
                setBackgroundColor(this.first)
                setTextColor(this.second)
            }
            val text = if(viewModel.tabState.filters.isNotEmpty()){
                "${getString(R.string.ap_filters)} (${viewModel.tabState.filters.size})"
            } else {
                getString(R.string.ap_filters)
            }
            setText(text)
        }
    }

    private fun mapTabPositionToShowType(position: Int) =
        when(position) {
            Consts.DICTIONARIES_MY_LISTS_TAB -> WordListShowModel.WordListShowType.mine
            Consts.DICTIONARIES_FEATURED_TAB -> WordListShowModel.WordListShowType.featured
            Consts.DICTIONARIES_FAVOURITE_TAB -> WordListShowModel.WordListShowType.liked
            else -> WordListShowModel.WordListShowType.mine
        }

    private fun onFilterButton () {
        (parentFragment as DictionariesFragment).navigateTo(DictionariesFragmentDirections.actionDictionariesFragmentToFilterFragment(viewModel.tabState.filters.toTypedArray(), viewModel.position))
    }

    private fun onSortButton () {
        (parentFragment as DictionariesFragment).navigateTo(DictionariesFragmentDirections.actionDictionariesFragmentToSortFragment(viewModel.tabState.sort, viewModel.position))
    }

    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            requireActivity().finish()
            return
        }
        // The first press only arms the flag and shows a toast; the delayed task disarms it after
        // 2000 ms.
        this.doubleBackToExitPressedOnce = true
        showToast(getString(R.string.alert_doubleBackPress))
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000L)
    }

    companion object {
        const val ARG_POSITION = "position"
        const val ARG_PICKER_MODE = "pickerMode"

        /**
         * Keeping the values in the arguments bundle lets the fragment read them again after
         * Android recreates it.
         */
        fun getInstance(position: Int, pickerMode: Boolean): Fragment {
            val fragment = DictionariesPageFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_POSITION, position)
                putBoolean(ARG_PICKER_MODE, pickerMode)
            }
            return fragment
        }
    }
}
