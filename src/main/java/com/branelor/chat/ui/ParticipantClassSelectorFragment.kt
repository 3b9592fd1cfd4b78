package com.branelor.chat.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Button
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.chat.messages.ChatViewModel
import app.chat.messages.ClearParticipants
import app.chat.messages.DispatchLambda
import app.chat.messages.MaxParticipantsToastCoroutine
import app.chat.messages.ParticipantClassSelectorViewModel
import app.chat.messages.ParticipantSelection
import app.chat.messages.ResetParticipantError
import app.chat.messages.ThreadListItemContent
import app.chat.messages.ToggleParticipant
import app.selection.SelectionSource
import com.branelor.app.SchoolApp
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.spartanburgsc.R
import groups.ParticipantGroup
import presentation.ParticipantItem

/**
 * The screen where the recipients of a new chat thread are picked, class by class; its view model
 * is app.chat.messages.ParticipantClassSelectorViewModel. Its arguments name the class room
 * ("classRoomId") and where it was opened from ("uiSource"); Next opens the new thread for the
 * picked people.
 */
class ParticipantClassSelectorFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: ParticipantClassSelectorViewModel by viewModels()

    /** The chat's view model, kept by the host activity, which the new thread opens in. */
    private val chat: ChatViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { ParticipantPicker(viewModel, chat.classDetails.value.name, ::openThread) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = DispatchLambda(1, this).invoke() as Bundle
        viewModel.send(ParticipantSelection(args.getString("classRoomId"), args.getString("uiSource")))
    }

    /** Offers the class's people to the new thread, with [picked] selected, and opens it. */
    private fun openThread(offered: List<ParticipantItem>, picked: List<ParticipantItem>) {
        chat.currentThread.value = null
        chat.selectThread(null)
        // Unmarked copies of the people offered: the state flow would keep equal ones that an earlier message marked.
        // Nor does an earlier message's search filter them, as the new screen's search field starts empty.
        chat.searchQuery.value = ""
        chat.selectedUsers.value = emptyList()
        chat.selectedUsers.value = offered.map { RecipientUI(it.userId, it.name) }
        chat.updateRecipientSelection(picked.map { RecipientUI(it.userId, it.name) })
        findNavController().navigate(R.id.messagesThread)
    }
}

/**
 * The class's group of people (ThreadListItemContent's rows) under a search field; a tap picks or
 * drops a person, and a pick past the limit shows MaxParticipantsToastCoroutine's snackbar.
 */
@Composable
private fun ParticipantPicker(viewModel: ParticipantClassSelectorViewModel, className: String, next: (List<ParticipantItem>, List<ParticipantItem>) -> Unit) {
    val state by viewModel.state.collectAsState()
    val ward by viewModel.selectionState.flow.collectAsState()
    val search = remember { mutableStateOf(TextFieldValue("")) }
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    LaunchedEffect(state.maxParticipantError) {
        if (state.maxParticipantError == SelectionSource.MAX_PARTICIPANTS_REACHED) {
            MaxParticipantsToastCoroutine(scaffoldState, context)()
            viewModel.send(ResetParticipantError)
        }
    }
    Scaffold(scaffoldState = scaffoldState) { padding ->
        Column(Modifier.padding(padding)) {
            TextField(value = search.value, onValueChange = { search.value = it }, label = { Text(stringResource(R.string.chat_search_people)) })
            val groups = arrayListOf(ParticipantGroup(state.selectedClassRoomId.orEmpty(), className, ward.data.name.orEmpty(), state.participants))
            LazyColumn(Modifier.weight(1f)) {
                items(groups.size) { index ->
                    ThreadListItemContent(groups, state, ward.data, { _, _, clicked ->
                        viewModel.send(if (clicked is ParticipantItem) ToggleParticipant(clicked) else ClearParticipants)
                    }, search)(this, index, currentComposer, 0)
                }
            }
            Button(onClick = { next(state.participants, state.selectedParticipants) }, enabled = state.selectedParticipants.isNotEmpty()) {
                Text(stringResource(R.string.chat_next))
            }
        }
    }
}
