package com.branelor.submit.assignment

import androidx.fragment.app.Fragment

/**
 * The screen of a reviewed or editable assignment, opened by ViewAssignmentAction with the
 * assignment's id.
 */
class ViewAssignmentFragment : Fragment()
