/*
 * Called with each visibility value for the subscribe-to-schools button. Showing the button reads
 * a stored flag. While that flag is unset, a snackbar appears, an action marks the hint as seen,
 * and the button starts pulsing through an animator kept on the dialog. Hiding the button sets the
 * title from isLoadingFlow and cancels the pulse.
 */
package app.schools.menu

import android.animation.ValueAnimator
import android.view.View
import app.actions.LambdaSwitchAction
import app.mapper.ValueFactory
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R

/**
 * Shows or hides the subscribe-to-schools button. The first time it is shown, a hint snackbar
 * appears and the button pulses.
 */
internal class SchoolsMenuVisibilityCollector(
    private val dialog: SchoolsMenuBottomSheetDialog,
) {
    suspend fun collect(isVisible: Boolean) {
        dialog.bottomSheetBinding.subscribeSchoolsButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            // The flag defaults to false, so the hint and the pulse run until it is stored as
            // true.
            val tooltipShown = dialog.viewModel.sharedPreferencesManager.preferences.getBoolean(
                "subscribe_to_schools_button_tapped", false
            )
            if (!tooltipShown) {
                val snackbar = ValueFactory.createInfoSnackbar(
                    view = dialog.bottomSheetBinding.root,
                    message = dialog.getString(R.string.select_your_favorite_schools),
                    metaData = null,
                    iconResId = R.drawable.ic_info_warning,
                    iconTint = dialog.bottomSheetBinding.root.context.getColor(R.color.primaryWhite),
                    backgroundTint = dialog.bottomSheetBinding.root.context.getColor(R.color.darkBlack),
                    isFloating = true,
                    buttonText = dialog.getString(R.string.customize_your_app_menu),
                )
                // createInfoSnackbar may return null, in which case nothing shows.
                snackbar?.show()
                // The hint to select the favourite schools has been seen.
                LambdaSwitchAction(4, dialog)()
                // Reusing the stored animator avoids creating a second one that writes the same
                // scale.
                if (dialog.pulseAnimator == null) {
                    // Scales between 1 and 1.2 on both axes. In REVERSE mode, 1000 repeats give
                    // 1001 plays that alternate between growing and shrinking.
                    dialog.pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f).apply {
                        addUpdateListener { animation ->
                            val scale = animation.animatedValue as Float
                            dialog.bottomSheetBinding.subscribeSchoolsButton.apply {
                                scaleX = scale
                                scaleY = scale
                            }
                        }
                        repeatCount = 1000
                        repeatMode = ValueAnimator.REVERSE
                    }
                    dialog.pulseAnimator?.start()
                } else {
                    dialog.restartPulse()
                }
            }
        } else {
            // true picks the all-schools title and false picks the all-organizations one.
            dialog.bottomSheetBinding.titleText.text = dialog.getString(
                if (dialog.viewModel.isLoadingFlow.value) R.string.all_schools else R.string.all_organizations
            )
            // The animator stays on the dialog after it is cancelled, so a later show restarts it.
            dialog.pulseAnimator?.cancel()
        }
    }
}
