/*
 * Implements one PagingSource over two backends. The constructor used sets a kind flag and fills
 * untyped dependency fields, and load dispatches on that flag. Forms pages are mapped from a forms
 * response into UI models. Classwork pages keep only assignment items from the stream and derive
 * their overdue and submission status. Both paths use server cursors as keys, and any unsuccessful
 * outcome becomes an error page.
 */
package app.forms.paging

import Bl.q_2
import androidx.paging.PagingSource
import androidx.paging.PagingState
import assignments.AssignmentItem
import assignments.AssignmentSummary
import assignments.SubmissionStatus
import attachmenttypes.AttachmentType
import app.classes.selection.ClassSelectionViewModel
import classworkmapping.ClassworkMapper
import classworkusecases.GetClassworkUseCase
import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.models.OwnerUI
import common.toAttachmentUI
import dates.fileNameFromUrl
import dates.toCalendar
import forms.FormsResponse
import formsusecases.GetFormsUseCase
import java.util.Calendar
import java.util.Date
import app.mapper.AppMapper
import outcome.SuccessOutcome
import results.isSuccess
import streams.StreamAssignment
import streams.StreamResponse

/**
 * Loads either forms or classwork assignments, depending on the constructor used.
 */
class MultiTypePagingSource : PagingSource<String, Any> {
    /**
     * Returning null makes every refresh start from an initial load instead of near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? = null

    /**
     * 0 selects forms and 1 selects classwork. The untyped fields below are cast back according to
     * this flag, so they must match the constructor that set it.
     */
    private val kind: Int
    private val firstDependency: Any
    private val secondDependency: Any
    private val identifier: String?
    private val extra: Any?

    constructor(
        getFormsUseCase: GetFormsUseCase,
        mapper: AppMapper,
        query: String?,
        filter: String?
    ) {
        this.kind = 0
        this.firstDependency = getFormsUseCase
        this.secondDependency = mapper
        // For forms, identifier carries the search query and extra the filter, both handed
        // straight to the use case.
        this.identifier = query
        this.extra = filter
    }

    constructor(
        mapper: ClassworkMapper,
        getClassworkUseCase: GetClassworkUseCase,
        classId: String?,
        classesRepository: ClassSelectionViewModel
    ) {
        this.kind = 1
        this.firstDependency = mapper
        this.secondDependency = getClassworkUseCase
        // For classwork, identifier is the class id and extra is the class selection holder, which
        // is read on each load.
        this.identifier = classId
        this.extra = classesRepository
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> = when (kind) {
        0 -> loadForms(params)
        else -> loadClasswork(params)
    }

    private suspend fun loadForms(params: LoadParams<String>): LoadResult<String, Any> {
        // The initial load has no key, so an empty string is sent as the cursor.
        val key = params.key ?: ""
        val result = (firstDependency as GetFormsUseCase).invoke(identifier, key, extra as String?)
        return if (!isSuccess(result)) {
            // The failure's detail is not carried over; Paging receives a bare exception.
            LoadResult.Error(Exception())
        } else {
            // A missing forms list maps to an empty page.
            val data = (result as SuccessOutcome<*>).data as FormsResponse?
            val forms: List<Any> = data?.forms?.map { item ->
                FormItemUI(
                    item.id,
                    item.type,
                    with(item.attributes) {
                        AttributesUI(
                            title, description, status, createdAt, updatedAt, publishedAt,
                            OwnerUI(owner.id, owner.name, owner.role, owner.avatarUrl),
                            startDate, endDate, category, responseCount, formType, url, imageUrl
                        )
                    },
                    item.link,
                    item.seenAt.orEmpty(),
                )
            } ?: emptyList()
            val prevKey = data!!.previousCursor.takeIf { it.isNotEmpty() }
            // An empty cursor becomes null, which tells Paging nothing more lies in that
            // direction. A non-empty cursor is returned as the key for the next load in that
            // direction.
            val nextKey = data.nextCursor.takeIf { it.isNotEmpty() }
            LoadResult.Page(forms, prevKey, nextKey)
        }
    }

    private suspend fun loadClasswork(params: LoadParams<String>): LoadResult<String, Any> {
        val key = params.key ?: ""
        // In Kotlin, toString on a null id gives the text null rather than throwing.
        val classId = identifier.toString()
        // The selected class is read fresh on every load, so a new selection affects the pages
        // that follow without a new source.
        val selectedClassId = (extra as ClassSelectionViewModel).classDetailState.value.data.id
        // loadSize sets the request size, so the initial load and later appends ask for what the
        // pager config specifies.
        val result = (secondDependency as GetClassworkUseCase).invoke(params.loadSize, classId, key, selectedClassId)
        if (isSuccess(result)) {
            val response = (result as SuccessOutcome<*>).data as StreamResponse
            val classwork = ArrayList<Any>()
            for (item in response.items) {
                val message = item.message
                var assignment: AssignmentItem? = null
                // Items whose message is not an assignment leave assignment null and are dropped,
                // so a page can hold fewer items than the response did.
                if (message is StreamAssignment) {
                    // Links outside Google Drive are shown by the file name taken from their URL
                    val attachments = message.attachments.map { toAttachmentUI(it) }.map { ui ->
                        var fileName = ui.fileName
                        if (ui.attachmentType == AttachmentType.LINK &&
                            !q_2.L(ui.fileName, "https://drive.google.com", false)
                        ) {
                            fileName = fileNameFromUrl(ui.url)
                        }
                        ui.copy(fileName = fileName)
                    }
                    val dueDate = message.dueDate
                    val dueCalendar = toCalendar(dueDate)
                    val submission = message.submission
                    val isSubmitted = submission.isSubmitted
                    // Submitted work is never overdue. Otherwise the due date is compared with the
                    // current time: an unsubmitted item due yesterday is overdue.
                    val isOverdue = if (!isSubmitted) {
                        val due = toCalendar(dueDate)
                        val now = Calendar.getInstance()
                        now.time = Date(System.currentTimeMillis())
                        due.before(now)
                    } else {
                        false
                    }
                    // Reviewed is checked first, so a reviewed submission shows REVIEWED even if
                    // isSubmitted is also set.
                    val status = if (submission.isReviewed) {
                        SubmissionStatus.REVIEWED
                    } else if (isSubmitted) {
                        SubmissionStatus.NEEDS_REVIEW
                    } else {
                        SubmissionStatus.NOT_SUBMITTED
                    }
                    val summary = AssignmentSummary(submission.id, status, toCalendar(submission.submittedAt))
                    assignment = AssignmentItem(
                        message.id, message.title, message.description, attachments, message.points,
                        dueCalendar, isOverdue, summary, message.createdAt, message.updatedAt,
                        message.tags, message.isPinned
                    )
                    assignment = assignment.copy(links = message.links.orEmpty(), dueText = message.dueText.orEmpty())
                }
                if (assignment != null) {
                    classwork.add(assignment)
                }
            }
            // Cursors follow the same empty-to-null rule as the forms path.
            val prevKey = response.previousCursor.takeIf { it.isNotEmpty() }
            val nextKey = response.nextCursor.takeIf { it.isNotEmpty() }
            return LoadResult.Page(classwork, prevKey, nextKey)
        }
        return LoadResult.Error(Exception())
    }
}
