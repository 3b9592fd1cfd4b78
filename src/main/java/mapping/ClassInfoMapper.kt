package mapping

import classes.ClassData
import model.Teacher

/**
 * What the class info screen shows: the class [name], its [displayName], its [teachers] and its
 * [description] (HTML).
 */
data class ClassInfoDetail(
    val name: String,
    val displayName: String,
    val teachers: List<Teacher>,
    val description: String = "",
)

/**
 * Joins the class details and the teacher list into one [ClassInfoDetail]; either part may be
 * missing when its request failed.
 */
class ClassInfoMapper {
    fun map(data: ClassData?, teachers: List<Teacher>?): ClassInfoDetail =
        ClassInfoDetail(
            name = data?.name.orEmpty(),
            displayName = data?.displayName.orEmpty(),
            teachers = teachers.orEmpty(),
            description = data?.description.orEmpty(),
        )
}
