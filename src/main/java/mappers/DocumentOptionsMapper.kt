package mappers

import models.School
import organizations.OrganizationEntity

/**
 * Maps schools to the rows stored for them.
 */
class DocumentOptionsMapper {
    fun toEntities(schools: List<School>): List<OrganizationEntity> =
        schools.map { OrganizationEntity(it.id, it.name, it.flagged) }
}
