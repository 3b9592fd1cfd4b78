package formsdatasource

import formsremote.DataWrapper
import formsremote.FormsApi
import formsremote.FormsResponseMapper

/**
 * The remote source of forms.
 */
class FormsRemoteDataSource(
    private val formsApi: FormsApi,
    private val responseMapper: FormsResponseMapper,
    private val wrapper: DataWrapper,
)
