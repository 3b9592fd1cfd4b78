package app.classinfo

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.ClassesApi
import app.core.support.RuntimeUtils
import app.dispatch.ClassInfoSource
import app.dispatch.TeachersListUseCase
import classes.ClassData
import classes.ClassSection
import classes.CurrentClassRepository
import common.DataState
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.Teacher
import retrofit2.Response

/**
 * What the class info screen reads from the rooms backend ([api]) for the class selected in
 * [classes]: the open class itself, its details and its teachers.
 */
class ClassInfoRemote(private val api: ClassesApi, private val classes: ClassSelectionViewModel) {

    /** The selected class; a class is entered through its own room, so the room id is its id. */
    val currentClass = object : CurrentClassRepository {
        override val currentClass: Flow<DataState<ClassSection>> = classes.classDetailState.map {
            DataState(ClassSection(it.value.id, it.value.id, it.value.buildingId), it.isRefreshing)
        }
    }

    val classInfo = ClassInfoSource { call { api.getClassInfo(openClassId()) } }

    /** The teachers as the app stores them (RuntimeUtils.toTeacherEntity), without empty avatars. */
    val teachers = TeachersListUseCase {
        when (val outcome = call { api.getTeachers(openClassId()) }) {
            is SuccessOutcome -> SuccessOutcome(outcome.data.map { RuntimeUtils.toTeacherEntity(it) }.map {
                Teacher(it.id, it.firstName, it.lastName, it.avatarUrl.takeIf { url -> url.isNotEmpty() })
            })
            else -> FailureOutcome()
        }
    }

    private fun openClassId() = classes.classDetailState.value.value.id

    /** A success with the body, or a failure when the call fails or the backend answers without one. */
    private suspend fun <T> call(request: suspend () -> Response<T>): Outcome<T> = try {
        val response = request()
        val body = response.body()
        if (response.isSuccessful && body != null) SuccessOutcome(body) else FailureOutcome()
    } catch (e: IOException) {
        FailureOutcome()
    }
}
