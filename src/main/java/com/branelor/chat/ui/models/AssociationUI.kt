package com.branelor.chat.ui.models

import java.io.Serializable

/**
 * What a chat message is attached to: an assignment or a PBIS note.
 */
sealed class AssociationUI : Serializable {
    abstract val id: String
    abstract val name: String

    data class AssignmentUI(override val id: String, override val name: String) : AssociationUI()

    data class PbisNoteUI(override val id: String, override val name: String) : AssociationUI()
}
