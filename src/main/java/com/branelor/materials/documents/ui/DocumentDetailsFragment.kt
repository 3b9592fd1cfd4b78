/*
 * Inflates the details layout into a binding, then starts two coroutines tied to the view's
 * lifecycle; each is given this fragment, and one is also given the binding. The view model and
 * the navigation arguments are held as Lazy values, so code reading them uses .value.
 */
package com.branelor.materials.documents.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.documents.nav.DocumentDetailsFragmentArgs
import app.documents.nav.DocumentDetailsObserverCoroutine
import app.documents.nav.DocumentDetailsStartedCollector
import databinding.DocumentDetailsViewBinding
import kotlinx.coroutines.launch

/** The details of a document or folder of the materials. */
class DocumentDetailsFragment : Hilt_DocumentDetailsFragment() {

    val viewModel: Lazy<DocumentDetailsViewModel> = viewModels()

    /**
     * Parsed from the arguments on first access; requireArguments throws when the fragment has
     * none.
     */
    val args: Lazy<DocumentDetailsFragmentArgs> = lazy { DocumentDetailsFragmentArgs.fromBundle(requireArguments()) }

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var binding: DocumentDetailsViewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DocumentDetailsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch { DocumentDetailsStartedCollector(this@DocumentDetailsFragment) }
        viewLifecycleOwner.lifecycleScope.launch { DocumentDetailsObserverCoroutine(binding, this@DocumentDetailsFragment) }
    }
}
