/*
 * Robolectric tests of a V2 form. openTheForm places a forms section first in the backend, adds
 * form "7" with the given questions and launches. tapTheForm waits for the form's row in the list,
 * taps it and waits for the details destination. find and button search the activity's view tree
 * depth-first. The tests then answer, page through and submit the form, checking what the backend
 * recorded in formDrafts, formAnswers and formFiles. One test reopens the form to see a saved
 * answer checked again.
 */
package com.branelor.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import backend.StubBackend
import com.branelor.spartanburgsc.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A V2 form's details, opened from the district forms section or the media menu: its questions
 * page by page, the answers sent to the backend, which come back when the form opens again.
 */
@RunWith(RobolectricTestRunner::class)
class FormDetailsTest {
    /**
     * Owns the launched activity and the backend whose form maps the tests fill and read.
     */
    @get:Rule val rule = AppRule()

    /**
     * position is id.toInt(), so the id must be numeric or toInt throws. Each option pair becomes
     * an option map that starts unselected.
     */
    private fun question(type: String, id: String, title: String, page: Int, vararg options: Pair<Int, String>) =
        mapOf("type" to type, "id" to id, "title" to title, "description" to "", "isFlagged" to false, "position" to id.toInt(),
            "page" to page, "characterLimit" to 0, "options" to options.map { mapOf("id" to it.first, "title" to it.second, "isSelected" to false) })

    /** Opens the forms (v2) section (FormsV2ListFragment), whose form "7" has [questions], and taps the form. */
    private fun openTheForm(questions: List<Map<String, Any?>>) {
        // The section goes at index 0, so the launch lands on the forms list.
        rule.backend.sections.add(0, StubBackend.Section(13, "District forms", "FORMS_V2"))
        rule.backend.formsV2 += mapOf("id" to "7", "title" to "Bus registration", "subtitle" to "Fall", "description" to "For the fall term")
        rule.backend.formQuestions["7"] = questions
        rule.launch()
        tapTheForm()
    }

    private fun tapTheForm() {
        // The row is searched again on each poll and on the click, because the list may rebuild
        // its views.
        val row = { find { it.id == R.id.tv_form_title && it.isShown && (it as TextView).text == "Bus registration" } }
        rule.waitUntil("the tenant's forms") { rule.activity.navController.currentDestination?.id == R.id.formsV2List && row() != null }
        (row()!!.parent as View).performClick()
        rule.waitUntil("the form's details") { rule.activity.navController.currentDestination?.id == R.id.formV2Details }
    }

    /**
     * The cast throws when no shown CompoundButton has exactly this text.
     */
    private fun button(text: String) = find { it is CompoundButton && it.isShown && it.text == text } as CompoundButton

    @Test
    fun questionsLoadPageByPageAndTheAnswersSentComeBackWhenTheFormOpensAgain() {
        openTheForm(listOf(
            question("multiple_choice", "1", "Which bus?", 1, 1 to "Bus 4", 2 to "Bus 9"),
            question("short_text", "2", "Rider's name", 1),
            question("checkboxes", "3", "Days", 2, 3 to "Monday", 4 to "Friday"),
            question("number", "4", "Stop number", 2)))
        rule.waitUntil("the first page") { "Which bus?" in rule.texts() && "Rider's name" in rule.texts() }
        assertFalse("Days" in rule.texts())
        button("Bus 9").performClick()
        (find { it is EditText && it.isShown } as EditText).setText("Ana")
        // Drafts are keyed by form id and question id, here "7-2" for question 2 of form 7. This
        // wait checks that the text is saved before submitting.
        rule.waitUntil("the draft") { rule.backend.formDrafts["7-2"] == "Ana" }
        assertTrue(button("Bus 9").isChecked && !button("Bus 4").isChecked)
        rule.clickText("Next")
        rule.waitUntil("the second page") { "Days" in rule.texts() && "Which bus?" !in rule.texts() }
        button("Friday").performClick()
        // The stop number stays empty: only the answered questions are sent.
        rule.clickText("Submit")
        rule.waitUntil("the sent answers") { "Your answers were sent" in rule.texts() }
        // The backend holds the question ids as Doubles, so questions 1 to 3 read back as 1.0, 2.0
        // and 3.0.
        assertEquals(listOf(1.0, 2.0, 3.0), rule.backend.formAnswers.getValue("7").map { it["questionId"] })
        // Popping returns to the list, and tapTheForm opens the form again from there.
        rule.activity.navController.popBackStack()
        tapTheForm()
        rule.waitUntil("the chosen bus") { "Bus 9" in rule.texts() && button("Bus 9").isChecked }
    }

