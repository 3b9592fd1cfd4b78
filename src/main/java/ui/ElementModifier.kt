package ui

import androidx.compose.ui.Modifier

/**
 * A Modifier as the Java callers hold it: it draws and lays out exactly as [modifier], which it
 * wraps.
 */
class ElementModifier(val modifier: Modifier) : Modifier by modifier
