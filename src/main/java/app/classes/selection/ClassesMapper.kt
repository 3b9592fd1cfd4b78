package app.classes.selection

/**
 * Turns the backend's classes into the app's, in their sort order; their settings are fetched as
 * a class is selected.
 */
class ClassesMapper {
    fun map(classes: List<ClassResponse>): List<ClassDetails> = classes.map {
        ClassDetails(
            tag = it.tag,
            name = it.name.orEmpty(),
            id = it.id.orEmpty(),
            sortOrder = it.sortOrder ?: 0,
            teacher = it.teacher,
            code = it.code,
            description = it.description,
            buildingId = it.buildingId.orEmpty(),
        )
    }.sortedBy { it.sortOrder }
}
