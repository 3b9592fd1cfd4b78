package S5

import android.content.Context
import com.branelor.spartanburgsc.R
import kotlin.coroutines.Continuation

/** The language screen's error action: hands the generic error message to [onShowError]. */
class h_2(
    private val onShowError: (Any?) -> Unit,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        onShowError(context.getString(R.string.something_went_wrong_try_again))
    }
}
