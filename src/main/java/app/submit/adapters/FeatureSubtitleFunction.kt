/*
 * Builds a subtitle string from the auth user, the current ward and the selected class state. It
 * also picks a string resource for the features placeholder from the class and feature lists.
 */
package app.submit.adapters

import android.support.v4.media.session.b_2
import auth.ChatState
import classes.FeatureInfo
import com.branelor.spartanburgsc.R
import com.google.android.gms.internal.measurement.L_2
import outcome.Outcome
import results.dataOrNull
import state.ResourceState
import wards.ChatInfo

/**
 * Computes the classwork screen subtitle and the message shown while features are not available.
 */
class FeatureSubtitleFunction {
    operator fun invoke(
        authUser: Outcome<ChatState>,
        currentWard: Outcome<ChatInfo>,
        classState: ResourceState<FeatureInfo>
    ): String {
        val user = dataOrNull(authUser)
        return if (b_2.E(user?.isGuardian())) {
            // Guardians see the current ward's name in front of the class title
            val ward = dataOrNull(currentWard)
            // A missing ward, or a ward without a name, is passed on as an empty string, so the
            // title is still built.
            L_2.l(ward?.name ?: "", " | ", classState.data.title)
        } else {
            classState.data.title
        }
    }

    fun featuresMessage(selectedClass: FeatureInfo, classes: List<*>, features: List<*>): Int {
        val hasClasses = classes.isNotEmpty()
        // An empty selected-class id with at least one class means nothing is chosen yet, and this
        // branch is checked before the loading one. With an empty id, 3 classes and 0 features the
        // result is the select prompt; with id 7, 3 classes and 0 features it is the loading text.
        return if (selectedClass.id.isEmpty() && hasClasses) {
            R.string.text_select_a_class_to_view_features
        } else if (classes.isNotEmpty() && features.isEmpty()) {
            R.string.text_loading_features
        } else {
            // 0 means no message applies, as when there are no classes or features have already
            // arrived.
            0
        }
    }
}
