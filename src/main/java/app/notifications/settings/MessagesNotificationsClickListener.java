/*
 * Handles clicks on MessagesNotificationsFragment, with action choosing the behavior. Action 0
 * navigates up through the fragment's NavController. Any other value reads the messages switch and
 * launches an EmitReference coroutine in the view model's scope with that reading, so the work is
 * tied to the view model rather than to the click.
 */
package app.notifications.settings;

import android.support.v4.media.session.b_2;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;

import com.branelor.media.settings.ui.MessagesNotificationsFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import messages.NotificationsBinding;

public final class MessagesNotificationsClickListener implements View.OnClickListener {
    public final MessagesNotificationsFragment fragment;
    /**
     * 0 means navigate up; every other value takes the switch path in onClick.
     */
    public final int action;

    public MessagesNotificationsClickListener(MessagesNotificationsFragment target, int param) {
        this.action = param;
        this.fragment = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            default:
                MessagesNotificationsFragment fragment = this.fragment;
                MessagesViewModel viewModel = (MessagesViewModel) fragment.viewModelFlow.getValue();
                NotificationsBinding binding = fragment.messagesSwitchBinding;
                // When the binding is null, null is passed to b_2.E instead of the switch state.
                boolean interimValue = b_2.E(binding != null ? Boolean.valueOf(((SwitchMaterial) binding.switchView).isChecked()) : null);
                viewModel.getClass();
                // launch returns at once; EmitReference receives the view model, the reading and
                // null as its continuation.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmitReference(viewModel, interimValue, null));
        }
    }
}