    @Test
    fun formWhoseAnswersFailToSendLeavesItsDetails() {
        // Sending answers fails, yet the screen still goes back to the list, and nothing is stored
        // for form 7.
        rule.backend.failing += "answers"
        openTheForm(listOf(question("multiple_choice", "1", "Which bus?", 1, 1 to "Bus 4", 2 to "Bus 9")))
        rule.waitUntil("the question") { "Bus 9" in rule.texts() }
        button("Bus 9").performClick()
        rule.clickText("Submit")
        rule.waitUntil("the forms list") { rule.activity.navController.currentDestination?.id == R.id.formsV2List }
        assertFalse("7" in rule.backend.formAnswers)
    }

    @Test
    fun formWithNoQuestionsShowsItsTitleAlone() {
        openTheForm(emptyList())
        // findViewById may return null, and null is not false, so this check needs the progress
        // bar to exist and be hidden.
        rule.waitUntil("the load's end") { "Bus registration" in rule.texts() && rule.activity.findViewById<View?>(R.id.pb_form_v2)?.isShown == false }
        // No question views were added to the questions container.
        assertEquals(0, rule.activity.requireViewById<LinearLayout>(R.id.ll_form_v2_questions).childCount)
    }

    @Test
    fun fileUploadQuestionSendsThePickedFile() {
        openTheForm(listOf(question("file_upload", "1", "Proof of address", 1)))
        rule.waitUntil("the question") { "Attach a file" in rule.texts() }
        val file = Uri.parse("content://docs/lease.pdf")
        // Reading this URI through the content resolver yields the bytes of "lease".
        shadowOf(rule.activity.contentResolver).registerInputStream(file, "lease".byteInputStream())
        rule.clickText("Attach a file")
        val picker = shadowOf(rule.activity).nextStartedActivityForResult
        // The picker's result is delivered with the URI as its data, as a document picker would
        // return it.
        shadowOf(rule.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file))
        rule.waitUntil("the attached file") { "lease.pdf" in rule.texts() }
        rule.clickText("Submit")
        rule.waitUntil("the sent answers") { "Your answers were sent" in rule.texts() }
        @Suppress("UNCHECKED_CAST")
        val sent = (rule.backend.formAnswers.getValue("7").single()["attachments"] as List<Map<String, Any?>>).single()
        assertEquals("lease.pdf", sent["fileName"])
        // The uploaded content is stored under the attachment's id, which ties the sent answer to
        // the file.
        assertEquals("lease", rule.backend.formFiles[sent["id"]])
    }

    @Test
    fun mediaMenusFormOpensItsDetails() {
        rule.backend.formsV2 += mapOf("id" to "8", "title" to "Lunch survey", "subtitle" to "Spring", "description" to null)
        rule.backend.formQuestions["8"] = listOf(question("short_text", "1", "Favourite meal", 1))
        rule.openMenu()
        rule.waitUntil("the menu's form") { rule.menuHas("Lunch survey") }
        rule.clickMenu("Lunch survey")
        rule.waitUntil("the form's question") { rule.activity.navController.currentDestination?.id == R.id.formV2Details && "Favourite meal" in rule.texts() }
    }

    /**
     * A pre-order search: the view itself is tested before its children, and null means no match
     * in the tree.
     */
    private fun find(view: View = rule.activity.window.decorView, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), predicate) }
        else -> null
    }
}
