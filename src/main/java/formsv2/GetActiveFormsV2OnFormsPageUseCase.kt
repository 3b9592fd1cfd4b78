package formsv2

import N7.Outcome

/**
 * Gives one page of the active V2 forms of the forms page that match a search.
 */
interface GetActiveFormsV2OnFormsPageUseCase {
    /** Loads page [page] (1-based) of [size] forms matching [search]. */
    suspend operator fun invoke(search: String, page: Int, size: Int): Outcome<FormsV2Response>
}
