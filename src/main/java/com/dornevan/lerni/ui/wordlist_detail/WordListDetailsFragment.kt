/*
 * Shows one word list, loaded by the id passed in the fragment arguments, and lets the user like,
 * edit, share, clone or delete it. onCreate gets the ViewModel and subscribes to its LiveData
 * streams. initData then asks for the tutorial flag and the list data, and initClicks wires the
 * toolbar, banner, FAB and scroll listener. Each list emission goes through populateWordList into
 * populateInfo, which rebuilds the screen from wordList. Clone and delete show a blocking overlay,
 * which the next list, error or delete result hides again.
 */
package com.dornevan.lerni.ui.wordlist_detail

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.custom_views.LevelDots
import com.dornevan.lerni.ui.listadapters.WordAdapter
import com.dornevan.lerni.ui.wordlist_search.WordListSearchFragment
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.BottomSheetUtils
import com.dornevan.lerni.utils.DialogUtils
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

class WordListDetailsFragment : BaseFragment() {

    companion object {
        /**
         * Measured in dp and multiplied by the density truncated to an int. On a 2.75 density
         * screen that gives 2 * 50 = 100 px.
         */
        const val SCROLL_SHRINK_THRESHOLD = 50
    }

    override val layoutId: Int = R.layout.fragment_wordlistdetails

    private lateinit var viewModel: WordListDetailViewModel
    /**
     * Replaced on every wordlistLD emission. Click handlers read it at click time, so reading it
     * before the first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var wordList: WordListDetailModel
    /**
     * Set only from the first list received and never overwritten. If later emissions carry a
     * different id, undo still sends this first id as idOrg.
     */
    private lateinit var wordListIdOrg: String
    /**
     * Read once in onCreate from the "id" argument and used only to request the list data.
     */
    private lateinit var wordListIdInitial: String
    private lateinit var wordAdapter: WordAdapter
    /**
     * Copied from the loaded list's author in populateInfo. While it is null, navigateToAuthor
     * only dismisses the sheet.
     */
    private var authorId: String? = null
    /**
     * Holds only the most recently built sheet; any earlier sheet is no longer referenced.
     */
    private var currentMenuBSD: BottomSheetDialog? = null

    /**
     * Built once, on first use, and reused for every clone. The ids are read when the revert
     * (negative) button is pressed, not when the dialog is built, so undo uses the wordList
     * current at that moment.
     */
    private val undoDialog by lazy {
        DialogUtils.showWordListUndoDialog(
            context = requireContext(),
            onNegativeCallback = {
                viewModel.undoCloneList(
                    idOwned = wordList.id,
                    idOrg = wordListIdOrg
                )
            },
            onPositiveCallback = {}
        )
    }

