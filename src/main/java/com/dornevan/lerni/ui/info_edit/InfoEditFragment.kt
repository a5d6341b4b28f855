/*
 * Builds an edit screen from navigation arguments: one text field per InfoEditDataModel, and
 * optionally a tappable list of levels or languages. Each inflated field is added to the
 * infoedit_layout container and stored in textInputLayouts with its validator and request code,
 * and the toolbar save button is shown only while every validator passes. Saving, or tapping a
 * list item, sends InfoEditResponse values to the activity-scoped InfoEditViewModel and then pops
 * the back stack, so the caller reads results from that shared view model. initData and
 * createEditText call requireView, so they need the view to exist.
 */
package com.dornevan.lerni.ui.info_edit

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel
import com.dornevan.lerni.data.model.InfoRecyclerDataModel.InfoRecyclerEnumTypes
import com.dornevan.lerni.ui.base.BaseActivity
import com.dornevan.lerni.ui.base.BaseFragment
import com.dornevan.lerni.ui.language.LanguageAdapter
import com.dornevan.lerni.ui.listadapters.LevelPickerAdapter
import com.dornevan.lerni.utils.LanguageUtils
import com.dornevan.lerni.utils.LevelUtils
import com.dornevan.lerni.utils.Validator
import com.dornevan.lerni.utils.extensions.addTextChangedListener
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.resources.TextAppearanceConfig
import com.google.android.material.textfield.TextInputLayout

/**
 * Info Edit Fragment generates one or more input types
 * and returns the result back to wherever called from
 */

class InfoEditFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_infoedit

    /**
     * Scoped to the activity rather than to this fragment, so the responses outlive this fragment
     * once it is popped.
     */
    private lateinit var viewModel: InfoEditViewModel

    private var inputRecyclerData: InfoRecyclerDataModel? = null

    private lateinit var inputValidators: List<InfoEditDataModel>

    /**
     * Filled in initData in the same order as inputValidators; the first entry gets focus, and
     * save maps each entry to one response.
     */
    private val textInputLayouts: MutableList<InputLayoutData> = mutableListOf()

    /**
     * Pairs an inflated field with the validator that controls saving and the request code that
     * labels its value in the response.
     */
    data class InputLayoutData(
        val textInputLayout: TextInputLayout,
        val validator: Validator,
        val requestCode: InfoEditDataModel.InfoEditRequestCode
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        val viewModelFactory = (requireActivity() as BaseActivity).viewModelFactory
        viewModel = ViewModelProvider(
            requireActivity(),
            viewModelFactory
        ).get(InfoEditViewModel::class.java)
    }

    override fun initData() {
        val args: InfoEditFragmentArgs by navArgs()
        // A missing inputData array gives no text fields and leaves textInputLayouts empty.
        inputValidators = args.inputData?.toList() ?: emptyList()
        inputRecyclerData = args.inputRecycerData

        with(requireView().findViewById<TextView>(R.id.toolbar_title)) {
            text = args.title
        }

        with(requireView().findViewById<ImageButton>(R.id.toolbar_back_btn)) {
            visibility = View.VISIBLE
        }

        inputValidators.forEach { inputDataObject ->
            textInputLayouts.add(
                InputLayoutData(
                    createEditText(inputDataObject),
                    inputDataObject.validator,
                    inputDataObject.requestCode
                )
            )
        }

        // Focus and keyboard go only to the first field; the guard keeps first() from throwing on
        // an empty list.
        if (inputValidators.isNotEmpty()) {
            with(textInputLayouts.first().textInputLayout.editText!!) {
                this.requestFocus()
                (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        // Sets the starting visibility from the prefilled values, because each field's listener is
        // attached after setText and so missed them. With no fields the check passes on an empty
        // list.
        readyToSave()

        inputRecyclerData?.let { data ->

            val toolbarSaveButton = requireView().findViewById<TextView>(R.id.toolbar_save_btn)
            // In list mode a tap returns the choice at once, so this overrides the visibility
            // readyToSave just set.
            toolbarSaveButton.visibility = View.GONE

            // Both when expressions here cover every InfoRecyclerEnumTypes value, so a new type
            // needs a branch in each.
            val adapter = when (data.enumType) {
                InfoRecyclerEnumTypes.level -> LevelPickerAdapter(data.selectedEnumPosition) { enum ->
                    returnEnum(enum, data.requestCode)
                }
                InfoRecyclerEnumTypes.lang -> LanguageAdapter(data.selectedEnumPosition) { item ->
                    item?.let {
                        // A null item is ignored and the screen stays open.
                        returnEnum(item.language.langEnum, data.requestCode)
                    }
                }
            }

            val enumArray = when (data.enumType) {
                InfoRecyclerEnumTypes.level -> LevelUtils.createLevelList()
                InfoRecyclerEnumTypes.lang -> LanguageUtils.createLanguageList(requireContext(), false)
            }

            // Created in code and appended after any text fields in the same container, with its
            // own nested scrolling turned off.
            RecyclerView(requireContext()).apply {
                this.isNestedScrollingEnabled = false
                this.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                requireView().findViewById<LinearLayout>(R.id.infoedit_layout).addView(this)
                this.adapter = adapter
                layoutManager = LinearLayoutManager(
                    this.context,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                // Both adapters are cast to ListAdapter<Any, *> so that one submitList call serves
                // either list; each adapter must accept the element type its util builds.
                @Suppress("UNCHECKED_CAST") (adapter as ListAdapter<Any, *>).submitList(enumArray)
            }
        }
    }

    /**
     * Returns the Enum to the last call Fragment and pops the back stack
     */
    fun <T : Enum<T>> returnEnum(enum: Enum<T>, requestCode: InfoEditDataModel.InfoEditRequestCode) {
        // Sends one response carrying the constant's name string rather than the enum itself, then
        // leaves the screen.
        viewModel.updateData(
            listOf(
                InfoEditDataModel.InfoEditResponse(
                    requestCode,
                    enum.name
                )
            )
        )
        popBackStack()
    }

    override fun initClicks() {
        with(requireView().findViewById<ImageButton>(R.id.toolbar_back_btn)) {
            setOnClickListener { this@InfoEditFragment.popBackStack() }
        }

        with(requireView().findViewById<TextView>(R.id.toolbar_save_btn)) {
            setOnClickListener {
                // One response per field in creation order, holding the raw text. The handler
                // itself does not validate again; it relies on the button being visible only while
                // all fields pass.
                viewModel.updateData(textInputLayouts.map {
                    InfoEditDataModel.InfoEditResponse(it.requestCode, it.textInputLayout.editText!!.text.toString())
                })
                this@InfoEditFragment.popBackStack()
            }
        }
    }

    /**
     * Checks if all TextInputLayouts hold valid data
     * and returns true if none detect errors
     */
    private fun checkIfAllInputsValid(): Boolean {
        // map runs every validator before all checks the results, so each field is validated even
        // after one fails; with no fields the result is true.
        return textInputLayouts.map { layout ->
            layout.validator.validate(
                layout.textInputLayout.editText!!.text.toString(),
                requireContext()
            ).isValid
        }.all { it }
    }

    private fun createEditText(infoEditData: InfoEditDataModel): TextInputLayout {
        // A null parent drops the layout attributes of the XML root; addView below gives the field
        // the container's default params.
        val textInputLayout =
            LayoutInflater.from(requireContext())
                .inflate(
                    R.layout.layout_textinput,
                    null
                ) as TextInputLayout

        textInputLayout.hint = getString(infoEditData.validator.titleId)

        textInputLayout.findViewById<AppCompatEditText>(R.id.input_info)
            .setText(infoEditData.value)

        // readyToSave rechecks every field, not just this one, on each change.
        textInputLayout.addTextChangedListener(infoEditData.validator) {
            readyToSave()
        }

        if (infoEditData.validator is Validator.TagValidator) {

            // This is a global TextAppearanceConfig setting; it stays on until onDestroy turns it
            // off.
            TextAppearanceConfig.setShouldLoadFontSynchronously(true)
            textInputLayout.editText!!.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    editable?.let {
                        val editableString = it.toString()
                        if (editableString.isNotEmpty()) {
                            //remove old ImageSpans
                            val spans = it.getSpans(0, it.length, ImageSpan::class.java)
                            for (span in spans) {
                                it.removeSpan(span)
                            }

                            // start is each word's offset in the text. Splitting on single
                            // whitespace characters and advancing by length + 1 keeps offsets
                            // correct: "a  bc" splits into "a", "", "bc" with starts 0, 2, 3, so
                            // "bc" spans 3 to 5.
                            var start = 0
                            editableString.split(Regex("\\s")).forEach { wordItem ->

                                if (wordItem.isNotEmpty()) {
                                    val chipDrawable =
                                        ChipDrawable.createFromResource(requireContext(), R.xml.tag_chip)
                                    // Only the drawn chip gains a leading #; the text itself is
                                    // unchanged, so the saved value may lack it.
                                    chipDrawable.text =
                                        if (wordItem[0] == '#') wordItem else "#$wordItem"
                                    // A new drawable's bounds are empty, so without this the
                                    // ImageSpan would draw nothing.
                                    chipDrawable.setBounds(
                                        0,
                                        0,
                                        chipDrawable.intrinsicWidth,
                                        chipDrawable.intrinsicHeight
                                    )
                                    // The span covers exactly the word's characters;
                                    // EXCLUSIVE_EXCLUSIVE keeps text typed at its edges out of it
                                    // until the next rebuild.
                                    it.setSpan(
                                        ImageSpan(chipDrawable),
                                        start,
                                        start + wordItem.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                start += wordItem.length + 1
                            }
                        } else {
                            // Empty text leaves no chips to build; only a redraw of the layout is
                            // posted.
                            textInputLayout.postInvalidate()
                        }
                    }
                }

                // Required by TextWatcher; only afterTextChanged does any work.
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }
            })
        }

        // Fields are appended in call order, so their order on screen follows inputData.
        requireView().findViewById<LinearLayout>(R.id.infoedit_layout)
            .addView(textInputLayout)

        return textInputLayout
    }

    private fun readyToSave() {
        with(requireView().findViewById<TextView>(R.id.toolbar_save_btn)) {
            // Invalid input hides the button with GONE rather than disabling it.
            this.visibility = if (this@InfoEditFragment.checkIfAllInputsValid()) View.VISIBLE else View.GONE
        }
    }

    override fun onDestroy() {
        // Clears the global flag from createEditText even if no tag field was created.
        TextAppearanceConfig.setShouldLoadFontSynchronously(false)
        super.onDestroy()
    }
}
