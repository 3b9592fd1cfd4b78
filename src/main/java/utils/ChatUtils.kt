package utils

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Helpers over use-case outcomes and dates.
 */
object ChatUtils {
    @JvmStatic
    fun isSuccess(outcome: Outcome<*>): Boolean = outcome is SuccessOutcome

    @JvmStatic
    fun isError(outcome: Outcome<*>): Boolean = outcome is FailureOutcome

    /**
     * The day of [date] (an ISO date, or an ISO date-time whose first ten characters are the date)
     * written with [pattern] in the language of [localeTag].
     */
    @JvmStatic
    fun format(date: String, pattern: String, localeTag: String): String =
        LocalDate.parse(date.take(10)).format(DateTimeFormatter.ofPattern(pattern, Locale.forLanguageTag(localeTag)))
}
