/*
 * Builds the screen for adding or editing a word, with a title field, one translation, a list of
 * example sentences and a square cover picture; subclasses supply the navigation route and any
 * arguments. The translation and the examples are edited on a separate info-edit screen. Each
 * request carries a code of the form prefix-hashCode plus a position, and the answers come back
 * through the activity-scoped InfoEditViewModel, where updateWordData writes them into the working
 * state of the fragment-scoped WordEditViewModel. A save goes through WordEditViewModel, and its
 * saved-word or error LiveData restores the toolbar. Before the back stack is popped, the saved or
 * original word is handed to the activity-scoped WordSharedViewModel.
 */
package com.dornevan.lerni.ui.word_edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import com.dornevan.lerni.data.model.network.WordModel
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.info_edit.InfoEditViewModel
import com.dornevan.lerni.ui.listadapters.WordExampleAdapter
import com.dornevan.lerni.utils.BottomSheetUtils
import com.dornevan.lerni.utils.DialogUtils
import com.dornevan.lerni.utils.Validator.ExampleValidator
import com.dornevan.lerni.utils.Validator.TranslationValidator
import com.dornevan.lerni.utils.Validator.WordValidator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.dornevan.lerni.utils.extensions.observe
import com.dornevan.lerni.utils.extensions.setVisible
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * initData and initClicks both call requireView, so they can only run once the fragment view
 * exists.
 */
abstract class WordAddEditBaseFragment: BaseFragment() {

    companion object {
        /**
         * Joins a prefix constant and this fragment's hashCode; for example, TRANSLATION_CODE with
         * hash 12345 gives "TRANSLATION_CODE-12345". The prefixes contain no dash, so
         * updateWordData gets them back with split("-").first().
         */
        private const val CODE_TEMPLATE = "%s-%d"
        const val TRANSLATION_CODE = "TRANSLATION_CODE"
        const val EXAMPLE_ORG_CODE = "EXAMPLE_ORG_CODE"
        const val EXAMPLE_TRANS_CODE = "EXAMPLE_TRANS_CODE"
    }

    /**
     * Set by every editing action, and even by just opening the picture menu. When it is true, the
     * back button asks through a dialog instead of leaving at once.
     */
    internal var edited = false
    override val layoutId = R.layout.fragment_wordedit
    /**
     * Builds the route to the info-edit screen from the fields to edit, a title string and an
     * optional InfoRecyclerDataModel; every call in this class passes null for the last.
     */
    protected abstract val infoEditDirection: (Array<InfoEditDataModel>, String, InfoRecyclerDataModel?) -> NavDirections
    /**
     * Scoped to the activity, so the info-edit screen's answers reach this fragment through its
     * dataToShareLD.
     */
    private lateinit var sharedViewModel: InfoEditViewModel
    /**
     * Scoped to the activity; setSavedWord hands it the word to pass on when this screen closes.
     */
    private lateinit var wordViewModel: WordSharedViewModel
    /**
     * Scoped to this fragment; it holds orgWordModel, the working translation, the example list
     * and the current image file.
     */
    protected lateinit var viewModel: WordEditViewModel

    private val wordExampleAdapter: WordExampleAdapter by lazy {
        // The callback gets a position, an example model and a delete flag; the model must be
        // non-null whenever delete is false.
        WordExampleAdapter { position, wordExampleModel, delete ->
            edited = true
            if (delete) {
                deleteWordExample(position)
            } else {
                editWordExample(wordExampleModel!!, position)
            }
        }
    }

    private val cameraBSD by lazy {
        BottomSheetUtils.createPictureMenu(requireContext(), { getImageFromGallery() }, { getImageFromCamera() } )
    }

    /**
     * Like cameraBSD, but with an extra delete entry; showDialogMenu picks between the two, and
     * both are built lazily on first show or dismiss.
     */
    private val cameraWithDeleteBSD by lazy {
        BottomSheetUtils.createPictureMenuWithDelete(requireContext(), { getImageFromGallery() }, { getImageFromCamera() }, { deleteImage() } )
    }

    /**
     * Runs in onCreate before orgWordModel is read, so a subclass that sets orgWordModel here gets
     * its examples, translation and picture copied into the working state.
     */
    protected open fun initArgsData() {
        //  Optional Additional arg implementation
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers deliver the downloaded or picked image, the result of a save and any
        // error from the view model.
        viewModel = ViewModelProvider(this, (requireActivity() as BaseActivity).viewModelFactory).get(WordEditViewModel::class.java).apply {

            observe(errorLD, ::showException)
            observe(currentImageFileLD, ::setImage)
            observe(wordSavedLD, ::setSavedWord)

        }

        sharedViewModel = ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory).get(InfoEditViewModel::class.java).apply {
            observe(dataToShareLD, ::updateWordData)
        }

