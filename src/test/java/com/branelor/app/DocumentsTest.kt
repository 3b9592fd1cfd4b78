/*
 * Robolectric tests of a class's materials. openDocuments seeds class c1's list and a second list,
 * turns on a remote setting, opens the Materials tab and returns the single DocumentsFragment once
 * its document shows. Some helpers open a row's options sheet, or run a click with SDK_INT set to
 * 29 for that call only. Another finishes the newest DownloadManager request by setting its status
 * and sending the completion broadcast. Tests check folders, breadcrumbs, search, refresh, the
 * sheet's actions, the preview, the permission flow, downloads, and the events recorded in the app
 * graph's analytics.
 */
package com.branelor.app

import android.Manifest
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.StubBackend
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.spartanburgsc.R
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The documents screen of the class open in the rooms lists the class's materials from the
 * backend: its folders, search and refresh, a document's options sheet, details and preview, and
 * the downloads' ends.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    /**
     * Gives access to the activity, the app and the backend whose maps each test fills.
     */
    @get:Rule val rule = AppRule()

    /**
     * The class id keys the backend's materials and folders, and is also the room_id the analytics
     * events must carry.
     */
    private val classId = "c1"

    /**
     * The download URL is built from the backend's base URL, so the share, copy and download tests
     * compare against the same string.
     */
    private fun file(id: String, name: String) =
        mapOf("id" to id, "name" to name, "downloadUrl" to rule.backend.url + "files/$id", "mimeType" to "application/pdf")

    /** Opens the documents screen with class [classId] selected, once its document shows. */
    private fun openDocuments(): DocumentsFragment {
        // The class's one document carries an owner and a size, which the details screen shows.
        rule.backend.materials[classId] = mutableListOf(
            file("f1", "Reading list.pdf") + mapOf("owner" to mapOf("name" to "Ms. Rivera", "email" to "rivera@school.test"), "size" to "12 KB")
        )
        // A second list under another key. documentsListTheClassMaterials checks that it stays off
        // the class's screen.
        rule.backend.materials[""] = mutableListOf(file("s1", "School handbook.pdf"))
        // This remote setting is on for every test that uses openDocuments.
        rule.backend.remoteSettings["rooms-materials-vue"] = true
        rule.openClass("Materials", mapOf("isMaterialsEnabled" to true))
        rule.waitUntil("the class's document") { "Reading list.pdf" in rule.texts() }
        return rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<DocumentsFragment>().single()
    }

    /** Long-taps the screen's last row (the document) and returns its options sheet. */
    private fun openSheet(fragment: DocumentsFragment): DocumentsBottomSheetDialog {
        // getChildAt(childCount - 1) picks the last row attached to the RecyclerView. The long
        // click is what opens the sheet.
        fragment.binding.rvDocumentsList.run { getChildAt(childCount - 1) }.performLongClick()
        var sheet: DocumentsBottomSheetDialog? = null
        rule.waitUntil("the options sheet") {
            // This is null until the dialog fragment is added. The loop ends only once the dialog
            // is showing, so the !! below cannot fail.
            sheet = fragment.childFragmentManager.fragments.filterIsInstance<DocumentsBottomSheetDialog>().singleOrNull()
            sheet?.dialog?.isShowing == true
        }
        return sheet!!
    }

    /** Runs [click] as below Android 11, where a download asks for the storage permission first. */
    private fun belowAndroid11(click: () -> Unit) {
        val sdk = Build.VERSION.SDK_INT
        // Build.VERSION.SDK_INT is a static field, so ReflectionHelpers changes it for the whole
        // process. The finally block restores it even when the click throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 29)
        try {
            click()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /**
     * Wraps the app's DownloadManager anew on each access, so requestCount and getRequest always
     * read its current requests.
     */
    private val downloads get() = shadowOf(rule.app.getSystemService(DownloadManager::class.java))

    /** The system's download-complete broadcast for the last download, which ended with [status]. */
    private fun completeDownload(status: Int) {
        // Scans request ids 0 to 20 and takes the highest one that exists. If there is none,
        // last() throws.
        val id = (0L..20L).last { downloads.getRequest(it) != null }
        shadowOf(downloads.getRequest(id)).status = status
        // The broadcast carries that id, so the app can match it to the download it started.
        rule.app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
    }

    /** Downloads the document through its options sheet, with the storage permission held. */
    private fun downloadFromSheet(fragment: DocumentsFragment) {
        val sheet = openSheet(fragment)
        // The permission is granted before the click, so the download starts without a request
        // dialog.
        shadowOf(rule.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        belowAndroid11 { sheet.binding.tvDownload.performClick() }
        // The sheet fragment has to be gone before callers check the download.
        rule.waitUntil("the sheet to close") { fragment.childFragmentManager.fragments.none { it is DocumentsBottomSheetDialog } }
    }

    private fun searchView(): SearchView {
        // Every toolbar menu item is collected, and single() throws unless exactly one has the
        // documents-search title.
        val item = rule.activity.requireViewById<Toolbar>(R.id.toolbar).menu.run { (0 until size()).map(::getItem) }
            .single { it.title == rule.activity.getString(R.string.documents_search) }
        // Expanding the item creates its action view, the SearchView that the tests type into.
        item.expandActionView()
        return item.actionView as SearchView
    }

    @Test
    fun documentsListTheClassMaterials() {
        openDocuments()
        // The second list's file must not appear on the class's screen.
        assertEquals(false, "School handbook.pdf" in rule.texts())
    }

    @Test
    fun folderRowOpensItsContentsWithBreadcrumbsAndBack() {
        // Homework is stored under key 2. Old worksheets passes 2 as its second argument and later
        // shows inside Homework, one level down.
        rule.backend.materialFolders[2] = StubBackend.MaterialFolder(classId, 1, "Homework", mutableListOf(file("f2", "Worksheet 1.pdf")))
        rule.backend.materialFolders[3] = StubBackend.MaterialFolder(classId, 2, "Old worksheets")
        val fragment = openDocuments()
        // At the root folder the breadcrumbs are hidden.
        assertEquals(false, fragment.binding.breadCrumbView.isShown)
        rule.clickText("Homework")
        rule.waitUntil("the folder's contents") { "Worksheet 1.pdf" in rule.texts() && "Old worksheets" in rule.texts() }
        assertEquals(false, "Reading list.pdf" in rule.texts())
        assertTrue(fragment.binding.breadCrumbView.isShown && fragment.binding.btnBack.isShown)
        rule.clickText("Old worksheets")
        rule.waitUntil("the empty folder's text") { "No documents here" in rule.texts() }
        // Each folder name is preceded by a " / " separator, giving four texts for two levels.
        assertEquals(listOf(" / ", "Homework", " / ", "Old worksheets"), rule.texts(fragment.binding.breadCrumbView))
        // Each back press goes up one level: first to Homework, then to the root, where the
        // breadcrumbs hide again.
        fragment.binding.btnBack.performClick()
        rule.waitUntil("the parent folder") { "Worksheet 1.pdf" in rule.texts() }
        fragment.binding.btnBack.performClick()
        rule.waitUntil("the root folder") { "Reading list.pdf" in rule.texts() && !fragment.binding.breadCrumbView.isShown }
    }

    @Test
    fun pullToRefreshReloadsTheFolder() {
        val fragment = openDocuments()
        // The new file is added after the first load, so it can only appear through a reload.
        rule.backend.materials[classId]!! += file("f3", "Syllabus.pdf")
        // Calls the SwipeRefreshLayout's stored listener directly instead of making a swipe
        // gesture. The assert below checks that the spinner ends off.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(fragment.binding.swipeRefresh, "mListener").onRefresh()
        rule.waitUntil("the new document") { "Syllabus.pdf" in rule.texts() }
        assertEquals(false, fragment.binding.swipeRefresh.isRefreshing)
    }

    @Test
    fun searchListsTheMatchingFilesAndClearingReloadsTheFolder() {
        rule.backend.materialFolders[2] = StubBackend.MaterialFolder(classId, 1, "Homework", mutableListOf(file("f2", "Reading notes.pdf")))
        openDocuments()
        val search = searchView()
        search.setQuery("reading", false)
        // The query matches file names in any case, including a file inside the Homework folder,
        // and folder rows leave the results.
        rule.waitUntil("the results") { "Reading notes.pdf" in rule.texts() && "Homework" !in rule.texts() }
        assertTrue("Reading list.pdf" in rule.texts())
        // Clearing the query brings back the current folder's rows.
        search.setQuery("", false)
        rule.waitUntil("the folder again") { "Homework" in rule.texts() && "Reading notes.pdf" !in rule.texts() }
    }

    @Test
    fun oneCharacterSearchDoesNotSearch() {
        openDocuments()
        val search = searchView()
        search.setQuery("R", false)
        search.setQuery("Re", false)
        rule.waitUntil("the search") { rule.backend.materialSearches.isNotEmpty() }
        // Only the two-character query reached the backend. The one-character "R" sent no search.
        assertEquals(listOf("Re"), rule.backend.materialSearches)
    }

    @Test
    fun sheetOpenShowsThePreview() {
        val fragment = openDocuments()
        openSheet(fragment).binding.tvOpen.performClick()
        rule.waitUntil("the preview") { rule.activity.navController.currentDestination?.id == R.id.documentPreviewFragment }
        // The preview starts downloading the document as soon as it opens.
        rule.waitUntil("the document's download") { "Reading list.pdf" in rule.texts() && "Downloading document…" in rule.texts() }
    }

    @Test
    fun sheetSharesTheLink() {
        val sheet = openSheet(openDocuments())
        sheet.binding.tvShare.performClick()
        val chooser = shadowOf(rule.app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent, whose EXTRA_TEXT is the document's download URL.
        assertEquals(rule.backend.url + "files/f1", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        // The message is shown in the sheet's own dialog window, so texts() reads that window's
        // decor view, not the activity's.
        rule.waitUntil("the message") { "Sharing the link…" in rule.texts(sheet.dialog!!.window!!.decorView) }
    }

    @Test
    fun sheetCopiesTheLink() {
        val sheet = openSheet(openDocuments())
        sheet.binding.tvCopyLink.performClick()
        val clip = rule.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(rule.backend.url + "files/f1", clip.getItemAt(0).text)
        // Copying puts the URL in the first clip item and shows a toast.
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun storagePermissionRationaleAndDenialShowTheMessage() {
        val fragment = openDocuments()
        // The expected message is the permission string formatted with an empty argument.
        val message = rule.app.getString(R.string.permission_not_available_message, "")
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // With the rationale flag true, the first click shows the message and requests nothing.
        shadowOf(rule.app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        val first = openSheet(fragment)
        belowAndroid11 { first.binding.tvDownload.performClick() }
        rule.waitUntil("the rationale") { message in rule.texts(first.dialog!!.window!!.decorView) }
        first.dismiss()
        rule.waitUntil("the sheet to close") { fragment.childFragmentManager.fragments.none { it is DocumentsBottomSheetDialog } }
        // With the flag false, the second click requests the permission. The test then answers
        // that request itself with a denial.
        shadowOf(rule.app.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        val second = openSheet(fragment)
        belowAndroid11 { second.binding.tvDownload.performClick() }
        val request = shadowOf(rule.activity).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // The denial is fed straight to the activity's onRequestPermissionsResult, using the
        // recorded request code.
        rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        rule.waitUntil("the denial's message") { message in rule.texts(second.dialog!!.window!!.decorView) }
        // Neither the rationale nor the denial enqueued a download.
        assertEquals(0, downloads.requestCount)
    }

    @Test
    fun sheetDetailsShowTheDocumentsDetails() {
        val fragment = openDocuments()
        openSheet(fragment).binding.tvDetails.performClick()
        rule.waitUntil("the details") {
            rule.activity.navController.currentDestination?.id == R.id.documentDetailsFragment && "Ms. Rivera" in rule.texts()
        }
        assertTrue(rule.texts().containsAll(listOf("File", "Reading list.pdf", "Uploaded by", "rivera@school.test", "12 KB")))
    }

    @Test
    fun tappedDocumentPreviewsWithItsDetailsAndIsLogged() {
        // In another language than the content's, the downloaded document is said to be in its own.
        val language = Locale.getDefault()
        // The default Locale is global to the JVM, so it is restored in finally for the tests that
        // run after.
        Locale.setDefault(Locale.forLanguageTag("es"))
        try {
            val fragment = openDocuments()
            // A plain tap on the first row opens the preview, unlike the long tap that opens the
            // sheet.
            fragment.binding.rvDocumentsList.getChildAt(0).performClick()
            rule.waitUntil("the preview") { rule.activity.navController.currentDestination?.id == R.id.documentPreviewFragment }
            val opened = rule.app.graph.analytics.events.single { it.first == "materials_file_opened" }.second
            // building_id is removed before comparing, so only the room, room type and file type
            // keys are checked.
            assertEquals(mapOf("room_id" to classId, "room_type" to "classrooms", "file_type" to "pdf"), opened - "building_id")
            rule.waitUntil("the document's download") { downloads.requestCount == 1 && "Downloading document…" in rule.texts() }
            val notice = rule.app.getString(R.string.document_original_language)
            // The language notice appears only after the download succeeds.
            assertEquals(false, notice in rule.texts())
            completeDownload(DownloadManager.STATUS_SUCCESSFUL)
            rule.waitUntil("the downloaded document") { "File downloaded" in rule.texts() && notice in rule.texts() }
            rule.clickText("Details")
            rule.waitUntil("the details") { rule.activity.navController.currentDestination?.id == R.id.documentDetailsFragment && "Ms. Rivera" in rule.texts() }
        } finally {
            Locale.setDefault(language)
        }
    }

    @Test
    fun previewShareDownloadsThenSharesTheLink() {
        val fragment = openDocuments()
        fragment.binding.rvDocumentsList.getChildAt(0).performClick()
        rule.waitUntil("the preview") { "Share link" in rule.texts() }
        rule.clickText("Share link")
        // The preview's own download is request 1, and the share dialog's download is request 2.
        rule.waitUntil("the download dialog's download") { downloads.requestCount == 2 }
        assertEquals(R.id.downloadFileDialog, rule.activity.navController.currentDestination?.id)
        completeDownload(DownloadManager.STATUS_SUCCESSFUL)
        // A successful download closes the dialog and returns to the preview, after which the
        // share chooser starts.
        rule.waitUntil("the dialog to close") { rule.activity.navController.currentDestination?.id == R.id.documentPreviewFragment }
        val chooser = shadowOf(rule.app).nextStartedActivity
        assertEquals(rule.backend.url + "files/f1", chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(rule.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.none { it is DownloadFileDialog })
    }

    @Test
    fun sheetDownloadClosesTheSheetAndDownloads() {
        val fragment = openDocuments()
        downloadFromSheet(fragment)
        assertEquals(1, downloads.requestCount)
        // Returns the first request found among ids 0 and 1; the line before it asserts there is
        // exactly one.
        val request = (0L..1L).firstNotNullOf { downloads.getRequest(it) }
        assertEquals(rule.backend.url + "files/f1", shadowOf(request).uri.toString())
        // The screen's state: the download is under way.
        assertEquals(ViewState(loading = true, message = R.string.document_download), fragment.documentsViewModel.viewState.value.viewState)
    }

    @Test
    fun finishedDownloadShowsTheMessageAndIsLogged() {
        val fragment = openDocuments()
        downloadFromSheet(fragment)
        completeDownload(DownloadManager.STATUS_SUCCESSFUL)
        rule.waitUntil("the message") { "File downloaded" in rule.texts() }
        val downloaded = rule.app.graph.analytics.events.single { it.first == "materials_file_downloaded" }.second
        // The event carries the class id as room_id and the document's MIME type.
        assertEquals(listOf(classId, "application/pdf"), listOf(downloaded["room_id"], downloaded["mime_type"]))
    }

    @Test
    fun failedDownloadShowsCantDownload() {
        val fragment = openDocuments()
        downloadFromSheet(fragment)
        completeDownload(DownloadManager.STATUS_FAILED)
        rule.waitUntil("the message") { "Can't download the file" in rule.texts() }
        // A failed download logs no downloaded event.
        assertTrue(rule.app.graph.analytics.events.none { it.first == "materials_file_downloaded" })
    }
}
