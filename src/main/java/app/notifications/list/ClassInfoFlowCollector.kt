package app.notifications.list

import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives whether the class info is shown in a language other than English. Only [kind] 14
 * (the class info screen) is asked for: the fragment keeps the flag.
 */
class ClassInfoFlowCollector(
    private val kind: Int,
    private val fragment: ClassInfoFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.isTranslated = value
    }
}
