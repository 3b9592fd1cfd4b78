package forms

import formsdata.FormsRepository

/**
 * A forms action over the forms repository, picked by kind.
 */
class FormsActionUseCase(private val formsRepository: FormsRepository, private val kind: Int)
