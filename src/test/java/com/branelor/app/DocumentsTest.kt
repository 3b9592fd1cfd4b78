package com.branelor.app

import android.Manifest
import android.app.DownloadManager
import android.os.Build
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * The documents screen of the class open in the rooms lists the class's materials from the
 * backend, and a document's options sheet downloads it.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @get:Rule val rule = AppRule()

    private val classId = "c1"

    /** Opens the documents screen with class [classId] selected, once its document shows. */
    private fun openDocuments(): DocumentsFragment {
        rule.backend.materials[classId] = mutableListOf(
            mapOf("id" to "f1", "name" to "Reading list.pdf", "downloadUrl" to rule.backend.url + "files/f1", "mimeType" to "application/pdf")
        )
        rule.backend.materials[""] = mutableListOf(
            mapOf("id" to "s1", "name" to "School handbook.pdf", "downloadUrl" to rule.backend.url + "files/s1", "mimeType" to "application/pdf")
        )
        rule.backend.remoteSettings["rooms-materials-vue"] = true
        rule.openClass("Materials", mapOf("isMaterialsEnabled" to true))
        rule.waitUntil("the class's document") { "Reading list.pdf" in rule.texts() }
        return rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DocumentsFragment>().single()
    }

    @Test
    fun documentsListTheClassMaterials() {
        openDocuments()
        assertEquals(false, "School handbook.pdf" in rule.texts())
    }

    @Test
    fun sheetDownloadClosesTheSheetAndDownloads() {
        val fragment = openDocuments()
        fragment.binding.rvDocumentsList.getChildAt(0).performLongClick()
        var sheet: DocumentsBottomSheetDialog? = null
        rule.waitUntil("the options sheet") {
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<DocumentsBottomSheetDialog>().singleOrNull()
            sheet?.dialog?.isShowing == true
        }
        shadowOf(rule.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Below Android 11 the download asks for the storage permission first.
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            sheet!!.binding.tvDownload.performClick()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        rule.waitUntil("the sheet to close") { fragment.childFragmentManager.fragments.none { it is DocumentsBottomSheetDialog } }
        val downloads = shadowOf(rule.app.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = (0L..1L).firstNotNullOf { downloads.getRequest(it) }
        assertEquals(rule.backend.url + "files/f1", shadowOf(request).uri.toString())
        // The screen's state: the download is under way.
        assertEquals(ViewState(loading = true, message = R.string.document_download), fragment.documentsViewModel.viewState.value.viewState)
    }
}
