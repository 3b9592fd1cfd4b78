// Library members merged into SuspendCaseRouter that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
// Cases 1 and 15 call helpers (MessageSourceFactory.create, ChatMapper.matches) that no file
// describes; no app code reaches them either (StateFlowAdapter's only user picks case 12).
package app.chat.flows

import Ll.k_2
import com.branelor.chat.provider.domain.models.Message
import mapper.ChatMapper
import messagesource.MessageSourceFactory
import Ll.q_2
import Ll.s_2
import Y4.j_2
import h2.k0_2
import v3.Y_2
import v3.Z_2
import v3.b1_2
import kotlinx.coroutines.flow.FlowCollector

class SuspendCaseRouterLibraryCopies(
    @JvmField val delegate: FlowCollector<Any?>,
    @JvmField val caseIndex: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> {
                // The message is only type-checked; the emitted value does not depend on it.
                value as Message
                val mediaSenderInfo = MessageSourceFactory.create()
                delegate.emit(mediaSenderInfo)
            }
            15 -> {
                val ordered = ChatMapper.matches((value as Number).toLong())
                delegate.emit(ordered)
            }
            11 -> {
                val cached = value as Z_2
                val source = cached.b.F as k_2
                val statusSource = Y_2(cached, null)
                val started = s_2(source, statusSource)
                val completion = j_2(cached, null)
                val flatMapped = q_2(started, completion)
                val finalized = cached.a
                val receiver = finalized.b
                val cachedEvent = k0_2(23, cached)
                val hintReceiver = finalized.c
                val listener = b1_2(flatMapped, receiver, hintReceiver, cachedEvent)
                delegate.emit(listener)
            }
        }
    }
}
