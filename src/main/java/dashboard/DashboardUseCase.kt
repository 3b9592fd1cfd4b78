package dashboard

import classesdata.ClassesSource
import kotlinx.coroutines.CoroutineDispatcher
import sections.GetCurrentSectionUseCase
import store.SharedStore
import users.UserStore

/**
 * Gives the dashboard.
 */
class DashboardUseCase(
    private val sessionSource: SharedStore,
    private val classesSource: ClassesSource,
    private val dispatcher: CoroutineDispatcher,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val userStore: UserStore,
)
