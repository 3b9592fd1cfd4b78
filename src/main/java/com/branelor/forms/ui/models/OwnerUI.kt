package com.branelor.forms.ui.models

/**
 * Who owns a form.
 */
data class OwnerUI(
    val id: String? = null,
    val name: String? = null,
    val role: String? = null,
    val avatarUrl: String? = null,
)
