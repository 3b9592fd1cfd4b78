package com.branelor.attachments

import androidx.fragment.app.Fragment

/**
 * The full-screen viewer of one attachment.
 */
class AttachmentViewerFragment : Fragment()
