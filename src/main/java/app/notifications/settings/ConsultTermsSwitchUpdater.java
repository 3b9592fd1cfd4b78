/*
 * Sets the switch of a FragmentAnnouncementsNotificationsBinding to each Boolean it receives,
 * working as a two-argument suspend lambda. invoke passes the value to create, which builds a new
 * instance around the same binding and stores the value in checked, and then runs invokeSuspend on
 * that instance. The binding is fixed at construction and used directly, with no null check on it
 * or on its switch.
 */
package app.notifications.settings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.FragmentAnnouncementsNotificationsBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

public final class ConsultTermsSwitchUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentAnnouncementsNotificationsBinding binding;
    public boolean checked;

    public ConsultTermsSwitchUpdater(FragmentAnnouncementsNotificationsBinding mainSettingsScrollTarget, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.binding = mainSettingsScrollTarget;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        ConsultTermsSwitchUpdater newObj = new ConsultTermsSwitchUpdater(binding, continuation);
        newObj.checked = (Boolean) result;
        return newObj;
    }

    @Override
    public final Object invoke(Object o0, Object p1) {
        return ((ConsultTermsSwitchUpdater)create((Boolean) o0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        boolean value = checked;
        ((SwitchMaterial)binding.switchView).setChecked(value);
        return Unit.INSTANCE;
    }
}
