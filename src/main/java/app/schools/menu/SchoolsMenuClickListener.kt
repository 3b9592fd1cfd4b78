/*
 * Handles the schools menu bottom sheet buttons, one listener instance per button, each acting on
 * the shared dialog and its view model.
 */
package app.schools.menu

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch

// action picks the button this listener serves: 0 subscribe, 1 back, 2 cancel, anything else done.
class SchoolsMenuClickListener(
    private val dialog: SchoolsMenuBottomSheetDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(action) {
            0 -> with(dialog) {
                // The tapped flag is saved with apply, which writes in the background; the sheet
                // then switches to subscribe mode, hiding the school elements, cancel and
                // subscribe buttons and showing the subscribe elements, secondary and done
                // buttons.
                viewModel.sharedPreferencesManager.preferences.edit()
                    .putBoolean("subscribe_to_schools_button_tapped", true).apply()
                viewModel.isSmsOptedInState.value = true
                progressBarAnimator?.cancel()
                bottomSheetBinding.run {
                    schoolElements.isVisible = false
                    subscribeElements.isVisible = true
                    btnCancel.isVisible = false
                    btnSecondary.isVisible = true
                    btnDone.isVisible = true
                    subscribeSchoolsButton.isVisible = false
                    title.text = getString(R.string.subscribe_to_schools)
                }
            }
            1 -> dialog.goBack()
            2 -> dialog.dismiss()
            else -> with(dialog) {
                // The done action starts favouriteSubscriptionSchools in the view model's scope
                // and goes back at once, without waiting for it to finish.
                viewModel.viewModelScope.launch {
                    viewModel.favouriteSubscriptionSchools()
                }
                goBack()
            }
        }
    }
}
