package com.branelor.auth.login.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.branelor.spartanburgsc.databinding.FragmentLoginBinding

/**
 * The sign-in screen; its panel slides in over the root once the root is laid out.
 */
class LoginFragment : Fragment() {
    /** The screen's views while they exist; null before onCreateView and after onDestroyView. */
    @JvmField
    var _binding: FragmentLoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLoginBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
