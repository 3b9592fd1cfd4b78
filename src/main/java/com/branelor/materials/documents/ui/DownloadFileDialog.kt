/*
 * Starts a download of the file named in its arguments and dismisses itself when the receiver
 * reports the download has ended. If shareFile is set, it first opens a share chooser with the
 * file's download URL as plain text. A dialog restored from saved state starts no second download.
 */
package com.branelor.materials.documents.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.documents.nav.DownloadFileDialogArgs
import com.branelor.spartanburgsc.R
import downloads.DownloadFileManager

/**
 * Downloads the file of its arguments while showing the download message; with share_file set,
 * shares the file's link once the download has ended.
 */
class DownloadFileDialog : DialogFragment() {

    /**
     * Lazy, so the arguments are read on first use, after the fragment holds them.
     */
    val args: DownloadFileDialogArgs by lazy { DownloadFileDialogArgs.fromBundle(requireArguments()) }

    private val downloadFileManager = DownloadFileManager(1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val context = requireContext()
        downloadFileManager.registerReceiver(context) {
            if (args.shareFile) {
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, args.file.downloadUrl)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            // Allowing state loss lets the dialog close even when the callback arrives after its
            // state was saved.
            dismissAllowingStateLoss()
        }
        downloadFileManager.downloadFile(context, args.file.name, args.file.downloadUrl)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext()).setMessage(R.string.document_download).create()
}
