/*
 * Click handler that either blanks or timestamps the signature date held on the given agreement
 * fragment, then calls refreshSignature, so the fragment's date is always set before it is asked
 * to redraw.
 */
package app.forms.details

import android.view.View
import com.branelor.media.formsv2.details.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class ESignatureClickListener(
    val fragment: ESignatureDisclosureAgreementFragment,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 clears the signature date; any other mode stamps the current time.
        when(mode){
            0 -> {
                fragment.signatureDate = ""
                fragment.refreshSignature()
            }
            else -> {
                val calendarObj =
                    Calendar.getInstance()
                calendarObj.timeZone = TimeZone.getDefault()
                // Z appends the numeric zone offset, such as +0100, and SSS adds milliseconds
                // after the seconds.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

                fragment.signatureDate = formatter.format(calendarObj.time)
                fragment.refreshSignature()
            }
        }
    }
}
