/*
 * Shows the selected country's text in a CardBinding's country name view each time a CountryState
 * arrives, working as a two-argument suspend lambda. invoke casts the value to CountryState and
 * hands it to create, which makes a new instance around the same binding and stores the value in
 * country. invokeSuspend then writes the text once.
 */
package app.notifications.settings;

import android.widget.TextView;

import cards.CardBinding;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.launchdarkly.sdk.android.D_2;

public final class CountryNameUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CardBinding binding;
    public Object country;

    public CountryNameUpdater(CardBinding cardBinding, Continuation usersSettingsScrollTarget) {
        super(2, usersSettingsScrollTarget);
        this.binding = cardBinding;
    }

    @Override
    public final Continuation create(Object result, Continuation continuation) {
        CountryNameUpdater newObj = new CountryNameUpdater(binding, continuation);
        newObj.country = result;
        return newObj;
    }

    @Override
    public final Object invoke(Object o0, Object p1) {
        return ((CountryNameUpdater)create((CountryState) o0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        D_2.I(p0);
        CountryState country = (CountryState) this.country;
        TextView countryNameView = binding.countryNameView;
        // Falls back to an empty string when no country is selected or its text is null, so
        // setText always receives a String. A null CountryState throws NullPointerException at the
        // check below.
        String text = null;
        if (country.selectedCountry != null) {
            text = country.selectedCountry.text;
        }
        if (text == null) {
            text = "";
        }
        countryNameView.setText(text);
        return Unit.INSTANCE;
    }
}
