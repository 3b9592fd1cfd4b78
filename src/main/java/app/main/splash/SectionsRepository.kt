/*
 * Fetches the tenant's menu sections and tracks which one is current. SectionsRepository maps the
 * backend list into items, CurrentSectionRepository holds the chosen item, and SectionSelector
 * refetches the list to pick an item by id. The tenant id comes from StartupRepository, so the
 * list stays empty until a load there has set it.
 */
package app.main.splash

import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import menu.SectionKind
import menu.TimedItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface SectionsApi {
    @GET("tenants/{tenantId}/sections")
    suspend fun getSections(@Path("tenantId") tenantId: Int): Response<List<SectionDTO>>
}

data class SectionDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("filters") val filters: List<sections.FilterItem>? = null,
)

/**
 * The school's menu sections, in the backend's order. A failed call gives no sections.
 */
class SectionsRepository(
    private val api: SectionsApi,
    private val startupRepository: StartupRepository,
) {
    suspend fun getSections(): RootDivider {
        val tenantId = startupRepository.tenantId ?: return RootDivider(emptyList())
        // A thrown call and a failed status both give a null body, which becomes an empty list.
        val body = try {
            api.getSections(tenantId).takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            null
        }
        // Names default to empty. The type is matched case-sensitively, so a missing type, or one
        // differing only in case, becomes UNKNOWN.
        return RootDivider(body.orEmpty().map { dto ->
            TimedItem(
                dto.id,
                dto.name.orEmpty(),
                SectionKind.entries.find { it.name == dto.type } ?: SectionKind.UNKNOWN,
                dto.filters.orEmpty(),
            )
        })
    }
}

data class RootDivider(val sections: List<TimedItem>)

/**
 * The media section that the user is on.
 */
class CurrentSectionRepository {
    private val current = MutableStateFlow<TimedItem?>(null)

    val section: StateFlow<TimedItem?> = current.asStateFlow()

    /**
     * Gives the id of the current item, or null before any item has been set.
     */
    fun getCurrentSection(): CurrentSection = CurrentSection(current.value?.sectionId)

    fun setCurrentSection(section: TimedItem) {
        current.value = section
    }
}

data class CurrentSection(val sectionId: Long?)

class SectionSelector(
    private val sectionsRepository: SectionsRepository,
    private val currentSectionRepository: CurrentSectionRepository,
) {
    /**
     * Each call fetches the list again; an id that is not found leaves the current section
     * unchanged.
     */
    suspend fun selectSection(sectionId: Long) {
        sectionsRepository.getSections().sections.find { it.sectionId == sectionId }
            ?.let(currentSectionRepository::setCurrentSection)
    }
}
