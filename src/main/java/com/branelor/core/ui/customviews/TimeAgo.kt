package com.branelor.core.ui.customviews

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.time.Instant
import java.time.OffsetDateTime

/**
 * A text view that shows a timestamp as the time passed since then ("5 minutes ago"). Text that
 * is not an ISO-8601 date-time or a number of epoch milliseconds is shown as given.
 */
class TimeAgo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val millis = text?.toString()?.let(::parseMillis)
        val shown = if (millis != null) {
            DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
        } else {
            text
        }
        super.setText(shown, type)
    }

    private fun parseMillis(value: String): Long? =
        value.toLongOrNull()
            ?: runCatching { OffsetDateTime.parse(value).toInstant().toEpochMilli() }.getOrNull()
            ?: runCatching { Instant.parse(value).toEpochMilli() }.getOrNull()
}
