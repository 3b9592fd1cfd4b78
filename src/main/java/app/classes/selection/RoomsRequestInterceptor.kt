package app.classes.selection

/**
 * The class and ward that rooms requests are made for; null when none is selected.
 */
class RoomsRequestInterceptor {

    @Volatile
    var classId: String? = null

    @Volatile
    var wardId: String? = null
}
