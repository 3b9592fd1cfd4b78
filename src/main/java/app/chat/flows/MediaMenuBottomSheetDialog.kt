package app.chat.flows

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation.findNavController
import androidx.paging.compose.LazyPagingItems
import app.main.sections.UpdateResultHandler
import com.branelor.app.SchoolApp
import com.branelor.app.main.activity.MainActivity
import com.branelor.media.formsv2.details.models.FormV2UI
import sectionsui.SectionUIData
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import theme.LocalMenuTheme
import theme.MenuTheme

/**
 * The media menu, opened from the toolbar's navigation button: the current school (and the way to
 * change it when the tenant has schools), the school's sections to move to, settings and change class. Its
 * view model comes from the app component and lives as long as the sheet.
 */
class MediaMenuBottomSheetDialog : BottomSheetDialogFragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: MediaMenuViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply { setContent { MediaMenu(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // The menu closes on the first state that asks for it, so it acts on that one alone (a
            // later state of the closing menu would open a second schools sheet).
            val state = viewModel.state.first { it.openChangeOrganization || it.openSettings || it.closeMenu || it.formToOpen != null }
            // The change of school goes on in the schools sheet, which takes the menu's place.
            if (state.openChangeOrganization) {
                SchoolsMenuBottomSheetDialog().show(parentFragmentManager, SchoolsMenuBottomSheetDialog.TAG)
            } else if (state.formToOpen != null) {
                UpdateResultHandler(requireActivity() as MainActivity, 3)(state.formToOpen)
            } else if (state.openSettings) {
                findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.settings)
            }
            dismiss()
        }
    }

    companion object {
        const val TAG = "media_menu"
    }
}

/** Draws MediaMenuState and sends the menu's events to [viewModel]. */
@Composable
private fun MediaMenu(viewModel: MediaMenuViewModel) {
    val state by viewModel.state.collectAsState()
    val sections = remember(state.sectionsPagingFlow) { LazyPagingItems(state.sectionsPagingFlow) }
    LaunchedEffect(sections) { sections.collectPagingData() }
    Column {
        Text(state.selectedSchoolName)
        if (!state.singleOrganization) {
            TextButton(onClick = { viewModel.send(ChangeSchool) }) { Text(stringResource(R.string.change_school)) }
        }
        // The rows' shape is the menu host's to give.
        CompositionLocalProvider(LocalMenuTheme provides MenuTheme(RoundedCornerShape(8.dp))) {
            LazyColumn {
                items(sections.itemCount) { index ->
                    // The menu's forms follow its sections, as SectionUIData (LambdaSwitchAction kind 12).
                    @Suppress("UNCHECKED_CAST")
                    val form = (sections as LazyPagingItems<Any>)[index] as? SectionUIData
                    if (form != null) {
                        TextButton(onClick = { viewModel.send(OpenForm(FormV2UI(form.id.toString(), form.title, form.subtitle, null, null, null))) }) { Text(form.title) }
                    } else SectionItemContent(sections, state) { viewModel.send(SelectSection(it)) }(this, index, currentComposer, 0)
                }
            }
        }
        TextButton(onClick = { viewModel.send(ModuleRegistry) }) { Text(stringResource(R.string.menu_settings)) }
        TextButton(onClick = { viewModel.send(ChangeRoomClass) }) { Text(stringResource(R.string.change_class)) }
    }
}
