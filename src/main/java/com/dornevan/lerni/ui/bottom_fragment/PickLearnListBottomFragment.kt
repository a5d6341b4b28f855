/*
 * Shows a bottom sheet that opens fully expanded, stretches to the full screen height and cannot
 * be dragged. The sheet hosts a nested navigation graph. On each start it sizes the sheet's parent
 * and, while the nested host still shows its splash destination, navigates to the word list
 * dashboard or the search screen, passing isModePickList = true. onDismiss runs when the dialog is
 * cancelled.
 */
package com.dornevan.lerni.ui.bottom_fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.dornevan.lerni.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PickLearnListBottomFragment(val onDismiss: () -> Unit = {}) :
    BottomSheetDialogFragment() {

    // Read only by the first navigation away from splash, so it must be set before the sheet
    // starts.
    var navigateToSearch: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_bottom_sheet_fragment, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The behavior is configured on show because the design_bottom_sheet view is looked up
        // from the shown dialog; the !! throws if it is missing.
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            BottomSheetBehavior.from(bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!).apply {
                isHideable = true
                skipCollapsed = true
                // With fit-to-contents off, the expanded state uses the full height instead of the
                // content's height.
                isFitToContents = false
                state = BottomSheetBehavior.STATE_EXPANDED
                isDraggable = false
            }

            // Fires on back press or an outside touch, not when dismiss() is called from code, so
            // onDismiss misses programmatic dismissals.
            bottomSheetDialog.setOnCancelListener {
                onDismiss()
            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()

        requireView().let { view ->
            (view.parent as? ViewGroup)?.let { group ->
                group.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

                // onStart runs on every start; navigateWithPicker navigates only from the splash
                // screen, so a later start keeps the screen already shown.
                navigateWithPicker()
            }
        }
    }

    private fun navigateWithPicker() {
        // The cast throws if the container holds no fragment or a fragment of another type.
        val navHost =
            childFragmentManager.findFragmentById(R.id.learn_nav_host_fragment_container) as NavHostFragment
        val navController = navHost.navController
        if (navController.currentDestination?.id != R.id.splashFragment) return

        val navOptionBuilder = NavOptions.Builder().apply {
            setEnterAnim(R.anim.fade_in)
        }.build()
        // The destination is chosen by navigateToSearch, and the argument bundle is the same for
        // both destinations.
        navController.navigate(
            if (!navigateToSearch)
                R.id.action_splashFragment_to_wordListDashboardFragment
            else R.id.action_global_wordListSearchFragment,
            bundleOf(
                "isModePickList" to true
            ),
            navOptionBuilder
        )
    }

}
