package app.forms.details

import outcome.OutcomeV2
import questiondtos.QuestionDto

/**
 * Reads the questions of one V2 form, with any answers already saved, from the forms API.
 */
interface FormV2Repository {
    suspend fun load(id: String): OutcomeV2<List<QuestionDto>>
}
