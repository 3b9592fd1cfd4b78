package com.branelor.chat.ui.models

import flags.FlagResolutionType
import flags.FlagStatus
import java.io.Serializable

/**
 * The flag on a chat message: its status, who reported it and how it was resolved.
 */
data class FlagDetailsUI(
    val status: FlagStatus,
    val messageFlagId: String,
    val reportedBy: ReporterUI,
    val resolvedAt: String,
    val resolutionType: FlagResolutionType,
) : Serializable {
    /** A flag counts as resolved once it has a resolution time. */
    val isResolved: Boolean
        get() = resolvedAt.isNotEmpty()
}
