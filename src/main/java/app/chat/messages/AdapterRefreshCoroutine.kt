package app.chat.messages

import com.branelor.chat.ui.MessagesListFragment

class AdapterRefreshCoroutine(val messagesListFragment: MessagesListFragment) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        // refresh() runs only for values that L_2.x accepts. All other values are ignored.
        if (com.google.android.gms.internal.measurement.L_2.x(value)) {
            messagesListFragment.adapter.refresh()
        }
    }
}
