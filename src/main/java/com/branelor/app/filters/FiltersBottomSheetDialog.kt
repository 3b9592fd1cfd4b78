package com.branelor.app.filters

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The bottom sheet of a section's filters.
 */
class FiltersBottomSheetDialog : BottomSheetDialogFragment()
