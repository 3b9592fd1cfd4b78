package com.branelor.submit.assignment

import androidx.fragment.app.Fragment

/**
 * The screen where a student hands in an assignment, opened by SubmitAssignmentAction with the
 * assignment's id.
 */
class SubmitAssignmentFragment : Fragment()
