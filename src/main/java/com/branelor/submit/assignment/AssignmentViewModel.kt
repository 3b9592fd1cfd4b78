package com.branelor.submit.assignment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dispatch.MultiTypeHolder
import app.ui.AttachmentSubmission
import app.ui.NavigationViewModel
import assignments.AssignmentItem
import assignmentsources.AssignmentsDataSourceFactory
import attachmenttypes.AttachmentType
import badges.BadgesNotifier
import chat.mapping.ChatMapper
import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.attachments.ui.models.AttachmentUI
import dates.fileNameFromUrl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.ResultSuccess

/**
 * Backs the view and submit screens of the assignment of the screen's "assignmentId" argument,
 * loaded from the selected class's classwork. On the submit screen the student adds links to
 * the work and removes them, and hands it in through [submissions] (updateSubmission); a handed-in
 * work refreshes the rooms badges and goes back to the list, a failed one shows its error.
 */
class AssignmentViewModel(
    handle: SavedStateHandle,
    private val assignments: AssignmentsDataSourceFactory,
    private val submissions: MultiTypeHolder,
    private val badgesNotifier: BadgesNotifier,
) : NavigationViewModel() {

    val assignmentId: String = handle["assignmentId"] ?: ""

    /** The assignment; null until it has loaded. */
    val assignment = MutableStateFlow<AssignmentItem?>(null)

    /** The attachments of the work to hand in. */
    val attachments = MutableStateFlow<List<AttachmentUI>>(emptyList())

    /** Whether the last hand-in failed. */
    val submitFailed = MutableStateFlow(false)

    init {
        viewModelScope.launch { assignment.value = assignments.load(assignmentId) }
    }

    /** Adds the link [url] to the work; a blank one adds nothing. */
    fun addAttachment(url: String) {
        if (url.isBlank()) return
        attachments.value += AttachmentUI(id = url, url = url, name = fileNameFromUrl(url), type = AttachmentType.LINK.name)
    }

    fun removeAttachment(index: Int) {
        attachments.value = attachments.value.filterIndexed { i, _ -> i != index }
    }

    /** Hands the work in with [comment] as the assignment's submission. */
    fun submit(comment: String) {
        val item = assignment.value ?: return
        viewModelScope.launch {
            val files = attachments.value.map { Attachment(it.id, it.name, it.url, it.type, it.isFlagged, null, null) }
            val result = submissions.updateSubmission(ChatMapper.mapSubmission(AttachmentSubmission(item.statusInfo.submissionId, comment, files)))
            submitFailed.value = result !is ResultSuccess<*>
            if (result is ResultSuccess<*>) {
                badgesNotifier()
                navigateUp()
            }
        }
    }
}
