/*
 * Builds bottom-sheet menus and top-anchored pop-up dialogs from inflated layouts. Menus go
 * through createMenu, which turns a list of BottomSheetMenuButtonProperty entries into tappable
 * rows separated by divider lines inside a BottomSheetDialog. The two picture menus are fixed
 * gallery-and-camera lists, one of them followed by a colored remove entry. The two Dialog
 * builders fill the same example layout with either one text view or one row per example, then pin
 * the window near the top.
 */
package com.dornevan.lerni.utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.dornevan.lerni.R
import com.dornevan.lerni.data.model.network.WordModel
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetUtils {

    /**
     * This theme is used by every sheet and dialog built here; the two Dialog builders pass the
     * same resource directly.
     */
    const val BOTTOM_SHEET_STYLE = R.style.LerniBottomSheetStyle

    fun createPictureMenuWithDelete(context: Context, galleryCallback: () -> Unit, cameraCallback: () -> Unit, deleteCallback: () -> Unit): BottomSheetDialog {
        // The list is copied into a mutable list so the remove entry can be added after the
        // gallery and camera entries, which sets the on-screen order.
        val customCallbacks = createPictureMenuButtonList(context, galleryCallback, cameraCallback).toMutableList()
        customCallbacks.add(
            BottomSheetMenuButtonProperty(
                context.getString(R.string.alert_remove),
                deleteCallback,
                R.color.pinkHard
            )
        )

        return createMenu(context, customCallbacks)
    }
    fun createPictureMenu(context: Context, galleryCallback: () -> Unit, cameraCallback: () -> Unit): BottomSheetDialog {
        return createMenu(context, createPictureMenuButtonList(context, galleryCallback, cameraCallback))
    }

    private fun createPictureMenuButtonList(context: Context, galleryCallback: () -> Unit, cameraCallback: () -> Unit):List<BottomSheetMenuButtonProperty> {
        return listOf(
            BottomSheetMenuButtonProperty(
                context.getString(R.string.alert_photoLibrary),
                galleryCallback
            ),
            BottomSheetMenuButtonProperty(
                context.getString(R.string.alert_camera),
                cameraCallback
            )
        )
    }

    /**
     * Each property becomes one row, in list order; an empty list adds no rows, leaving only what
     * the layout itself holds.
     */
    fun createMenu(context: Context, buttonProperties: List<BottomSheetMenuButtonProperty>): BottomSheetDialog {
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_menu_bsd, null)
        val mainLayout = contentView.findViewById<LinearLayout>(R.id.bottomsheet_main_layout)

        buttonProperties.forEachIndexed { index, property ->
            mainLayout.addView(createButton(context).addButtonProperty(property))

            // Dividers go only between rows. For three properties, indices 0 and 1 get a line
            // after them and index 2 does not, so there are two lines.
            if (index != buttonProperties.size - 1)
                mainLayout.addView(createLineView(context))
        }

        return BottomSheetDialog(context,
            BOTTOM_SHEET_STYLE
        ).apply {
            // The content must be set before the findViewById below, which searches the dialog's
            // content view.
            setContentView(contentView)
            setDismissWithAnimation(true)
            
            // With the safe call, a layout without a cancel row gives a sheet with no cancel
            // action instead of a crash.
            findViewById<LinearLayout>(R.id.bottomsheet_cancel_layout)?.setOnClickListener{
                dismiss()
            }
        }
    }

    fun createBSDTextView(context: Context, text: String): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_example_bsd, null)
        val mainLayout = view.findViewById<LinearLayout>(R.id.bsd_example_main_layout)

        mainLayout.addView((LayoutInflater.from(context).inflate(R.layout.textview_translation, null) as TextView).apply { this.text = text })

        return Dialog(context, R.style.LerniBottomSheetStyle).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)

            // TOP gravity plus a y offset of the toolbar height places the dialog just below that
            // height, full width and as tall as its content.
            window!!.apply {
                attributes.gravity = Gravity.TOP
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.attributes.y = context.resources.getDimensionPixelSize(R.dimen.height_toolbar)
            }
        }
    }

    fun createBSDWithExamples(context: Context, examples: List<WordModel.WordExampleModel>): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_example_bsd, null)
        val mainLayout = view.findViewById<LinearLayout>(R.id.bsd_example_main_layout)


        // Each example gets one inflated row holding its sentence and translation, with dividers
        // only between rows, as in createMenu.
        examples.forEachIndexed { index, exampleModel ->
            val item = LayoutInflater.from(context).inflate(R.layout.list_item_example_bsd, null)

            item.findViewById<TextView>(R.id.item_example_bsd_sentence_text).text = exampleModel.sentence

            item.findViewById<TextView>(R.id.item_example_bsd_translation_text).text = exampleModel.translation

            mainLayout.addView(item)

            if (index != examples.size - 1) {
                mainLayout.addView(createLineView(context))
            }
        }

        return Dialog(context, R.style.LerniBottomSheetStyle).apply {
            setContentView(view)
            setCanceledOnTouchOutside(true)

            window!!.apply {
                attributes.gravity = Gravity.TOP
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                this.attributes.y = context.resources.getDimensionPixelSize(R.dimen.height_toolbar)
            }
        }
    }

    private fun createButton(context: Context): View =
        LayoutInflater.from(context).inflate(R.layout.list_item_menu_bsd, null)

    /**
     * The inflated row is filled in place and the same view is returned, so it can go straight
     * into addView.
     */
    private fun View.addButtonProperty(property: BottomSheetMenuButtonProperty): View {
        this.findViewById<TextView>(R.id.item_bottomsheet_text).text = property.text

        // A tap only runs the action; the sheet stays open unless the action dismisses it.
        this.setOnClickListener {
            property.action.invoke()
        }

        // The color is applied only when a resource id is set; otherwise the row keeps the
        // layout's text color. The id is resolved with the row's context.
        property.textColor?.apply {
            this@addButtonProperty.findViewById<TextView>(R.id.item_bottomsheet_text).setTextColor(ContextCompat.getColor(this@addButtonProperty.context, property.textColor))
        }

        return this
    }

    private fun createLineView(context: Context): View =
        ImageView(context).apply {
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.line))
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * textColor is a color resource id, not a color value; null keeps the default color.
     */
    data class BottomSheetMenuButtonProperty(val text: String, val action: () -> Unit, @ColorRes val textColor: Int? = null)

}
