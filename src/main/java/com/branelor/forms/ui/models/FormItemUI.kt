package com.branelor.forms.ui.models

/**
 * A form in a list of forms.
 */
data class FormItemUI(val id: String)
