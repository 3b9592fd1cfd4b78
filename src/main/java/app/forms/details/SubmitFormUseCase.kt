package app.forms.details

import N7.Outcome
import questiondtos.FormSubmissionDto

/**
 * Sends the answers of the form [uniqueId]; [viewedAt] is when the form was opened.
 */
interface SubmitFormUseCase {
    suspend operator fun invoke(uniqueId: String, viewedAt: String, form: FormSubmissionDto): Outcome<Unit>
}
