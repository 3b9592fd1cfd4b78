package com.branelor.core.ui

/**
 * What a screen shows: a progress while [loading], the text [message] (a string resource id, 0
 * for none) and whether a document is open.
 */
data class ViewState(
    val loading: Boolean = false,
    val message: Int = 0,
    val viewingDocument: Boolean = false,
)
