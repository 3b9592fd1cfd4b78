package app.auth.model

/**
 * The push service a device is registered with.
 */
enum class DevicePlatform {
    ONESIGNAL,
    FIREBASE,
}
