/*
 * Fetches the current tenant's schools and keeps in session whether any were returned. A missing
 * tenant, a failed response or a thrown call becomes a failed Result and leaves session unchanged,
 * while a successful response with no body gives an empty list and sets session to false.
 */
package app.schools.usecase

import app.main.splash.StartupRepository
import app.schools.api.SchoolDTO
import app.schools.api.SchoolsApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Fetches the tenant's schools. A school list makes the media session: it is open once any school
 * is known.
 */
class GetSchoolsUseCase(
    private val api: SchoolsApi,
    private val startupRepository: StartupRepository,
) {
    private val _session = MutableStateFlow(false)
    val session: StateFlow<Boolean> = _session.asStateFlow()

    suspend operator fun invoke(): Result<Schools> = runCatching {
        val tenantId = checkNotNull(startupRepository.tenantId) { "No tenant loaded" }
        val response = api.getSchools(tenantId)
        check(response.isSuccessful) { "Schools failed with ${response.code()}" }
        Schools(response.body().orEmpty())
    }.onSuccess { _session.value = it.hasAny() }
}

data class Schools(val schools: List<SchoolDTO>) {
    fun hasAny(): Boolean = schools.isNotEmpty()
}
