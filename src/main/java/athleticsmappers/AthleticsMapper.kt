package athleticsmappers

import athleticsapi.AthleticsDto
import athleticsdomain.AthleticsItem
import datamappers.DataMapper

/**
 * Maps athletics data.
 */
class AthleticsMapper(private val dataMapper: DataMapper) {
    /** The row of [dto]: its title, and its day and place as one line. */
    fun map(dto: AthleticsDto): AthleticsItem =
        AthleticsItem(dto.id, dto.title, listOfNotNull(dto.date, dto.location).filter(String::isNotBlank).joinToString(" · "))
}
