/*
 * Abstract base for a screen that creates or edits a word list, covering its title, description,
 * cover image, languages, level, tags and words. In onCreate it wires a fragment-scoped
 * WordListEditViewModel, which holds the working state, and two activity-scoped view models
 * through which the info-edit and word screens send their results back. It then seeds that state
 * from orgWordListDetail, which a subclass's initArgsData sets for an existing list. User changes
 * set viewModel.edited, and leaving the screen checks that flag to offer a discard-or-save dialog.
 * A save runs in the view model, and getSavedList stores the returned detail and then performs the
 * navigation that was pending when the save began.
 */
package com.dornevan.lerni.ui.wordlist_edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.net.toFile
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoEditDataModel.InfoEditRequestCode
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel.InfoRecyclerEnumTypes
import com.dornevan.lerni.data.model.network.LanguageEnum
import com.dornevan.lerni.data.model.network.TagListModel
import com.dornevan.lerni.data.model.network.WordListDetailModel
import com.dornevan.lerni.data.model.network.WordListLevelEnum
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.info_edit.InfoEditViewModel
import com.dornevan.lerni.ui.word_edit.WordSharedViewModel
import com.dornevan.lerni.utils.AccountUtils
import com.dornevan.lerni.utils.DialogUtils
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.github.dhaval2404.imagepicker.ImagePicker
import kotlinx.android.synthetic.main.fragment_wordlistedit.*
import java.io.File

