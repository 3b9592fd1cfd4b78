package com.branelor.locale.android.local

/**
 * A language as stored on the device: its name and its code.
 */
data class LanguageDTO(
    val language: String,
    val code: String,
)
