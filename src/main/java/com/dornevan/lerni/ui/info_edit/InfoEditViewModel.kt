/*
 * Holds the responses edited on this screen as LiveData. Observers get the latest list, and only
 * updateData can change it.
 */
package com.dornevan.lerni.ui.info_edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornevan.lerni.data.model.InfoEditDataModel
import com.dornevan.lerni.ui.base.BaseViewModel
import javax.inject.Inject

class InfoEditViewModel @Inject constructor() : BaseViewModel(){

    // -- data to share inside app

    private val dataToShareMLD = MutableLiveData<List<InfoEditDataModel.InfoEditResponse>>()
    val dataToShareLD: LiveData<List<InfoEditDataModel.InfoEditResponse>> = dataToShareMLD

    fun updateData(response: List<InfoEditDataModel.InfoEditResponse>) {
        // Assigning value replaces the whole list and must run on the main thread, as
        // LiveData.setValue requires.
        dataToShareMLD.value = response
    }

}
