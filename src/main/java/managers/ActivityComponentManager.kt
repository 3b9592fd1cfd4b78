package managers

import android.app.Activity

/**
 * Hilt's ActivityComponentManager for [activity], under the name the image editor's Hilt base
 * imports.
 */
open class ActivityComponentManager(activity: Activity) :
    dagger.hilt.android.internal.managers.ActivityComponentManager(activity)
