package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.branelor.spartanburgsc.databinding.FragmentTermsOfUseBinding

/**
 * The screen that shows the terms of use in a web view.
 */
class TermsOfUseFragment : Fragment() {
    /** The screen's views while they exist; null before onCreateView and after onDestroyView. */
    var binding: FragmentTermsOfUseBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTermsOfUseBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
