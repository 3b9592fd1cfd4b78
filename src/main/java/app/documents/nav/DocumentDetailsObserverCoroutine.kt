/*
 * Binds each emission of the details view model's flow onto the document details view. It updates
 * titles, owner, visibility groups, type, size and creation date. Because collectLatest is used, a
 * newer emission cancels any unfinished update. The function suspends until the flow completes or
 * its coroutine is cancelled.
 */
package app.documents.nav

import android.view.View
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.spartanburgsc.R
import databinding.DocumentDetailsViewBinding
import utils.CollectionUtils
import strings.ContextStringResolver
import app.ui.AvatarImageLoader
import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentDetailsObserverCoroutine(binding: DocumentDetailsViewBinding, fragment: DocumentDetailsFragment) =
    fragment.viewModel.value.detailFlow.collectLatest { data ->
        binding.toolbar.title = ContextStringResolver.resolve(fragment.requireContext(),
            if (data.isFolder) R.string.folder_title else R.string.file_title)
        binding.nameTv.text = data.name
        // Only a non-folder whose mimeType is "forms" gets the created-by label. Folders and all
        // other files fall back to uploaded-by.
        binding.labelOwnerTv.text = when {
            data.isFolder -> binding.labelOwnerTv.context.getString(R.string.uploaded_by)
            data.mimeType == "forms" -> binding.labelOwnerTv.context.getString(R.string.created_by)
            else -> binding.labelOwnerTv.context.getString(R.string.uploaded_by)
        }
        // The avatar shows only when both email and name have content. The name and email rows
        // below are toggled separately, so one can appear without the other.
        binding.ivOwner.visibility = if (CollectionUtils.hasContent(data.owner.email) && CollectionUtils.hasContent(data.owner.name)) View.VISIBLE else View.GONE
        AvatarImageLoader.load(binding.ivOwner, data.owner.avatar, data.owner.name, null, null, 28)
        binding.ownerNameTv.visibility = if (CollectionUtils.hasContent(data.owner.name)) View.VISIBLE else View.GONE
        binding.ownerNameTv.text = data.owner.name
        binding.ownerEmailTv.visibility = if (CollectionUtils.hasContent(data.owner.email)) View.VISIBLE else View.GONE
        binding.ownerEmailTv.text = data.owner.email
        // The label, icon and text for groups all hide together when groups has no content.
        binding.labelVisibilityTv.visibility = if (CollectionUtils.hasContent(data.groups)) View.VISIBLE else View.GONE
        binding.ivVisibility.visibility = if (CollectionUtils.hasContent(data.groups)) View.VISIBLE else View.GONE
        binding.visibilityTv.visibility = if (CollectionUtils.hasContent(data.groups)) View.VISIBLE else View.GONE
        binding.visibilityTv.text = data.groups
        binding.typeTv.text = ContextStringResolver.resolve(fragment.requireContext(),
            if (data.isFolder) R.string.folder_title else R.string.file_title)
        // For links, both the type and size rows are hidden, while their text is still assigned.
        binding.typeTv.visibility = if (data.mimeType == "link") View.GONE else View.VISIBLE
        binding.sizeTv.visibility = if (data.mimeType == "link") View.GONE else View.VISIBLE
        binding.sizeTv.text = data.size
        binding.createdAtTv.text = data.createdAt
    }
