/*
 * Robolectric tests that drive the rooms through AppRule. Each test seeds the rule's backend for
 * class c1, opens one tab of that class with openClass, then polls with waitUntil until the
 * navigation destination, the shown texts or a view match. The destination and header getters are
 * evaluated again on every access, so each poll sees the state left by the latest navigation.
 */
package com.branelor.app

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.branelor.spartanburgsc.R
import navigation.HeaderType
import navigation.HeaderViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rooms: the bottom menu's classes open the class-section menu, change class lists the
 * backend's classes, and a picked class's tabs open its classwork and class info.
 */
@RunWith(RobolectricTestRunner::class)
class ClassesTest {
    /**
     * Owns the launched activity and the backend map that each test fills before it opens a class.
     */
    @get:Rule val rule = AppRule()

    /**
     * This is null while no graph destination is current, and a null never equals a destination
     * id, so the wait keeps polling.
     */
    private val destination get() = rule.activity.navController.currentDestination?.id

    /**
     * Turns on both the classwork and class info flags; all three tests pass this same map to
     * openClass.
     */
    private val settings = mapOf("isClassworkEnabled" to true, "isClassInfoEnabled" to true)

    /**
     * Asks for HeaderViewModel with the activity as owner, so each read gets that activity's
     * single instance and its current header value.
     */
    private val header get() = ViewModelProvider(rule.activity)[HeaderViewModel::class.java].header.value

    @Test
    fun classworkTabShowsTheClasssAssignments() {
        rule.backend.classwork["c1"] = listOf(mapOf(
            "id" to "a1", "title" to "Fractions worksheet", "description" to "Do the odd problems", "attachments" to emptyList<Any>(),
            "points" to "10", "dueDate" to "2099-01-05T10:00:00Z", "createdAt" to "2024-01-01T10:00:00Z", "updatedAt" to "",
            "submission" to mapOf("id" to "s1", "isSubmitted" to false, "isReviewed" to false, "submittedAt" to "2024-01-02T10:00:00Z"),
            "tags" to emptyList<String>(), "isPinned" to false,
        ))
        rule.openClass("Classwork", settings)
        rule.waitUntil("the classwork screen") { destination == R.id.classwork }
        rule.waitUntil("the assignment") { "Fractions worksheet" in rule.texts() }
        assertEquals(HeaderType.TOP_HEADER, header)
    }

    @Test
    fun classInfoTabShowsTheClasssTeachers() {
        rule.backend.teachers["c1"] = listOf(mapOf("id" to "t1", "firstName" to "Ana", "lastName" to "Rivera"))
        rule.openClass("Class info", settings)
        rule.waitUntil("the class info screen") { destination == R.id.classInfo }
        rule.waitUntil("the teacher") { "Ana Rivera" in rule.texts() }
        assertEquals(HeaderType.TOP_HEADER, header)
    }

    @Test
    fun classInfoShowsItsErrorWhenNothingLoads() {
        // Both the info and teachers loads fail, so the class info screen has nothing to show.
        rule.backend.failing += listOf("info", "teachers")
        rule.openClass("Class info", settings)
        rule.waitUntil("the class info screen") { destination == R.id.classInfo }
        // findViewById returns null until the layout exists, so comparing with true keeps the poll
        // false rather than throwing.
        rule.waitUntil("the error layout") { rule.activity.findViewById<View>(R.id.layout)?.isShown == true }
    }
}
