/*
 * Stand-in for the OneSignal SDK's permission observer (com.onesignal:OneSignal, notifications
 * module), which the package registry here does not serve: the interface the app implements, with
 * its real name and method.
 */
package com.onesignal.notifications

interface IPermissionObserver {
    fun onNotificationPermissionChange(permission: Boolean)
}
