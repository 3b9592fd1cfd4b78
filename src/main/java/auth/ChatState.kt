package auth

/**
 * The signed-in user as the classwork screen needs them: [guardian] tells whether they are a
 * parent who follows their wards' classes.
 */
data class ChatState(val guardian: Boolean) {
    fun isGuardian(): Boolean = guardian
}
