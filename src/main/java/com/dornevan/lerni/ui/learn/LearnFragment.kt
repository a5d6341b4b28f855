/*
 * Runs a flashcard learning screen: words are shown as a swipeable card stack, each swipe reports
 * to LearnViewModel whether the word is known, and bottom-sheet menus filter the cards, pick
 * another list or add a word. onCreate observes a fragment-scoped LearnViewModel and two
 * activity-scoped shared view models. Picking a list goes from pickedListIdLD to pickListToLearn,
 * then getWordListDetail, then pickedListDetailsLD to getListOfWords. filterWordList writes the
 * filtered words to viewModel.wordList, while lists that arrive on wordListLD go through
 * populateCardList into the adapter. Progress counts are logged as an analytics event when a new
 * list loads, when the menu opens and when the activity exits on back.
 */
package com.dornevan.lerni.ui.learn

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.bottom_fragment.PickLearnListBottomFragment
import com.dornevan.lerni.ui.listadapters.CardStackAdapter
import com.dornevan.lerni.ui.main.MainActivity
import com.dornevan.lerni.ui.shared_viewmodel.PickWordListSharedViewModel
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel
import com.dornevan.lerni.utils.BottomSheetUtils
import com.dornevan.lerni.utils.SimpleCardStackListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.StackFrom

import kotlin.math.roundToLong

class LearnFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_learn

    internal lateinit var viewModel: LearnViewModel

    private lateinit var cardLayoutManager: CardStackLayoutManager

    /**
     * Guard used by clickedWrapper; only getListOfWords, populateCardList, pickListToLearn and
     * addWord set it back to false, so a guarded action can run again only after one of them.
     */
    private var clicked = false

    /**
     * True during the two seconds after a first back press; a second press in that window finishes
     * the activity.
     */
    private var doubleBackToExitPressedOnce = false

    private lateinit var pickListViewModel: PickWordListSharedViewModel

    /**
     * The menu built most recently by getAddBSD; pickListToLearn dismisses it when a list is
     * picked.
     */
    internal var currentAddBSD: BottomSheetDialog? = null

    /**
     * A single sheet instance serves both browsing and searching; showBottomSheet sets its mode
     * before each show.
     */
    private val bottomSheet by lazy {
        PickLearnListBottomFragment()
    }

    /**
     * Built on first use, after the fragment has a context. Each option calls filterWordList,
     * which closes this menu only when the current word list is not empty.
     */
    private val filterBSD by lazy {
        BottomSheetUtils.createMenu(
            requireContext(),
            listOf(
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_knownWords),
                    action = {
                        filterWordList(LearnViewModel.WordFilterMode.known)
                    }
                ),
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_notKnowsWords),
                    action = {
                        filterWordList(LearnViewModel.WordFilterMode.unknown)
                    }
                ),
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_allWords),
                    action = {
                        filterWordList(LearnViewModel.WordFilterMode.all)
                    }
                )
            )
        )
    }

    private val cardStackAdapter by lazy {
        // Tapping a card's sound hides its icon and shows a spinner while the view model prepares
        // the sound; startSound undoes this when the player arrives on soundLD.
        CardStackAdapter { soundUrl: String, view: View ->
            view.findViewById<ImageView>(R.id.sound_img).apply { visibility = View.INVISIBLE }
            view.findViewById<ProgressBar>(R.id.sound_progress).apply { visibility = View.VISIBLE }
            viewModel.playSound(soundUrl, view)
        }
    }

    private lateinit var wordViewModel: WordSharedViewModel

    // Lists the user owns also offer adding a new word
    private fun getAddBSD(): BottomSheetDialog {
        // Called on every press of the floating button, so the menu always matches the owned flag
        // of the current list.
        val bsd = if (viewModel.currentWordListDetailModel.owned) {
            BottomSheetUtils.createMenu(
                requireContext(),
                listOf(
                    BottomSheetUtils.BottomSheetMenuButtonProperty(
                        text = getString(R.string.alert_newWord),
                        action = {
                            clickedWrapper {
                                // currentAddBSD is assigned before the dialog is returned and
                                // shown, so it is set whenever this action runs.
                                currentAddBSD!!.dismiss()
                                // Passes the current list id as the navigation argument; a saved
                                // word comes back through savedWordLD to addWord.
                                navigateTo(
                                    LearnFragmentDirections.actionLearnFragmentToWordAddFragment(
                                        viewModel.currentListId
                                    )
                                )
                            }
                        }
                    ),
                    BottomSheetUtils.BottomSheetMenuButtonProperty(
                        text = getString(R.string.alert_browse),
                        action = {
                            clickedWrapper {
                                showBottomSheet(navigateToSearch = false)
                            }
                        }
                    )
                )
            )
        } else {
            // Lists the user does not own only offer browsing. This action is not wrapped in
            // clickedWrapper, so it runs even while clicked is set.
            BottomSheetUtils.createMenu(
                requireContext(),
                listOf(
                    BottomSheetUtils.BottomSheetMenuButtonProperty(
                        text = getString(R.string.alert_browse),
                        action = {
                            showBottomSheet(navigateToSearch = false)
                        }
                    )
                )
            )
        }
        // Stored before the menu is returned, so the new-word action's dismiss and pickListToLearn
        // find this dialog.
        currentAddBSD = bsd
        return bsd
    }

    private fun getCardLayoutManager(): CardStackLayoutManager {
        val layoutManager = CardStackLayoutManager(
            requireContext(),
            object : SimpleCardStackListener() {
                // A swipe to the right marks the dismissed word as known
                override fun onCardSwiped(direction: Direction) {
                    // The swiped card is read at topPosition - 1, one below the card now on top;
                    // for example, after swiping the first card topPosition is 1 and index 0 is
                    // marked. setTopCardStackClickable then enables the card now on top.
                    cardStackAdapter.currentList[cardLayoutManager.topPosition - 1].let { topCard ->
                        setTopCardStackClickable()
                        viewModel.setKnown(
                            topCard,
                            when (direction) {
                                // The stack allows only horizontal swipes, so every other case
                                // here is a left swipe, recorded as not known.
                                Direction.Right -> true
                                else -> false
                            }
                        )
                    }
                }
            }
        )

        // Cards stack from the bottom and can be swiped only left or right. Each card behind is
        // offset by 18 and scaled by 0.93.
        layoutManager.run {
            setStackFrom(StackFrom.Bottom)
            setDirections(Direction.HORIZONTAL)
            setTranslationInterval(18.0f)
            setScaleInterval(0.93f)
        }

        // Kept in a field because the swipe listener and setTopCardStackClickable both read its
        // topPosition.
        cardLayoutManager = layoutManager
        return layoutManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, while the two shared view models below are scoped to the
        // activity so other screens can exchange picks and saved words with this one.
        ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory)
            .get(LearnViewModel::class.java).apply {
                observe(errorLD, ::showError)
                observe(wordListLD, ::populateCardList)
                observe(isTutorialShownLD, ::showTutorial)
                observe(soundLD, ::startSound)
            }.also {
                viewModel = it
            }

        ViewModelProvider(
            requireActivity(),
            (requireActivity() as BaseActivity).viewModelFactory
        ).get(PickWordListSharedViewModel::class.java).apply {
            // A picked id leads to a detail request whose result arrives on pickedListDetailsLD.
            observe(pickedListIdLD, ::pickListToLearn)
            observe(pickedListDetailsLD, ::getListOfWords)
        }.also {
            pickListViewModel = it
        }

        ViewModelProvider(
            requireActivity(),
            (requireActivity() as BaseActivity).viewModelFactory
        ).get(WordSharedViewModel::class.java).apply {
            // Words saved on the add screen arrive here.
            observe(savedWordLD, ::addWord)
        }.also {
            wordViewModel = it
        }

        // The list from the navigation arguments is loaded into a new view model, before any
        // picked list replaces it; one kept over a rotation keeps its list and progress.
        val args: LearnFragmentArgs by navArgs()
        if (!viewModel.isPopulated) viewModel.populateNewList(args.wordListDetail)
    }

    /**
     * Null values are ignored. logLearnEvent runs before populateNewList, so the event reads the
     * list being left. The filter is reset to all for the new list.
     */
    private fun getListOfWords(wordListDetailModel: WordListDetailModel?) {
        wordListDetailModel?.let {
            clicked = false
            logLearnEvent()
            viewModel.populateNewList(it)
            pickListViewModel.clearPickedList()
            filterWordList(LearnViewModel.WordFilterMode.all)
        }
    }

    /**
     * Percentages are float divisions rounded to whole numbers, and a zero denominator gives 0
     * instead of dividing by zero. Example: 3 known and 2 not-known words done in a list of 20
     * with 8 known gives all 5/20·100 = 25, known 3/8·100 = 37.5 → 38, not-known 2/12·100 ≈ 16.7 →
     * 17.
     */
    private fun logLearnEvent() {
        val allWordsDoneAmount =
            viewModel.notKnownWordsDone
                .toLong() + viewModel.knownWordsDone.toLong()
        val allWordsDonePercentage = allWordsDoneAmount
            .toFloat()
            .let {
                val allCount = viewModel.currentWordListDetailModel.words.size
                if (allCount > 0) {
                    (it / (allCount) * 100).roundToLong()
                } else {
                    0L
                }
            }

        val knownWordsDonePercentage =
            viewModel.knownWordsDone
                .toFloat()
                .let {
                    val knownCount =
                        viewModel.currentWordListDetailModel.words.filter { word -> word.known }.size
                    if (knownCount > 0) {
                        (it / knownCount * 100).roundToLong()
                    } else {
                        0L
                    }
                }

        val notKnownWordsDonePercentage =
            viewModel.notKnownWordsDone
                .toFloat()
                .let {
                    val notKnownCount =
                        viewModel.currentWordListDetailModel.words.filter { word -> !word.known }.size
                    if (notKnownCount > 0) {
                        (it / notKnownCount * 100).roundToLong()
                    } else {
                        0L
                    }
                }

        // Nothing is sent unless logToAnalytics is set. The cast needs a MainActivity host; any
        // other host would throw ClassCastException.
        if (logToAnalytics) {
            (requireActivity() as MainActivity).firebaseAnalytics.logEvent(
                EVENT_NAME,
                ParametersBuilder().apply {
                    param(PARAMETER_WORDLIST_ID, viewModel.currentListId)
                    param(PARAMETER_ALL_WORDS_AMOUNT, allWordsDoneAmount)
                    param(PARAMETER_KNOWN_WORDS_AMOUNT, viewModel.knownWordsDone.toLong())
                    param(PARAMETER_NOTKNOWN_WORDS_AMOUNT, viewModel.notKnownWordsDone.toLong())
                    param(PARAMETER_ALL_WORDS_PERCENTAGE, allWordsDonePercentage)
                    param(PARAMETER_KNOWN_WORDS_PERCENTAGE, knownWordsDonePercentage)
                    param(PARAMETER_NOTKNOWN_WORDS_PERCENTAGE, notKnownWordsDonePercentage)
                }.bundle
            )
        }
    }

    /**
     * The adapter and layout manager are attached first, then the stored filter is reapplied, so a
     * recreated view shows the same filtered words.
     */
    override fun initData() {
        viewModel.getLearnTutorial()
        requireView().findViewById<CardStackView>(R.id.learn_cardstack).adapter = cardStackAdapter
        requireView().findViewById<CardStackView>(R.id.learn_cardstack).layoutManager =
            getCardLayoutManager()
        filterWordList(viewModel.currentFilter)
    }

    override fun initClicks() {
        // Hides the tutorial now and records in the view model that it was dismissed.
        requireView().findViewById<Button>(R.id.learn_start_button).setOnClickListener {
            hideTutorial()
            viewModel.hideTutorial()
        }

        requireView().findViewById<ImageButton>(R.id.toolbar_hamburger).setOnClickListener {
            // Logs progress before leaving for the menu.
            logLearnEvent()
            navigateToMenu()
        }

        requireView().findViewById<ImageButton>(R.id.toolbar_search_btn).setOnClickListener {
            clickedWrapper {
                showBottomSheet(navigateToSearch = true)
            }
        }

        requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).setOnClickListener {
            filterBSD.show()
        }

        requireView().findViewById<FloatingActionButton>(R.id.learn_fab).setOnClickListener {
            // A new menu is built on each press, replacing currentAddBSD.
            getAddBSD().show()
        }
    }

    // Runs the action only once until clicked is reset
    internal fun clickedWrapper(clickedAction: () -> Unit) {
        if (!clicked) {
            clicked = true
            clickedAction()
        }
    }

    /**
     * The first press only warns with a toast. A second press within two seconds logs progress and
     * finishes the activity.
     */
    override fun onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            logLearnEvent()
            requireActivity().finish()
            return
        }
        this.doubleBackToExitPressedOnce = true
        showToast(getString(R.string.alert_doubleBackPress))

        // Clears the flag after 2000 ms, so presses further apart each show the toast again.
        Handler().postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
    }

    /**
     * Submits copies made with WordModel.copy() instead of the view model's own objects, then
     * clears viewModel.wordList once the list has been passed on. Null is ignored.
     */
    private fun populateCardList(wordList: List<WordModel>?) {
        wordList?.let {
            clicked = false
            cardStackAdapter.submitList(
                it.map { word ->
                    word.copy()
                }
            )

            viewModel.wordList = null
        }
    }

    /**
     * Any failure is swallowed, including a null view holder for a position not laid out yet,
     * which fails the cast; the card then stays as it was.
     */
    private fun setTopCardStackClickable() {
        try {
            (
                    requireView()
                        .findViewById<CardStackView>(R.id.learn_cardstack)
                        .findViewHolderForLayoutPosition(cardLayoutManager.topPosition) as CardStackAdapter.CardViewHolder
                    ).setClickable()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Asks for the list details, closes both sheets, then resets the shared id to null, so a value
     * delivered again is ignored by the null check.
     */
    private fun pickListToLearn(wordListId: String?) {
        wordListId?.let {
            clicked = false
            pickListViewModel.getWordListDetail(it)
            bottomSheet.dismiss()
            currentAddBSD?.dismiss()
            pickListViewModel.setPickedListId(null)
        }
    }

    /**
     * The mode is stored even when the list is empty, so initData and addWord can apply it later.
     * Example: with five words of which two are known, known mode yields those two.
     */
    internal fun filterWordList(filterMode: LearnViewModel.WordFilterMode) {
        viewModel.currentFilter = filterMode
        if (viewModel.currentWordList.isNotEmpty()) {
            // With no words, nothing is written and the filter menu stays open.
            viewModel.wordList = viewModel.currentWordList.let {
                when (filterMode) {
                    LearnViewModel.WordFilterMode.known -> {
                        it.filter { word -> word.known }
                    }
                    LearnViewModel.WordFilterMode.unknown -> {
                        it.filter { word -> !word.known }
                    }
                    LearnViewModel.WordFilterMode.all -> {
                        it
                    }
                }
            }
            filterBSD.dismiss()
        }
    }

    /**
     * The tag only identifies this sheet in the child fragment manager.
     */
    internal fun showBottomSheet(navigateToSearch: Boolean) {
        bottomSheet.navigateToSearch = navigateToSearch
        bottomSheet.show(childFragmentManager, "learn_learn_fragment")
    }

    /**
     * A false value goes to hideTutorial, which also reveals the learning layout and toolbar
     * buttons.
     */
    private fun showTutorial(show: Boolean) {
        if (show) {
            requireView().findViewById<ConstraintLayout>(R.id.learn_tutorial_layout)
                .setVisible(true)
        } else {
            hideTutorial()
        }
    }

    /**
     * Swaps the tutorial for the learning layout, sets the toolbar title and shows the toolbar
     * buttons and the floating button.
     */
    private fun hideTutorial() {
        requireView().findViewById<ConstraintLayout>(R.id.learn_tutorial_layout).visibility = View.GONE
        requireView().findViewById<ConstraintLayout>(R.id.learn_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.menu_learn)
        requireView().findViewById<ImageButton>(R.id.toolbar_hamburger).visibility = View.VISIBLE
        requireView().findViewById<FloatingActionButton>(R.id.learn_fab).visibility = View.VISIBLE
        requireView().findViewById<ImageButton>(R.id.toolbar_search_btn).visibility = View.VISIBLE
        requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).visibility = View.VISIBLE
    }

    /**
     * Adds the word, reapplies the current filter so the new word appears if it matches, then
     * clears wordViewModel.wordModel.
     */
    private fun addWord(wordModel: WordModel?) {
        wordModel?.let {
            clicked = false
            viewModel.addWord(it)
            filterWordList(viewModel.currentFilter)
            wordViewModel.wordModel = null
        }
    }

    /**
     * Restores the sound icon, starts playback, then clears the sound in the view model. Null is
     * ignored.
     */
    private fun startSound(pairMediaPlayer: Pair<MediaPlayer, View>?) {
        pairMediaPlayer?.let { pair ->
            pair.second.findViewById<ImageView>(R.id.sound_img).apply { visibility = View.VISIBLE }
            pair.second.findViewById<ProgressBar>(R.id.sound_progress).apply { visibility = View.GONE }
            pair.first.start()
            viewModel.clearSound()
        }
    }

    /**
     * Event and parameter names sent by logLearnEvent.
     */
    companion object {
        const val EVENT_NAME = "Learn"
        const val PARAMETER_WORDLIST_ID =
            "wordList_ID"
        const val PARAMETER_ALL_WORDS_PERCENTAGE =
            "allWords_donePercentage"
        const val PARAMETER_KNOWN_WORDS_PERCENTAGE =
            "knownWords_donePercentage"
        const val PARAMETER_NOTKNOWN_WORDS_PERCENTAGE =
            "notKnownWords_donePercentage"
        const val PARAMETER_ALL_WORDS_AMOUNT =
            "allWords_doneAmount"
        const val PARAMETER_KNOWN_WORDS_AMOUNT =
            "knownWords_doneAmount"
        const val PARAMETER_NOTKNOWN_WORDS_AMOUNT =
            "notKnownWords_doneAmount"
    }
}
