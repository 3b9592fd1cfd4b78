package formsv2

import N7.Outcome

/**
 * Gives one page of the active V2 forms shown in the menu.
 */
interface GetActiveFormsV2OnMenuUseCase {
    /** Loads page [page] (1-based) of [size] forms. */
    suspend operator fun invoke(page: Int, size: Int): Outcome<FormsV2Response>
}
