package app.classmenu.flow

import androidx.compose.ui.Modifier
import ui.ElementModifier

/** The restart lambda of AppHelpers' MainScreenContent: ComposableBinder's kind 0. */
typealias MainScreenContentRestarter = ComposableBinder

/**
 * The restart lambda of AppHelpers' InfoSectionComposable (TeacherHeader): an
 * InfoSectionComposable, which holds the modifier as a ui.ElementModifier.
 */
fun InfoSectionRestarter(
    title: String,
    subtitle: String,
    modifier: Modifier?,
    primaryFlag: Boolean,
    secondaryFlag: Boolean,
    onClick: (() -> Unit)?,
    changed: Int,
    defaults: Int,
): InfoSectionComposable = InfoSectionComposable(
    title,
    subtitle,
    modifier?.let { it as? ElementModifier ?: ElementModifier(it) },
    primaryFlag,
    secondaryFlag,
    onClick,
    changed,
    defaults,
)

/** The change-class screen's close effect: SuspendRefreshCoroutine calls its callback when the state asks to close. */
typealias CloseScreenEffect = SuspendRefreshCoroutine
