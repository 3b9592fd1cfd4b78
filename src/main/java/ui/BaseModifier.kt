package ui

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) for the Java callers, as BaseModifier.INSTANCE. */
object BaseModifier : Modifier by Modifier
