/*
 * Injectable view model for the main activity that adds nothing to BaseViewModel.
 */
package com.dornevan.lerni.ui.main

import com.dornevan.lerni.ui.base.BaseViewModel
import javax.inject.Inject

class MainViewModel @Inject constructor() : BaseViewModel() {

}
