/*
 * Hides the two cards of a CardBinding whenever it receives false, working as a two-argument
 * suspend lambda. invoke hands the Boolean to create, which makes a new instance holding the same
 * binding and stores the value in visible, and then runs invokeSuspend on it. A true value changes
 * nothing, so this code never makes the cards visible.
 */
package app.notifications.settings;

import com.google.android.material.card.MaterialCardView;

import cards.CardBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

public final class CardVisibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardBinding binding;
    public boolean visible;

    public CardVisibilityUpdater(CardBinding binding, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.binding = binding;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        CardVisibilityUpdater newObj = new CardVisibilityUpdater(binding, continuation);
        newObj.visible = (Boolean) result;
        return newObj;
    }

    @Override
    public final Object invoke(Object value, Object p1) {
        return ((CardVisibilityUpdater)create((Boolean) value, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        boolean value = visible;
        // Only the false case acts. Both views are used without null checks, and 8 is View.GONE,
        // so the cards also give up their layout space.
        if (!value) {
            MaterialCardView firstCard = (MaterialCardView) binding.firstCard;
            firstCard.setVisibility(8);
            MaterialCardView secondCard = (MaterialCardView) binding.secondCard;
            secondCard.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
