/*
 * Sets the announcements switch in AnnouncementsNotificationsFragment to each Boolean it receives,
 * working as a two-argument suspend lambda. invoke builds a fresh instance through create, which
 * keeps the fragment and stores the value in checked, and then runs invokeSuspend once on that
 * instance, so separate values never share state. invokeSuspend reads the fragment's binding at
 * run time and skips the update while the binding or its switch is null.
 */
package app.notifications.settings;

import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

import databinding.FragmentAnnouncementsNotificationsBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

public final class AnnouncementsSwitchUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnnouncementsNotificationsFragment fragment;
    /**
     * Set only by create; a null argument there throws NullPointerException when it is unboxed
     * into this primitive.
     */
    public boolean checked;

    public AnnouncementsSwitchUpdater(AnnouncementsNotificationsFragment fragment, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        AnnouncementsSwitchUpdater newObj = new AnnouncementsSwitchUpdater(fragment, continuation);
        newObj.checked = (Boolean) result;
        return newObj;
    }

    @Override
    public final Object invoke(Object o0, Object p1) {
        return ((AnnouncementsSwitchUpdater)create((Boolean) o0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        boolean value = checked;
        // Read on each run rather than at construction, so the null check below sees the binding
        // as it is at that moment.
        FragmentAnnouncementsNotificationsBinding binding = fragment.announcementsSwitchBinding;
        if (binding != null) {
            SwitchMaterial switchView = (SwitchMaterial) binding.switchView;
            if (switchView != null) {
                switchView.setChecked(value);
            }
        }
        return Unit.INSTANCE;
    }
}
