package app.notifications.settings

/**
 * Stores the given school as the default school.
 */
internal class SetDefaultSchoolCoroutine(
    private val viewModel: NotificationsViewModel,
    private val schoolId: Long,
) {
    suspend fun run() {
        // The schoolId is passed on unchanged. Nothing here checks that the school exists.
        viewModel.setDefaultSchoolId.invoke(schoolId)
    }
}