    /**
     * Owned lists offer delete; other lists offer cloning into the dictionary. Each call builds a
     * new sheet and keeps it in currentMenuBSD, so navigation, reloads and delete results can
     * dismiss it.
     */
    private fun getMenuBSD() = if (wordList.owned) {
        // Delete raises the overlay without closing the sheet. deleteAndGoBack, or showToastError
        // on failure, later hides the overlay and dismisses the sheet.
        BottomSheetUtils.createMenu(
            requireContext(),
            listOf(
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_authorLists),
                    action = {
                        navigateToAuthor()
                    }
                ),
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_remove),
                    action = {
                        requireView().findViewById<FrameLayout>(R.id.wordlistdetail_overlay).setVisible(true)
                        viewModel.deleteWordList(wordList.id)
                    },
                    textColor = R.color.pinkHard
                )
            )
        )
    } else {
        // Unlike the FAB, this clone path shows no overlay, and the undo dialog opens at once
        // while the clone request is still running.
        BottomSheetUtils.createMenu(
            requireContext(),
            listOf(
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_authorLists),
                    action = {
                        navigateToAuthor()
                    }
                ),
                BottomSheetUtils.BottomSheetMenuButtonProperty(
                    text = getString(R.string.alert_addToDictionary),
                    action = {
                        viewModel.cloneWordList(wordList.id)
                        undoDialog.show()
                    }
                )
            )
        )
    }.also { currentMenuBSD = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from the host activity, so the cast throws ClassCastException if the
        // host is not a BaseActivity. Observers are registered once per fragment instance, here
        // rather than when the view is created.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(
            WordListDetailViewModel::class.java
        ).apply {
            observe(this@WordListDetailsFragment, errorLD, ::showToastError)
            observe(this@WordListDetailsFragment, wordlistLD, ::populateWordList)
            observe(this@WordListDetailsFragment, tutorialShowLD, ::showTutorial)
            observe(this@WordListDetailsFragment, soundLD, ::startSound)
            observe(this@WordListDetailsFragment, deleteSuccessLD, ::deleteAndGoBack)
        }
        // requireArguments throws IllegalStateException when there are no arguments, and the !!
        // throws NullPointerException when "id" is missing.
        wordListIdInitial = requireArguments().getString("id")!!
    }

    override fun initData() {
        // Both requests return asynchronously through the observers registered in onCreate, which
        // fill the views.
        viewModel.getTutorialEnabled()
        viewModel.getWordListData(wordListIdInitial)

        // The sound click hides the row's icon and shows its spinner. It passes that same row view
        // to the ViewModel, which hands it back with the player on soundLD so startSound can
        // restore it.
        wordAdapter = WordAdapter(
            onWordClick = { word: WordModel ->
                navigateToWord(word)
            },
            onSoundClick = { url: String, view: View ->
                view.findViewById<ImageView>(R.id.sound_img).visibility = View.INVISIBLE
                view.findViewById<ProgressBar>(R.id.sound_progress).visibility = View.VISIBLE
                viewModel.playSound(url, view)
            }
        )

        requireView().findViewById<RecyclerView>(R.id.wordlistdetail_rv).apply {
            adapter = wordAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        //toolbar
        requireView().findViewById<ImageButton>(R.id.toolbar_share_btn).visibility = View.VISIBLE
        // The share button is made visible here, but its listener is only attached in
        // populateInfo, so tapping it before the data arrives does nothing.
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).visibility = View.VISIBLE

        // The tutorial banner's image and texts are fixed here; whether the banner shows is
        // decided by showTutorial.
        requireView().findViewById<ImageView>(R.id.adv_image).setImageResource(R.drawable.wordlist_add_ic)
        requireView().findViewById<TextView>(R.id.adv_text).text = getString(R.string.ad_addToDictionary_title)
        requireView().findViewById<TextView>(R.id.adv_action_btn).text = getString(R.string.ad_dontShow)

    }

    override fun initClicks() {

        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener {
            navigateUp()
        }
        // Closing only hides the banner for this view. The action button below also stores the
        // choice through setNeverShowTutorial.
        requireView().findViewById<ImageButton>(R.id.adv_close_btn).setOnClickListener {
            requireView().findViewById<View>(R.id.wordlistdetail_tutorial).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.adv_action_btn).setOnClickListener {
            viewModel.setNeverShowTutorial()
            requireView().findViewById<View>(R.id.wordlistdetail_tutorial).visibility = View.GONE
        }

        // The overlay shown here stays up until the next wordlistLD or errorLD emission hides it.
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.wordlistdetail_fab).setOnClickListener {
            if (wordList != null) {
                requireView().findViewById<FrameLayout>(R.id.wordlistdetail_overlay).setVisible(true)
                viewModel.cloneWordList(wordList.id)
                undoDialog.show()
            }
        }

        // The CheckBox toggles itself at once. populateInfo resets it from wordList.liked on the
        // next emission.
        requireView().findViewById<CheckBox>(R.id.toolbar_star_btn).setOnClickListener {
            viewModel.toggleLike(wordList.id)
        }

        // The edit screen gets the whole current list together with its author.
        requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).setOnClickListener {
            navigateTo(
                WordListDetailsFragmentDirections.actionWordListDetailFragmentToWordListEditFragment(
                    wordList = wordList,
                    accountInfo = wordList.author
                )
            )
        }

        requireView().findViewById<ImageButton>(R.id.toolbar_more_btn).setOnClickListener {
            getMenuBSD().show()
        }

        // The FAB shrinks when the scroll is downward or unchanged and the offset is past the
        // threshold; otherwise it extends. With density 3 the threshold is 150 px, so a move from
        // 180 to 200 shrinks, a move from 200 to 190 extends, and any offset at or below 150
        // extends.
        requireView().findViewById<NestedScrollView>(R.id.wordlistdetail_scroll).setOnScrollChangeListener { nestedScrollView: NestedScrollView, scrollX: Int, scrolledTo: Int, oldScrollX: Int, oldScroll: Int ->
            if (scrolledTo - oldScroll >= 0 && scrolledTo > resources.displayMetrics.density.toInt() * SCROLL_SHRINK_THRESHOLD)
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.wordlistdetail_fab).shrink()
            else
                requireView().findViewById<ExtendedFloatingActionButton>(R.id.wordlistdetail_fab).extend()
        }
    }

    /**
     * The word screen gets the list id and the owned flag along with the word.
     */
    private fun navigateToWord(word: WordModel) {
        navigateTo(
            WordListDetailsFragmentDirections.actionWordListDetailFragmentToWordDetailFragment(
                word = word,
                wordlistId = wordList.id,
                owned = wordList.owned
            )
        )
    }

    /**
     * The sheet is dismissed before navigating, whether or not authorId is known.
     */
    private fun navigateToAuthor() {
        currentMenuBSD?.dismiss()
        authorId?.let {
            navigateTo(
                WordListDetailsFragmentDirections.actionWordListDetailFragmentToAuthorWordListFragment(
                    it
                )
            )
        }
    }

    private fun showTutorial(show: Boolean) {
        requireView().findViewById<View>(R.id.wordlistdetail_tutorial).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Every errorLD value hides the overlay, shows the error and leaves the screen, whichever
     * request produced it.
     */
    private fun showToastError(error: Throwable) {
        requireView().findViewById<FrameLayout>(R.id.wordlistdetail_overlay).setVisible(false)
        showError(error)
        navigateUp()
    }

    /**
     * The overlay is hidden and the open sheet dismissed. The id is then captured before wordList
     * is replaced, so wordListIdOrg keeps the first list's id.
     */
    private fun populateWordList(wlm: WordListDetailModel) {
        requireView().findViewById<FrameLayout>(R.id.wordlistdetail_overlay).setVisible(false)
        currentMenuBSD?.dismiss()
        if (!this::wordListIdOrg.isInitialized) wordListIdOrg = wlm.id
        this.wordList = wlm

        populateInfo()
    }

    /**
     * Runs on every emission and rewrites every view and listener it touches, so repeated
     * emissions leave the screen matching the latest wordList.
     */
    private fun populateInfo() {


        requireView().findViewById<ImageButton>(R.id.toolbar_more_btn).visibility = View.VISIBLE

        // Owned lists get the like and edit buttons. Other lists get the clone FAB instead.
        if (wordList.owned) {
            requireView().findViewById<CheckBox>(R.id.toolbar_star_btn).visibility = View.VISIBLE
            requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).visibility = View.VISIBLE
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.wordlistdetail_fab).visibility = View.GONE
        } else {
            requireView().findViewById<CheckBox>(R.id.toolbar_star_btn).visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.toolbar_edit_btn).visibility = View.GONE
            requireView().findViewById<ExtendedFloatingActionButton>(R.id.wordlistdetail_fab).visibility = View.VISIBLE
        }

        requireView().findViewById<CheckBox>(R.id.toolbar_star_btn).isChecked = wordList.liked
        requireView().findViewById<TextView>(R.id.text_wordlistdetail_title).text = wordList.name

        requireView().findViewById<TextView>(R.id.author_name_text).text = AccountUtils.getNick(wordList.author)
        requireView().findViewById<TextView>(R.id.author_status_text).text = wordList.author.status
        // authorId is set before the author row's listener, so a tap on that row always finds it
        // filled.
        authorId = wordList.author.id
        requireView().findViewById<View>(R.id.author_wordlistdetail).setOnClickListener {
            navigateToAuthor()
        }

        requireView().findViewById<TextView>(R.id.text_wordlistdetail_info).text = wordList.info
        requireView().findViewById<LevelDots>(R.id.wordlist_level_dots).setLevel(wordList.level.position)
        requireView().findViewById<TextView>(R.id.wordlist_level_text).text = getString(wordList.level.textRes)
        requireView().findViewById<TextView>(R.id.wordlist_level_text).setTextColor(ContextCompat.getColor(requireContext(), wordList.level.color))
        // A missing language shows the lang_none text.
        requireView().findViewById<TextView>(R.id.wordlist_lang_to_text).text = getString(wordList.langTranslation?.langTextRes ?: R.string.lang_none)
        requireView().findViewById<TextView>(R.id.wordlist_lang_from_text).text = getString(wordList.langOriginal?.langTextRes ?: R.string.lang_none)
        // A flag image is only set when flagRes is non-null; otherwise the image already in the
        // view stays.
        if (wordList.langOriginal?.flagRes != null)
            requireView().findViewById<ImageView>(R.id.wordlist_lang_from_flag).setImageResource(wordList.langOriginal?.flagRes!!)
        if (wordList.langTranslation?.flagRes != null)
            requireView().findViewById<ImageView>(R.id.wordlist_lang_to_flag).setImageResource(wordList.langTranslation?.flagRes!!)

        // Old chips are removed first so that repeated emissions do not add duplicates.
        requireView().findViewById<ChipGroup>(R.id.wordlistdetail_chip_group).removeAllViews()
        for (tag in wordList.tags) {
            // The chip is inflated without a parent and then added to the ChipGroup below.
            val chip = LayoutInflater.from(requireContext()).inflate(R.layout.chip_tag, null) as Chip
            // The "#" prefix is part of the chip text, and that same text becomes the search
            // phrase. A tag "food" searches for "#food".
            chip.text = "#" + tag.tag
            chip.setOnClickListener {
                navigateTo(
                    WordListDetailsFragmentDirections.actionWordListDetailFragmentToWordListSearchFragment(
                        startTab = WordListSearchFragment.TAB_WORDLISTS,
                        startPhrase = chip.text.toString()
                    )
                )
            }
            requireView().findViewById<ChipGroup>(R.id.wordlistdetail_chip_group).addView(chip)
        }

        // The listener reads wordList when tapped, so it shares the shareUrl of the list current
        // at that moment.
        requireView().findViewById<ImageButton>(R.id.toolbar_share_btn).setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, wordList.shareUrl)
                type = "text/plain"
            }

            // A null title gives the system chooser its default heading.
            val shareIntent = Intent.createChooser(sendIntent, null)
            startActivity(shareIntent)
        }

        // The adapter receives the word list as the model holds it, in the same order.
        wordAdapter.submitList(wordList.words)
    }

    /**
     * Null values are skipped. For a player, the row's icon comes back and its spinner goes away
     * before playback starts, and then the ViewModel is told to clear the sound.
     */
    private fun startSound(pairMediaPlayer: Pair<MediaPlayer, View>?) {
        if (pairMediaPlayer != null) {
            pairMediaPlayer.second.findViewById<ImageView>(R.id.sound_img).visibility = View.VISIBLE
            pairMediaPlayer.second.findViewById<ProgressBar>(R.id.sound_progress).visibility = View.GONE

            pairMediaPlayer.first.start()
            viewModel.clearSound()
        }
    }


    /**
     * The overlay is hidden and the sheet dismissed in both cases. Only a successful delete pops
     * the back stack; a failure leaves the user on this screen.
     */
    private fun deleteAndGoBack(success: Boolean) {
        requireView().findViewById<FrameLayout>(R.id.wordlistdetail_overlay).setVisible(false)
        currentMenuBSD?.dismiss()
        if (success) popBackStack()
    }
}
