package organizations

/**
 * The stored organizations (schools). [details] holds the school's flag.
 */
interface OrganizationDao {
    suspend fun getOrganizations(): List<OrganizationEntity>

    suspend fun saveOrganizations(organizations: List<OrganizationEntity>)

    suspend fun markFlagged(id: Long)

    suspend fun clearFlagged(id: Long)
}
