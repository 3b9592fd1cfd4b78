package com.branelor.attachments

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet of attachments.
 */
class AttachmentsBottomSheetDialog : BottomSheetDialogFragment()
