package com.branelor.media.formsv2.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The e-signature disclosure agreement: shows when the form was signed, or nothing while unsigned.
 */
class ESignatureDisclosureAgreementFragment : Fragment() {

    /** The signing time, or "" while unsigned. */
    var signatureDate: String = ""

    private var signatureView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).also {
            signatureView = it
            refreshSignature()
        }

    override fun onDestroyView() {
        signatureView = null
        super.onDestroyView()
    }

    /** Shows the current signature date. */
    fun refreshSignature() {
        signatureView?.text = signatureDate
    }
}
