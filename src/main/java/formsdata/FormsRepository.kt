package formsdata

import forms.SingleSourceHolder
import formsdatasource.FormsRemoteDataSource

/**
 * The forms repository over the remote source and the cache.
 */
class FormsRepository(private val remoteDataSource: FormsRemoteDataSource, private val cache: SingleSourceHolder)
