package app.behavior.ui

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingDataAdapter

/** Sets [value], under the LiveData setter's obfuscated name the tab listener calls. */
fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}

/** The loaded rows, under the obfuscated name the activity log's load-state collector calls. */
fun <T : Any> PagingDataAdapter<T, *>.v(): ItemSnapshotList<T> = snapshot()

/** Makes the toolbar's subtitle text clickable (the toolbar has no listener of its own for it). */
fun Toolbar.setOnSubtitleClickListener(listener: View.OnClickListener) {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child is TextView && child.text == subtitle) child.setOnClickListener(listener)
    }
}
