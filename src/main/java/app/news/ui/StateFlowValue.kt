package app.news.ui

import kotlinx.coroutines.flow.StateFlow

/** The current value, under the LiveData getter's obfuscated name the refresh listener calls. */
fun <T> StateFlow<T>.d(): T = value
