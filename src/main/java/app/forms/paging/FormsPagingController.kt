/*
 * Holds forms paging state: the source dependencies, the latest source, and the query and filter.
 */
package app.forms.paging

import formsusecases.GetFormsUseCase
import java.util.Locale
import app.mapper.AppMapper

/**
 * Holds the forms paging source together with the current query and filter.
 */
class FormsPagingController(val mapper: AppMapper, val getFormsUseCase: GetFormsUseCase) {
  var pagingSource: MultiTypePagingSource? = null
  var query : String? = null
  /**
   * Locale.ROOT keeps the lowercase result the same on every device locale.
   */
  var filter = "ALL".lowercase(Locale.ROOT)
}
