/*
 * Copies the announcements SMS and email choices from each PreferencesState into the view model's
 * smsFlow and emailFlow, working as a two-argument suspend lambda. invoke casts the value to
 * PreferencesState and passes it to create, which makes a new instance around the same view model
 * and stores the value in preferences. invokeSuspend then sets both flows once. Other notification
 * types in the map are not read here.
 */
package app.notifications.settings;

import java.util.Map;

import notifications.PreferencesState;
import notifications.NotificationType;
import notifications.Channel;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.support.v4.media.session.b_2;
import com.launchdarkly.sdk.android.D_2;

public final class NotificationPreferencesCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationChannelViewModel viewModel;
    public Object preferences;

    public NotificationPreferencesCollector(NotificationChannelViewModel viewModel, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        NotificationPreferencesCollector newObj = new NotificationPreferencesCollector(viewModel, continuation);
        newObj.preferences = result;
        return newObj;
    }

    @Override
    public final Object invoke(Object o0, Object p1) {
        return ((NotificationPreferencesCollector)create((PreferencesState) o0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);

        PreferencesState count = (PreferencesState) this.preferences;
        // The SMS flow gets the raw Boolean, so it is null when the announcements entry or its SMS
        // key is missing. For example, an announcements map holding only EMAIL set to true leaves
        // smsFlow null.
        viewModel.smsFlow.setValue((((Map)count.preferences.get(NotificationType.ANNOUNCEMENTS)) == null) ? null : (Boolean)((Map)count.preferences.get(NotificationType.ANNOUNCEMENTS)).get(Channel.SMS));
        // Unlike the SMS value above, the email value goes through b_2.E before it is set, so
        // emailFlow receives b_2.E's result even when the entry is missing.
        viewModel.emailFlow.setValue(b_2.E((((Map)count.preferences.get(NotificationType.ANNOUNCEMENTS)) == null) ? null : (Boolean)((Map)count.preferences.get(NotificationType.ANNOUNCEMENTS)).get(Channel.EMAIL)));

        return Unit.INSTANCE;
    }
}
