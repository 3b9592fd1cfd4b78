package com.branelor.forms.ui.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import forms.FormResponse
import formsusecases.RoomsFormsApi
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Backs a form's details in the rooms forms: the form named by the screen's arguments (formId,
 * title) and its responses, loaded from the forms backend.
 */
class RoomsFormsDetailsViewModel(handle: SavedStateHandle, private val api: RoomsFormsApi) : ViewModel() {

    val formId: String = handle["formId"] ?: ""

    val title: String = handle["title"] ?: ""

    /** The responses loaded so far. */
    val responses = mutableListOf<FormResponse>()

    /** The responses as the screen shows them, after each load. */
    val shownResponses = MutableStateFlow<List<FormResponse>>(emptyList())

    private var loading: Job? = null

    /** Loads the form's responses and adds them to [responses]; a failed call adds none. */
    fun reload() {
        loading?.cancel()
        loading = viewModelScope.launch {
            val loaded = try {
                api.getResponses(formId).takeIf { it.isSuccessful }?.body()?.responses
            } catch (e: IOException) {
                null
            }
            responses += loaded.orEmpty()
            shownResponses.value = responses.toList()
        }
    }
}
