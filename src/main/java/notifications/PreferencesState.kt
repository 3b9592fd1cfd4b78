package notifications

/**
 * The user's notification preferences: for each type, whether each channel is on.
 */
class PreferencesState(
    @JvmField val preferences: Map<NotificationType, Map<Channel, Boolean>>,
)
