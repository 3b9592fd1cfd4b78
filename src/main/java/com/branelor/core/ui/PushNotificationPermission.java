/*
 * Tells the app each time the user grants or takes back the notification permission, through
 * OneSignal's permission observers: one observer per callback, until the callback is removed.
 */
package com.branelor.core.ui;

import com.onesignal.notifications.INotificationsManager;
import com.onesignal.notifications.IPermissionObserver;

import java.util.HashMap;
import java.util.Map;

import permission.NotificationPermissionCallback;

public final class PushNotificationPermission {
    private final INotificationsManager notifications;
    private final Map<NotificationPermissionCallback, IPermissionObserver> observers = new HashMap<>();

    public PushNotificationPermission(INotificationsManager notifications) {
        this.notifications = notifications;
    }

    public void observe(NotificationPermissionCallback callback) {
        IPermissionObserver observer = new OneSignalPermissionObserver(callback);
        observers.put(callback, observer);
        notifications.addPermissionObserver(observer);
    }

    public void remove(NotificationPermissionCallback callback) {
        IPermissionObserver observer = observers.remove(callback);
        if (observer != null) {
            notifications.removePermissionObserver(observer);
        }
    }
}
