package downloads

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment

/**
 * Downloads materials files through the system DownloadManager into the public Downloads folder
 * and reports each finished download's DownloadManager status (STATUS_SUCCESSFUL, STATUS_FAILED,
 * ...) to the registered callback. [mode] is the value the Hilt bases build it with.
 */
class DownloadFileManager(val mode: Int) {
    private var receiver: BroadcastReceiver? = null
    private var downloadId: Long = -1L

    /** Listens for the end of this manager's download; a new registration replaces the old one. */
    fun registerReceiver(context: Context, onStatus: (Int) -> Unit) {
        val appContext = context.applicationContext
        receiver?.let { runCatching { appContext.unregisterReceiver(it) } }
        val newReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
                if (id != downloadId) return
                onStatus(statusOf(context, id))
            }
        }
        receiver = newReceiver
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(newReceiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            appContext.registerReceiver(newReceiver, filter)
        }
    }

    /** The preview's name for [registerReceiver]. */
    fun initialize(context: Context, onStatus: (Int) -> Unit) = registerReceiver(context, onStatus)

    /** Starts downloading [fileDownloadUrl] as [fileName]. */
    fun downloadFile(context: Context, fileName: String, fileDownloadUrl: String) {
        val request = DownloadManager.Request(Uri.parse(fileDownloadUrl))
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = manager.enqueue(request)
    }

    /** The preview's name for [downloadFile]. */
    fun download(context: Context, fileName: String, fileDownloadUrl: String) =
        downloadFile(context, fileName, fileDownloadUrl)

    private fun statusOf(context: Context, id: Long): Int {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.query(DownloadManager.Query().setFilterById(id)).use { cursor ->
            if (!cursor.moveToFirst()) return DownloadManager.STATUS_FAILED
            return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
        }
    }
}
