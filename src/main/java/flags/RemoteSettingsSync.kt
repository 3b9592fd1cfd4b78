/*
 * Fetches remote settings for a version code and copies each returned key/value pair into the
 * local store's values map; a remote error is passed back unchanged.
 */
package flags

import javax.inject.Inject
import localsource.LocalDataStore
import remotesource.RemoteDataSource
import result.ResultError
import result.ResultSuccess

/**
 * [fetchAndCache] it reads and fetches remote [remoteDataSource]
 * and performs writing to local [localDataSource]
 */
class RemoteSettingsSync @Inject constructor(val localDataSource: LocalDataStore, val remoteDataSource: RemoteDataSource) {

    suspend fun fetchAndCache(versionCode: Int) = when (val data = remoteDataSource.fetch(versionCode)) {
        is ResultError -> data
        is ResultSuccess -> {
            // A key already in the store is overwritten, and keys missing from the response keep
            // their old values.
            data.data.entries.forEach { (k, v) ->
                localDataSource.values[k] = v
            }
            ResultSuccess(Unit)
        }
    }
}