abstract class WordListAddEditBaseFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_wordlistedit
    /**
     * Fragment-scoped, so each screen instance has its own working copy of tags, words, level,
     * languages, image and the edited flag.
     */
    internal lateinit var viewModel: WordListEditViewModel
    /**
     * Activity-scoped, so the info-edit screen reached through infoEditDirection can post its
     * answers here; updateWordListData reads them.
     */
    private lateinit var sharedViewModel: InfoEditViewModel
    /**
     * Activity-scoped channel for words saved or deleted on the word screens, applied by setWord
     * and deleteWord.
     */
    private lateinit var wordViewModel: WordSharedViewModel

    /**
     * Created on first use, which can be the dismissBSD call in setImage or deleteImage rather
     * than a show from the image menu.
     */
    private val cameraBSD by lazy { CameraBottomSheetFactory(this)() }
    private val cameraWithDeleteBSD by lazy { CameraWithDeleteBottomSheetFactory(this)() }
    private val tagAdapter by lazy { TagAdapterFactory(this)() }
    private val wordAdapter by lazy { WordAdapterFactory(this)() }

    companion object {
        private const val LANG_FROM_CODE = "LANG_FROM_CODE"
        private const val LANG_TO_CODE = "LANG_TO_CODE"
        private const val TAG_CODE = "TAG_CODE"
        private const val LEVEL_CODE = "LEVEL_CODE"
        /**
         * Request codes take the form prefix-hashCode. For example, LEVEL_CODE with hashCode 12345
         * gives "LEVEL_CODE-12345". updateWordListData splits on '-' and keeps the first part, so
         * a prefix must not contain '-'.
         */
        private const val CODE_TEMPLATE: String = "%s-%d"
    }

    /**
     * Where navigateToDestination goes after a dialog or a save. It is passed into saveWordList
     * and comes back in SavedDataModel.
     */
    enum class WordListEditFragmentDestinations {
        up, wordDetails, wordEdit
    }

    /**
     * navigateToDestination calls this with isDetail true and playSound false, and with the id of
     * the saved list.
     */
    abstract val wordDetailDirection: (word: WordModel,
                                           wordListId: String,
                                           isDetail: Boolean,
                                           playSound: Boolean) -> NavDirections

    abstract val wordAddDirection: (wordListId: String) -> NavDirections

    abstract val infoEditDirection: (infoEditData: Array<InfoEditDataModel>?,
                                     title: String,
                                     infoRecyclerData: InfoRecyclerDataModel?) -> NavDirections

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity() as BaseActivity).viewModelFactory.let {
            viewModel = ViewModelProvider(this, it).get(WordListEditViewModel::class.java)
            viewModel.apply {
                observe(this@WordListAddEditBaseFragment, errorLD, ::showException)
                observe(this@WordListAddEditBaseFragment, currentImageFileLD, ::setImage)
                observe(this@WordListAddEditBaseFragment, currentLangFromLD, ::setLangFromUI)
                observe(this@WordListAddEditBaseFragment, currentLangToLD, ::setLangToUI)
                observe(this@WordListAddEditBaseFragment, wordListSavedLD, ::getSavedList)
                observe(this@WordListAddEditBaseFragment, soundLD, ::startSound)
                observe(this@WordListAddEditBaseFragment, deleteSuccessLD, ::onDeleteSuccess)
            }

            sharedViewModel = ViewModelProvider(requireActivity(), it)
                    .get(InfoEditViewModel::class.java)
            sharedViewModel.apply {
                observe(this@WordListAddEditBaseFragment, dataToShareLD, ::updateWordListData)
            }

            wordViewModel = ViewModelProvider(requireActivity(), it)
                    .get(WordSharedViewModel::class.java)
            wordViewModel.apply {
                observe(this@WordListAddEditBaseFragment, savedWordLD, ::setWord)
                observe(this@WordListAddEditBaseFragment, deletedWordLD, ::deleteWord)
            }
        }

        // Must run before the seeding below, because it is where the subclass sets
        // orgWordListDetail for an existing list.
        initArgsData()

        when {
            // Copies the stored list into mutable working fields. Both languages must be non-null,
            // or the !! throws.
            viewModel.orgWordListDetail != null -> {
                viewModel.orgWordListDetail!!.let { data ->
                    viewModel.currentTagList = data.tags.map {
                        it.mapToTagListModel()
                    }.toMutableList()
                    viewModel.currentWordList = data.words.toMutableList()
                    viewModel.currentLevel = data.level
                    viewModel.setLangFrom(data.langOriginal!!)
                    viewModel.setLangTo(data.langTranslation!!)
                    // With a cover image, downloadImage starts and onCreate returns at once, so
                    // the default language lookups below are skipped; the languages were already
                    // set from the list.
                    data.image?.let {
                        viewModel.downloadImage(it)
                        return
                    }
                }
            }
        }
        // Reached for a new list and for an existing list without a cover image
        viewModel.getApplicationLang()
        viewModel.getLearnLang()
    }

    abstract fun initArgsData()

    /**
     * Clears the shared value before applying it, so a later re-delivery finds null and does
     * nothing. An id not in the list is ignored.
     */
    private fun deleteWord(wordModel: WordModel?) {
        if (wordModel != null) {
            wordViewModel.deletedWord = null
            viewModel.currentWordList.indexOfFirst { el ->
                el.id == wordModel.id
            }.let { pos: Int ->
                if (pos != -1) {
                    viewModel.currentWordList.removeAt(pos)
                    wordAdapter.notifyItemRemoved(pos)
                }
            }
        }
    }

    /**
     * Adds a new word or replaces the one with the same id. Example: with ids [a, b], a saved b
     * replaces position 1 and only that row refreshes; a saved c is appended and the whole adapter
     * refreshes.
     */
    private fun setWord(wordModel: WordModel?) {
        if (wordModel != null) {
            wordViewModel.wordModel = null
            viewModel.currentWordList.indexOfFirst { el ->
                el.id == wordModel.id
            }.let { pos: Int ->
                if (pos == -1) {
                    viewModel.currentWordList.add(wordModel)
                    wordAdapter.notifyDataSetChanged()
                } else {
                    viewModel.currentWordList[pos] = wordModel
                    wordAdapter.notifyItemChanged(pos)
                }
            }
        }
    }

    /**
     * The view is the row that asked for sound: its progress bar is swapped back to the speaker
     * icon before playback. clearSound then resets the view model's value so the same player is
     * not started again.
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
     * Runs after onCreate has seeded the state. Values already held in the LiveData are applied
     * here directly, in addition to the observers.
     */
    override fun initData() {
        wordlist_lang_from_set.visibility = View.VISIBLE
        wordlist_lang_to_set.visibility = View.VISIBLE
        author_ref_image.visibility = View.GONE
        wordlist_level_set_text.visibility = View.VISIBLE

        changeMoreBtnEnabled()
        setUpAdapters()
        setToolbarText()
        populateAuthorInfo()
        populateAdapters()
        populateLevel()

        viewModel.currentImageFileLD.value?.let {
            setImage(it)
        }
        viewModel.currentLangFromLD.value?.let {
            setLangFromUI(it)
        }
        viewModel.currentLangToLD.value?.let {
            setLangToUI(it)
        }

        if (viewModel.orgWordListDetail != null) {
            populateWordListInfo(viewModel.orgWordListDetail!!)
        }
        // Focuses the title and asks for the soft keyboard so typing can start right away.
        input_wordlistedit_title.requestFocus()
        (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager).showSoftInput(input_wordlistedit_title,
                InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * currentAccount must be set in the view model, or the !! throws.
     */
    private fun populateAuthorInfo() {
        viewModel.currentAccount!!.let { data ->
            author_name_text.text = AccountUtils.getNick(data)
            author_status_text.text = data.status
        }
    }

    /**
     * The level enum carries its label resource, its colour resource and the position shown by the
     * dots view.
     */
    private fun populateLevel() {
        wordlist_level_text.text = getString(viewModel.currentLevel.textRes)
        wordlist_level_text.setTextColor(ContextCompat.getColor(requireContext(), viewModel.currentLevel.color))
        wordlist_level_dots.setLevel(viewModel.currentLevel.position)
    }

    /**
     * The adapters get the view model's own mutable lists, so later in-place changes are followed
     * by notify calls rather than new submitList calls.
     */
    private fun populateAdapters() {
        tagAdapter.submitList(viewModel.currentTagList)
        wordAdapter.submitList(viewModel.currentWordList)
    }

    private fun populateWordListInfo(wordListDetailModel: WordListDetailModel) {
        input_wordlistedit_title.setText(wordListDetailModel.name)
        input_wordlistedit_info.setText(wordListDetailModel.info)
    }

    private fun setLangFromUI(languageEnum: LanguageEnum) {
        wordlist_lang_from_text.text = getString(languageEnum.langTextRes)
        // flagRes must be non-null for every language that can reach this method.
        wordlist_lang_from_flag.setImageResource(languageEnum.flagRes!!)
        wordlist_lang_from_set.text = getString(R.string.wl_change)
    }

    private fun setLangToUI(languageEnum: LanguageEnum) {
        wordlist_lang_to_text.text = getString(languageEnum.langTextRes)
        wordlist_lang_to_flag.setImageResource(languageEnum.flagRes!!)
        wordlist_lang_to_set.text = getString(R.string.wl_change)
    }

    private fun setToolbarText() {
        toolbar_back_btn.visibility = View.VISIBLE
        toolbar_save_btn.visibility = View.VISIBLE
        when {
            viewModel.orgWordListDetail != null -> {
                toolbar_title.text = getString(R.string.wl_editList)
            }
            else -> {
                toolbar_title.text = getString(R.string.wl_addList)
            }
        }
    }

    private fun setUpAdapters() {
        wordlistedit_tags_rv.apply {
            adapter = tagAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

        }
        wordlistedit_words_rv.apply {
            adapter = wordAdapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
        }
    }

    /**
     * wordDetails and wordEdit need orgWordListDetail to be set, which holds once a save has come
     * back through getSavedList; wordDetails also needs a word.
     */
    private fun navigateToDestination(
            destination: WordListEditFragmentDestinations,
            word: WordModel? = null) {
        when (destination) {
            WordListEditFragmentDestinations.up -> navigateUp()
            WordListEditFragmentDestinations.wordDetails -> navigateTo(
                    wordDetailDirection(word!!, viewModel.orgWordListDetail!!.id, true, false))
            WordListEditFragmentDestinations.wordEdit -> navigateTo(
                    wordAddDirection(viewModel.orgWordListDetail!!.id))
            else -> {
            }
        }
    }

    /**
     * Adding words is allowed for a list that already has an id, or for a new one whose title is
     * valid, because a new list is saved before the word screen opens.
     */
    private fun changeMoreBtnEnabled() {
        wordlistedit_more_words_btn.isEnabled = viewModel.orgWordListDetail?.id != null
                || checkAllValid()
    }

    /**
     * With unsaved edits the user is asked first: the first callback leaves without saving and the
     * second saves, after which getSavedList navigates. Without edits it navigates directly.
     */
    internal fun showDialog(
            destination: WordListEditFragmentDestinations,
            word: WordModel? = null
    ) {
        if (viewModel.edited) {
            DialogUtils.showDialog(requireContext(), {
                // Going up from a list that had no initial detail but has since been saved, such
                // as by the save before adding words, deletes that list; onDeleteSuccess then
                // navigates up.
                if (viewModel.initWordListDetail == null
                        && viewModel.orgWordListDetail != null
                        && destination == WordListEditFragmentDestinations.up) {
                    viewModel.deleteWordList(viewModel.orgWordListDetail!!.id)
                } else {
                    navigateToDestination(destination, word)
                }
            }, {
                save(destination, word)
            }).show()
        } else {
            navigateToDestination(destination, word)
        }
    }

    override fun initClicks() {
        addTextChangeListeners()

        toolbar_back_btn.setOnClickListener { onBackPressed() }
        toolbar_save_btn.setOnClickListener {
            save(WordListEditFragmentDestinations.up)
        }
        wordlistedit_image_layout.setOnClickListener {
            showDialogMenu()
        }
        wordlist_level_set_text.setOnClickListener {
            // The picker gets the current level's ordinal and a code tagged with this instance's
            // hashCode; its answer returns through updateWordListData.
            navigateTo(infoEditDirection(
                    null,
                    getString(R.string.wl_changeLevel),
                    InfoRecyclerDataModel(
                            InfoRecyclerEnumTypes.level,
                            viewModel.currentLevel.ordinal,
                            InfoEditRequestCode(
                                    java.lang.String.format(CODE_TEMPLATE, LEVEL_CODE,
                                            this.hashCode()), 0)
                    ))
            )
        }
        wordlist_lang_to_set.setOnClickListener {
            navigateTo(infoEditDirection(
                    null,
                    getString(R.string.wl_change),
                    InfoRecyclerDataModel(
                            InfoRecyclerEnumTypes.lang,
                            viewModel.currentLangToLD.value!!.ordinal,
                            InfoEditRequestCode(
                                    java.lang.String.format(CODE_TEMPLATE, LANG_TO_CODE,
                                            this.hashCode()), 0)
                    ))
            )
        }
        wordlist_lang_from_set.setOnClickListener {
            navigateTo(infoEditDirection(
                    null,
                    getString(R.string.wl_change),
                    InfoRecyclerDataModel(
                            InfoRecyclerEnumTypes.lang,
                            viewModel.currentLangFromLD.value!!.ordinal,
                            InfoEditRequestCode(
                                    java.lang.String.format(CODE_TEMPLATE, LANG_FROM_CODE,
                                            this.hashCode()), 0)
                    ))
            )
        }
        // Position -1 marks a new tag, so every word of the answer is appended.
        wordlistedit_more_tags_btn.setOnClickListener {
            navigateTo(infoEditDirection(
                    arrayOf(InfoEditDataModel(Validator.TagValidator, "",
                            InfoEditRequestCode(
                                    java.lang.String.format(CODE_TEMPLATE, TAG_CODE,
                                            this.hashCode()),
                                    -1))),
                    getString(R.string.tag_add),
                    null))
        }
        // A new list is saved first, because the word screens need a list id, and getSavedList
        // then opens wordEdit. An edited existing list goes through the dialog; otherwise it
        // navigates straight away.
        wordlistedit_more_words_btn.setOnClickListener {
            when {
                viewModel.orgWordListDetail == null -> {
                    save(WordListEditFragmentDestinations.wordEdit)
                }
                viewModel.edited -> {
                    showDialog(WordListEditFragmentDestinations.wordEdit)
                }
                else -> {
                    navigateToDestination(WordListEditFragmentDestinations.wordEdit)
                }
            }
        }
    }

    /**
     * Any change marks the list edited and rechecks whether words may be added, since the title
     * may have just become valid or invalid.
     */
    private fun editedRequired() {
        viewModel.edited = true
        changeMoreBtnEnabled()
    }

    private fun addTextChangeListeners() {
        input_wordlistedit_title_layout.addTextChangedListener(
                Validator.TitleValidator, this::editedRequired)
        input_wordlistedit_info.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                editedRequired()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Position comes from the tag adapter and must be within currentTagList.
     */
    internal fun deleteTag(position: Int) {
        viewModel.currentTagList.removeAt(position)
        tagAdapter.notifyItemRemoved(position)
    }

    /**
     * Passes the tag's position so the answer replaces that tag instead of being appended.
     */
    internal fun editTag(tag: TagListModel, position: Int) {
        navigateTo(infoEditDirection(
                arrayOf(InfoEditDataModel(Validator.TagValidator, tag.tag,
                        InfoEditRequestCode(
                                java.lang.String.format(CODE_TEMPLATE, TAG_CODE,
                                        this.hashCode()), position))),
                getString(R.string.tag_edit),
                null))
    }

    private fun dismissBSD() {
        cameraBSD.dismiss()
        cameraWithDeleteBSD.dismiss()
    }

    /**
     * Shows the sheet with a delete option only when an image is displayed.
     */
    private fun showDialogMenu() {
        when {
            wordlistedit_image.drawable == null -> {
                cameraBSD.show()
            }
            else -> {
                cameraWithDeleteBSD.show()
            }
        }
    }

    /**
     * The result returns through onActivityResult with ImagePicker.REQUEST_CODE, cropped to 16:9
     * and capped at 500x500.
     */
    internal fun getImageFromGallery() {
        ImagePicker.with(this)
                .galleryOnly()
                .crop(16f, 9f)
                .maxResultSize(500, 500)
                .start()
    }

    internal fun getImageFromCamera() {
        ImagePicker.with(this)
                .cameraOnly()
                .crop(16f, 9f)
                .maxResultSize(500, 500)
                .start()
    }

    /**
     * Clears the displayed image and the view model's file together, so a save does not keep the
     * old cover.
     */
    internal fun deleteImage() {
        wordlistedit_image.setImageDrawable(null)
        viewModel.setCurrentImage(null)
        wordlistedit_image_text.text = getString(R.string.wl_addCover)
        dismissBSD()
    }

    /**
     * A null file leaves the shown image as it is, but the sheets are still dismissed.
     */
    private fun setImage(file: File?) {
        if (file != null) {
            wordlistedit_image.setImageURI(Uri.fromFile(file))
            wordlistedit_image_text.text = getString(R.string.wl_editCover)
        }
        dismissBSD()
    }

    /**
     * Only a successful picker result that has a uri marks the list edited. toFile needs a
     * file-scheme uri, or it throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ImagePicker.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                data?.data?.let { uri ->
                    viewModel.edited = true
                    viewModel.setCurrentImage(uri.toFile())
                }
            }
        }
    }

    private fun updateWordListData(listOfData: List<InfoEditDataModel.InfoEditResponse>) {
        if (listOfData.isNotEmpty()) {
            listOfData.forEach {
                val infoEditRequestCode = it.requestCode.code
                // Only responses to requests started by this fragment instance
                if (infoEditRequestCode.contains(this.hashCode().toString())) {
                    viewModel.edited = true
                    // The prefix before the first '-' picks the field. A response must be an exact
                    // enum constant name, or valueOf throws.
                    when (infoEditRequestCode.split("-").first()) {
                        LANG_FROM_CODE -> {
                            viewModel.setLangFrom(LanguageEnum.valueOf(it.response))
                        }
                        LANG_TO_CODE -> {
                            viewModel.setLangTo(LanguageEnum.valueOf(it.response))
                        }
                        LEVEL_CODE -> {
                            viewModel.currentLevel = WordListLevelEnum.valueOf(it.response)
                            populateLevel()
                        }
                        TAG_CODE -> {
                            // Splits on whitespace and strips one leading '#'. Example: "#cat  dog
                            // #" with num 2 gives "cat" and "dog"; tag 2 becomes "cat" and "dog"
                            // is appended. With num -1, both are appended.
                            it.response.split("\\s".toRegex())
                                    .filter { tag -> tag.isNotEmpty() }
                                    .map { str ->
                                        if (str[0] == '#') {
                                            str.substring(1)
                                        } else str
                                    }.filter { str -> str.isNotEmpty() }
                                    .forEachIndexed { index, t ->
                                        when {
                                            index == 0 && it.requestCode.num != -1 -> {
                                                viewModel.currentTagList[it.requestCode.num] =
                                                        TagListModel(t)
                                            }
                                            else -> viewModel.currentTagList.add(TagListModel(t))

                                        }
                                    }
                            tagAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Back goes through the same unsaved-changes check as the toolbar back button.
     */
    override fun onBackPressed() {
        showDialog(WordListEditFragmentDestinations.up)
    }

    /**
     * Only the title's validation decides whether the form is valid.
     */
    private fun checkAllValid(): Boolean {
        return listOf(
                Validator.TitleValidator
                        .validate(input_wordlistedit_title.text.toString(), requireContext()).isValid
        ).all { i -> i }
    }

    /**
     * Does nothing while the title is invalid. Otherwise the save button is swapped for a progress
     * bar until getSavedList or showException restores it.
     */
    private fun save(
            destination: WordListEditFragmentDestinations,
            wordModel: WordModel? = null
    ) {
        if (checkAllValid()) {
            viewModel.saveWordList(input_wordlistedit_title.text.toString(),
                    input_wordlistedit_info.text.toString(),
                    destination,
                    wordModel)
            toolbar_save_btn.visibility = View.INVISIBLE
            toolbar_progress.setVisible(true)
        }
    }

    /**
     * Storing the returned detail gives later navigation a list id and makes a new list an
     * existing one. Resetting edited stops the dialog from being shown again, and the destination
     * that was pending when save began is then used.
     */
    private fun getSavedList(data: WordListEditViewModel.SavedDataModel) {
        toolbar_progress.setVisible(false)
        toolbar_save_btn.setVisible(true)
        viewModel.orgWordListDetail = data.wordListDetailModel
        viewModel.edited = false
        changeMoreBtnEnabled()
        navigateToDestination(data.destinations, data.word)
    }

    /**
     * Follows deleteWordList from the dialog; on failure the screen stays open.
     */
    private fun onDeleteSuccess(success: Boolean) {
        if (success)
            navigateUp()
    }

    /**
     * Also ends a failed save, so the progress bar is hidden and the save button comes back.
     */
    private fun showException(exception: Throwable) {
        toolbar_progress.setVisible(false)
        toolbar_save_btn.setVisible(true)
        showError(exception)
    }
}
