package com.branelor.submit.assignment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import app.navigation.PreviewGoogleClassroomFragmentArgs
import app.navigation.PreviewGoogleClassroomLambda

/**
 * The preview of a Google Classroom assignment, opened by PreviewGoogleClassroomAction.
 */
class PreviewGoogleClassroomFragment : Fragment() {

    /** The assignment to preview, read from the fragment's arguments on first use. */
    val args: PreviewGoogleClassroomFragmentArgs by NavArgsLazy(PreviewGoogleClassroomFragmentArgs::class) {
        PreviewGoogleClassroomLambda(this, 0).invoke() as Bundle
    }
}
