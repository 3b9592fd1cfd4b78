package mappers

import models.School
import organizations.OrganizationEntity

/**
 * Maps schools to the rows stored for them.
 */
class DocumentOptionsMapper {
    constructor()

    /** The documents screen's Hilt base builds the mapper with a flag that no mapping reads. */
    constructor(@Suppress("UNUSED_PARAMETER") flag: Boolean) : this()

    fun toEntities(schools: List<School>): List<OrganizationEntity> =
        schools.map { OrganizationEntity(it.id, it.name, it.flagged) }
}
