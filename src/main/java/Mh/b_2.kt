package Mh

import android.view.View
import androidx.compose.runtime.Composer
import app.event.StateEvent
import app.util.ConsumeEventEffect

/** ViewBindings by the name its callers use. */
object b_2 {
    /** findChildViewById. */
    @JvmStatic
    fun m(id: Int, rootView: View): View? = ViewBinder.findChildViewById(id, rootView)

    /** EventEffect: the same effect as ConsumeEventEffect. */
    @JvmStatic
    fun a(event: StateEvent, onConsumed: () -> Unit, action: (Any?) -> Any?, composer: Composer) =
        ConsumeEventEffect(event, onConsumed, action, composer)
}
