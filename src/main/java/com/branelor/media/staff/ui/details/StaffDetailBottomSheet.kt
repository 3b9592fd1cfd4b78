package com.branelor.media.staff.ui.details

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet with one staff member's details.
 */
class StaffDetailBottomSheet : BottomSheetDialogFragment()
