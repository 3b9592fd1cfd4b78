/*
 * Adapter that lets a NotificationPermissionCallback receive OneSignal permission-change events.
 */
package com.branelor.core.ui;

import com.onesignal.notifications.IPermissionObserver;

import permission.NotificationPermissionCallback;

public final class OneSignalPermissionObserver implements IPermissionObserver {
    public final NotificationPermissionCallback callback;

    public OneSignalPermissionObserver(NotificationPermissionCallback notificationPermissionCallback) {
        this.callback = notificationPermissionCallback;
    }

    @Override
    public final void onNotificationPermissionChange(boolean permission) {
        // Boxes the flag and forwards every change to the callback's onChange, with no filtering
        // or deduplication.
        this.callback.onChange.invoke(Boolean.valueOf(permission));
    }
}
