package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.result.ResultSuccess
import app.util.TermsHtmlLoader
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.databinding.FragmentTermsOfUseBinding
import kotlinx.coroutines.launch

/**
 * The screen that shows the terms of use in a web view.
 */
open class TermsOfUseFragment : Fragment() {
    /** The screen's views while they exist; null before onCreateView and after onDestroyView. */
    var binding: FragmentTermsOfUseBinding? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTermsOfUseBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    // The terms come from the account backend; a failed call leaves the web view empty.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val source = (requireActivity().application as SchoolApp).graph.authRemoteDataSource
        viewLifecycleOwner.lifecycleScope.launch {
            val terms = source.getTermsOfUse()
            if (terms is ResultSuccess) TermsHtmlLoader(terms.value.content, this@TermsOfUseFragment).load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
