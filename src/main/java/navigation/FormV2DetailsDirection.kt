package navigation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.spartanburgsc.R

/**
 * Opens the V2 form details screen for one form.
 */
data class FormV2DetailsDirection(val form: FormV2UI) : NavDirections {
    override val actionId: Int = R.id.action_global_formV2Details

    override val arguments: Bundle
        get() = Bundle().apply { putSerializable("form", form) }
}