        wordViewModel = ViewModelProvider(requireActivity(), (requireActivity() as BaseActivity).viewModelFactory).get(WordSharedViewModel::class.java)

        // A view model kept over a rotation already holds the working state and the edits.
        val restored = viewModel.orgWordModel != null
        // restored is taken before this hook runs, so an orgWordModel that the hook sets for the
        // first time still counts as a fresh start.
        initArgsData()

        // Examples and translation are copied into a new view model, and later edits change only
        // that working state, not orgWordModel.
        if (!restored) viewModel.orgWordModel?.let {
            viewModel.currentExampleList = it.examples.toMutableList()
            viewModel.currentTranslation = it.translation

            if (it.picture != null) {
                // The downloaded file arrives later through currentImageFileLD and is shown by
                // setImage.
                viewModel.downloadImage(it.picture)
            }
        }
    }


    /**
     * A null file, as deleteImage produces, leaves the views untouched; in both cases any open
     * picture menu is dismissed.
     */
    private fun setImage(file: File?){
        file?.let {
            requireView().findViewById<ImageView>(R.id.wordedit_image).setImageURI(it.toUri())
            requireView().findViewById<TextView>(R.id.wordedit_image_text).text = getString(R.string.wl_editCover)
        }
        dismissBSD()
    }

    /**
     * Fills the view only from view-model state, so a recreated view shows the same working
     * translation, examples and image rather than the ones in orgWordModel.
     */
    override fun initData() {
        setToolbarText()
        setUpAdapters()

        viewModel.currentImageFileLD.value?.let { setImage(it) }

        viewModel.orgWordModel?.let { populateWordInfo(it) }

        // With no working translation, the add button is shown and the translation block is hidden
        // instead.
        viewModel.currentTranslation?.let { populateTranslation(it) } ?: deleteTranslation()

        wordExampleAdapter.submitList(viewModel.currentExampleList)

        requireView().findViewById<TextInputEditText>(R.id.input_wordedit_title).requestFocus()
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Focuses the title and asks for the soft keyboard with an implicit request.
        imm.showSoftInput(requireView().findViewById(R.id.input_wordedit_title), InputMethodManager.SHOW_IMPLICIT)        //show keyboard
    }


    private fun populateWordInfo(wordModel: WordModel){
        requireView().findViewById<TextInputEditText>(R.id.input_wordedit_title).setText(wordModel.word)
    }

    private fun populateTranslation(translation: String) {
        // Only one translation is allowed, so the add button is hidden while a translation is
        // shown.
        requireView().findViewById<Button>(R.id.wordedit_add_translation_btn).visibility = View.GONE
        requireView().findViewById<View>(R.id.wordedit_translation_layout).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.wordinfo_item_text).text = translation
    }

    private fun deleteTranslation() {
        requireView().findViewById<Button>(R.id.wordedit_add_translation_btn).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.wordedit_translation_layout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.wordinfo_item_text).text = ""

        viewModel.currentTranslation = null
    }

    private fun setToolbarText() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.toolbar_save_btn).visibility = View.VISIBLE

        // A non-null orgWordModel means an existing word is being edited; otherwise a new one is
        // being added.
        if (viewModel.orgWordModel != null) {
            requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.word_editing)
        } else {
            requireView().findViewById<TextView>(R.id.toolbar_title).text = getString(R.string.word_adding)
        }
    }


    private fun setUpAdapters() {
        requireView().findViewById<RecyclerView>(R.id.wordedit_examples_rv).apply {
            adapter = wordExampleAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    internal fun deleteWordExample(position: Int) {
        // position must be a valid index of currentExampleList, or removeAt throws.
        viewModel.currentExampleList.removeAt(position)
        wordExampleAdapter.notifyItemRemoved(position)
    }

    internal fun editWordExample(wordExampleModel: WordModel.WordExampleModel, position: Int) {
        // Both fields carry the same position, so the sentence and translation answers update the
        // same list entry in updateWordData.
        navigateTo(
            infoEditDirection.invoke(
                arrayOf(
                    InfoEditDataModel(
                        ExampleValidator,
                        wordExampleModel.sentence,
                        InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, EXAMPLE_ORG_CODE, hashCode()), position)
                    ),
                    InfoEditDataModel(
                        TranslationValidator,
                        wordExampleModel.translation,
                        InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, EXAMPLE_TRANS_CODE, hashCode()), position)
                    )
                ),
                getString(R.string.ex_edit),
                null
            )
        )
    }

    private fun checkAllValid(): Boolean {
        // All three values are computed before all() runs. The title must pass WordValidator, the
        // shown translation must pass TranslationValidator, and the translation block must be
        // visible, so a word without a translation can't be saved.
        return arrayOf(
            WordValidator.validate(requireView().findViewById<TextInputEditText>(R.id.input_wordedit_title).text.toString(), requireContext()).isValid,
            TranslationValidator.validate(requireView().findViewById<TextView>(R.id.wordinfo_item_text).text.toString(), requireContext()).isValid,
            requireView().findViewById<View>(R.id.wordedit_translation_layout).isVisible
        ).all { it }
    }

    private fun save(){
        // When a check fails, save returns without calling the view model or changing the toolbar.
        if (checkAllValid()) {
            viewModel.saveWord(requireView().findViewById<TextInputEditText>(R.id.input_wordedit_title).text.toString())

            // The toolbar stays in its progress state until wordSavedLD or errorLD fires and
            // setSavedWord or showException restores it.
            requireView().findViewById<TextView>(R.id.toolbar_save_btn).visibility = View.INVISIBLE
            requireView().findViewById<CircularProgressIndicator>(R.id.toolbar_progress).setVisible(true)
        }
    }

    override fun initClicks() {
        requireView().findViewById<ImageButton>(R.id.toolbar_back_btn).setOnClickListener {
            if (edited) {
                showDialog()
            } else {
                // With no edits, the original word is passed back unchanged; when adding, it is
                // null and nothing is stored.
                setSavedWord(viewModel.orgWordModel)
            }
        }

        requireView().findViewById<TextView>(R.id.toolbar_save_btn).setOnClickListener {
            save()
        }

        // Any change to the title marks the screen as edited.
        requireView().findViewById<TextInputLayout>(R.id.input_wordedit_title_layout).addTextChangedListener(WordValidator){ edited = true }

        requireView().findViewById<TextView>(R.id.wordinfo_item_delete).setOnClickListener {
            edited = true
            deleteTranslation()
        }

        requireView().findViewById<ImageView>(R.id.wordedit_image).setOnClickListener {
            showDialogMenu()
        }

        requireView().findViewById<TextView>(R.id.wordinfo_item_edit).setOnClickListener {
            edited = true
            // The position is 0 here because the TRANSLATION_CODE branch in updateWordData ignores
            // num.
            navigateTo(
                infoEditDirection.invoke(
                    arrayOf(
                        InfoEditDataModel(
                            TranslationValidator,
                            requireView().findViewById<TextView>(R.id.wordinfo_item_text).text.toString(),
                            InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, TRANSLATION_CODE, hashCode()), 0)
                        )
                    ),
                    getString(R.string.tr_edit),
                    null
                )
            )
        }

        requireView().findViewById<Button>(R.id.wordedit_more_examples_btn).setOnClickListener {
            edited = true
            // Both requests use the current list size as their position. With two examples, both
            // carry 2: whichever answer arrives first appends entry 2, and the other then finds 2
            // < 3 and fills in its half.
            navigateTo(
                infoEditDirection.invoke(
                    arrayOf(
                        InfoEditDataModel(
                            ExampleValidator,
                            "",
                            InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, EXAMPLE_ORG_CODE, hashCode()), viewModel.currentExampleList.size)
                        ),
                        InfoEditDataModel(
                            TranslationValidator,
                            "",
                            InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, EXAMPLE_TRANS_CODE, hashCode()), viewModel.currentExampleList.size)
                        )
                    ),
                    getString(R.string.ex_add),
                    null
                )
            )
        }

        requireView().findViewById<Button>(R.id.wordedit_add_translation_btn).setOnClickListener {
            edited = true
            navigateTo(
                infoEditDirection.invoke(
                    arrayOf(
                        InfoEditDataModel(
                            TranslationValidator,
                            "",
                            InfoEditDataModel.InfoEditRequestCode(String.format(CODE_TEMPLATE, TRANSLATION_CODE, hashCode()), 0)
                        )
                    ),
                    getString(R.string.tr_add),
                    null
                )
            )
        }
    }

    private fun showDialog() {
        // The first action discards the edits by returning the original word; the second tries to
        // save.
        DialogUtils.showDialog(
            requireContext(),
            { setSavedWord(viewModel.orgWordModel) },
            { save() })
            .show()
        }

    /**
     * The result comes back in onActivityResult under ImagePicker.REQUEST_CODE, cropped square and
     * at most 400 by 400 pixels.
     */
    internal fun getImageFromGallery() {
        ImagePicker.with(this)
            .galleryOnly()
            .cropSquare()
            .maxResultSize(400, 400)
            .start()
    }

    internal fun getImageFromCamera() {
        ImagePicker.with(this)
            .cameraOnly()
            .cropSquare()
            .maxResultSize(400, 400)
            .start()
    }

    internal fun deleteImage() {
        requireView().findViewById<ImageView>(R.id.wordedit_image).setImageDrawable(null)
        // Setting a null image also reaches setImage through the observer, which then only
        // dismisses the menus.
        viewModel.setCurrentImage(null)

        requireView().findViewById<TextView>(R.id.wordedit_image_text).text = getString(R.string.word_addPhoto)
        dismissBSD()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from ImagePicker is handled; cancelled or other results are ignored.
        // toFile needs a Uri with the file scheme.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == ImagePicker.REQUEST_CODE) {
                    data?.data?.let {
                        viewModel.setCurrentImage(it.toFile())

                        requireView().findViewById<TextView>(R.id.wordedit_image_text).text = getString(R.string.word_editPhoto)
                        dismissBSD()
                    }
                }
            }
        }
    }

    private fun dismissBSD() {
        // Accessing the lazy menus here creates them if they were never shown.
        cameraBSD.dismiss()
        cameraWithDeleteBSD.dismiss()
    }

    private fun showDialogMenu() {
        edited = true

        // An empty image view gets the menu without a delete entry.
        if (requireView().findViewById<ImageView>(R.id.wordedit_image).drawable == null) {
            cameraBSD.show()
        } else {
            cameraWithDeleteBSD.show()
        }
    }


    private fun updateWordData(listOfData: List<InfoEditDataModel.InfoEditResponse>) {
        if (listOfData.isNotEmpty()) {
            listOfData.forEach {
                // Answers meant for other screens sharing the same InfoEditViewModel are skipped,
                // because their codes carry another hashCode.
                if (it.requestCode.code.contains(hashCode().toString())) {
                    // From "EXAMPLE_ORG_CODE-12345" this gives "EXAMPLE_ORG_CODE", which picks the
                    // branch below.
                    val firstCode = it.requestCode.code.split("-").first()

                    when (firstCode) {
                        TRANSLATION_CODE -> {
                            viewModel.currentTranslation = it.response
                            populateTranslation(it.response)
                        }

                        EXAMPLE_ORG_CODE -> {
                            // A position inside the list edits that entry's sentence; a position
                            // at or past the end appends a new example with an empty translation.
                            if (it.requestCode.num < viewModel.currentExampleList.size) {
                                viewModel.currentExampleList[it.requestCode.num] =
                                    viewModel.currentExampleList[it.requestCode.num].copy(sentence = it.response)
                            } else {
                                viewModel.currentExampleList.add(
                                    WordModel.WordExampleModel(
                                        null,
                                        it.response,
                                        ""
                                    )
                                )
                            }
                        }

                        EXAMPLE_TRANS_CODE -> {
                            // Mirrors the sentence branch, so for a new example the answers can
                            // arrive in either order and still fill one entry.
                            if (it.requestCode.num < viewModel.currentExampleList.size) {
                                viewModel.currentExampleList[it.requestCode.num] =
                                    viewModel.currentExampleList[it.requestCode.num].copy(translation = it.response)
                            } else {
                                viewModel.currentExampleList.add(
                                    WordModel.WordExampleModel(
                                        null,
                                        "",
                                        it.response
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Used for a successful save, for a discard and for leaving without edits. It resets the
     * toolbar, stores any non-null word in wordViewModel and leaves the screen.
     */
    private fun setSavedWord(wordModel: WordModel?){
        requireView().findViewById<CircularProgressIndicator>(R.id.toolbar_progress).setVisible(false)
        requireView().findViewById<TextView>(R.id.toolbar_save_btn).setVisible(true)

        wordModel?.let { wordViewModel.wordModel = it }

        popBackStack()
    }


    /**
     * Resets the toolbar from its progress state so the user can try to save again, then passes
     * the error to showError.
     */
    private fun showException(exception: Throwable) {
        requireView().findViewById<CircularProgressIndicator>(R.id.toolbar_progress).setVisible(false)
        requireView().findViewById<TextView>(R.id.toolbar_save_btn).setVisible(true)
        showError(exception)
    }
}
