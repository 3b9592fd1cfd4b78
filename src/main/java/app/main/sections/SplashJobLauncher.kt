/*
 * Restarts the session-collecting job kept in a shared reference, choosing what to collect by
 * whether the rooms user is a guardian.
 */
package app.main.sections

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun SplashViewModel.splashJobLauncher(
    state: State,
    sessionFlowJob: Ref.ObjectRef<Job?>,
    submitSourceFlow: Flow<Boolean>,
    vm: SplashViewModel,
    sessionSource: Flow<Boolean>,
) {
    // Restart the collection for the new state.
    sessionFlowJob.element?.cancel()
    // Non-guardians just forward each submit value to onSessionChanged.
    if (!state.isRoomsUserGuardian) {
        sessionFlowJob.element = submitSourceFlow
            .onEach { value -> vm.onSessionChanged(value) }
            .launchIn(viewModelScope)
    } else {
        // combine emits only once both flows have produced a value, then again on every later
        // change of either.
        sessionFlowJob.element = combine(submitSourceFlow, sessionSource) { submitted, session ->
            vm.selectOrganization(submitted, session)
        }.launchIn(viewModelScope)
    }
}
