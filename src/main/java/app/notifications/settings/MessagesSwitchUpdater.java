/*
 * Sets the messages switch in MessagesNotificationsFragment to each Boolean it receives, working
 * as a two-argument suspend lambda. invoke sends the value through create, which makes a new
 * instance holding the fragment and stores the value in checked, and then runs invokeSuspend on
 * it. The fragment's binding is read on every run, and the update is skipped while the binding or
 * its switch is null.
 */
package app.notifications.settings;

import com.branelor.media.settings.ui.MessagesNotificationsFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

import messages.NotificationsBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

public final class MessagesSwitchUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MessagesNotificationsFragment fragment;
    /**
     * Set only in create; a null Boolean there throws NullPointerException when it is unboxed.
     */
    public boolean checked;

    public MessagesSwitchUpdater(MessagesNotificationsFragment fragment, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        MessagesSwitchUpdater newObj = new MessagesSwitchUpdater(fragment, continuation);
        newObj.checked = (Boolean) result;
        return newObj;
    }

    @Override
    public final Object invoke(Object o0, Object p1) {
        return ((MessagesSwitchUpdater)create((Boolean) o0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        boolean value = checked;
        NotificationsBinding binding = fragment.messagesSwitchBinding;
        if (binding != null) {
            SwitchMaterial switchView = (SwitchMaterial) binding.switchView;
            if (switchView != null) {
                switchView.setChecked(value);
            }
        }
        return Unit.INSTANCE;
    }
}
