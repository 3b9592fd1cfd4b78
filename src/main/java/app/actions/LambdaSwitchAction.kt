/*
 * Gathers many unrelated UI and paging callbacks into one function object, so a caller passes a
 * kind number and a receiver instead of a lambda. invoke casts argument to whatever the chosen
 * branch expects, so a mismatched kind and argument throws ClassCastException only when invoked,
 * not when constructed. Paging kinds build a fresh source from a factory's stored dependencies:
 * five of them record it as the factory's current source, kind 8 publishes it to a state flow, and
 * kind 12 only returns it. The remaining kinds perform a side effect and return Unit, apart from
 * kinds 7 and 16, which return a computed value.
 */
package app.actions

import android.view.View
import android.webkit.WebView
import androidx.lifecycle.viewModelScope
import app.dining.viewmodel.DiningViewModel
import app.dispatch.MenusUseCase
import app.pagination.sources.UnifiedPagingSource
import app.paging.FeedPagingSource
import com.branelor.media.news.ui.model.NewsUI
import livefeedmodel.LiveFeedItem
import calendar.CalendarPagingSource
import channels.ChannelType
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.imageeditor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.media.organization.ui.ChangeOrganizationFavoritesFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.L_2
import converters.MediaConverter
import core.event.Event
import documents.actions.DownloadAction
import domain.DomainProvider
import eventmapping.EventMapper
import events.EventsViewModel
import eventsdata.EventsRepository
import eventspaging.EventsPagingSource
import feed.CombinedFeedUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import livefeed.LiveFeedViewModel
import locale.CurrentLocaleUseCase
import mapping.FeedMapper
import media.MediaOptions
import media.MediaViewModel
import navigation.HeaderType
import app.news.ui.NewsViewModel
import newsmapping.NewsMapper
import stream.StreamViewModel
import submissions.SubmissionPagingSource
import submit.SubmissionsViewModel

// Runs one of several small callbacks, chosen by kind, against the given argument.
class LambdaSwitchAction(val kind: Int, val argument: Any?) : () -> Any? {
    /**
     * Callers must know which kind they built to use the result: a paging source for paging kinds,
     * the branch's value for kinds 7 and 16, Unit otherwise.
     */
    override fun invoke(): Any? {
        // Kinds 0 through 18 have their own branches; any other value, negatives included, falls
        // to else and hides a PermissionEmbedded view.
        when (kind) {
            // Turns the rooms feature flag off; identifyContextContinuation hands this kind to
            // handleOutcome.
            0 -> {
                (argument as SyncController).roomsFlags.isEnabled = false
                return Unit
            }
            // The factory's id may be null; the new feed source replaces factory.current, so the
            // factory keeps only the latest one.
            1 -> {
                val factory = (argument as StreamViewModel).sourceFactory
                val service = factory.service as CombinedFeedUseCase
                val id = factory.id as Long?
                val source = FeedPagingSource(service, id)
                factory.current = source
                return source
            }
            // Responses are cleared before reload runs, so the reload starts with an empty
            // responses collection.
            2 -> {
                val fragment = argument as RoomsFormsDetailsFragment
                fragment.viewModel.responses.clear()
                fragment.viewModel.reload()
                return Unit
            }
            3 -> {
                (argument as ChangeOrganizationFavoritesFragment).navigationViewModel.refreshEvent.value = Event(Any(), false)
                return Unit
            }
            // apply writes the seen flag asynchronously, so it may not be on disk yet when this
            // branch returns.
            4 -> {
                val editor = (argument as SchoolsMenuBottomSheetDialog).viewModel.preferences.sharedPreferences.edit()
                editor.putBoolean("select_your_schools_seen", true)
                editor.apply()
                return Unit
            }
            5 -> {
                (argument as ClassworkListFragment).navigationViewModel.setHeader(HeaderType.TOP_HEADER)
                return Unit
            }
            // Subscribes the selected class under the "classwork" key in the view model's scope
            // before building a submission source; selectedClass must hold content, or the id
            // lookup fails.
            6 -> {
                val viewModel = argument as SubmissionsViewModel
                val classId = viewModel.classState.selectedClass.value.content.id
                val channelType = ChannelType.STREAM
                viewModel.channelSubscriber.subscribe(classId, "classwork", viewModel.viewModelScope)
                val factory = viewModel.sourceFactory
                val typeName = factory.type.name
                val source = SubmissionPagingSource(factory.api, factory.mapper, typeName, factory.formatter)
                factory.current = source
                return source
            }
            // Passes the activity's package name and the ".fileprovider" suffix to L_2.k and
            // returns whatever it produces.
            7 -> {
                return L_2.k((argument as ImageEditorActivity).applicationContext.packageName, ".fileprovider")
            }
            // This factory exposes its source through sourceFlow instead of a current field;
            // setting the flow value emits the new calendar source to collectors.
            8 -> {
                val factory = (argument as DiningViewModel).calendarSourceFactory
                val locale = factory.locale
                val id = factory.id as Long?
                val repository = factory.repository as MenusUseCase
                val source = CalendarPagingSource(repository, locale, id)
                (factory.sourceFlow as MutableStateFlow<Any?>).value = source
                return source
            }
            // Copies the selection-state list into selectedItems, then snapshots selection into
            // savedSelection; the cast fails if the flow holds anything other than a List.
            9 -> {
                val dialog = argument as SelectionBottomSheetDialog
                val viewModel = dialog.viewModel
                val value = (dialog.viewModel.selectionState.flow as MutableStateFlow<*>).value as List<*>
                viewModel.selectedItems.submit(value)
                viewModel.savedSelection = viewModel.selection
                return Unit
            }
            // Builds the live feed source from the menus use case and feed mapper, with a possibly
            // null id.
            10 -> {
                val factory = (argument as LiveFeedViewModel).sourceFactory
                val mapper = factory.mapper as FeedMapper
                val id = factory.id as Long?
                val repository = factory.repository as MenusUseCase
                val source = UnifiedPagingSource<LiveFeedItem>(repository, mapper, id)
                factory.current = source
                return source
            }
            11 -> {
                (argument as ClassInfoFragment).navigationViewModel.setHeader(HeaderType.TOP_HEADER)
                return Unit
            }
            // Unlike kinds 1, 6, 10, 13 and 17, the media source is returned without being stored
            // on the holder.
            12 -> {
                val holder = (argument as MediaViewModel).sourceFactory
                val mapper = holder.mapper as MediaConverter
                val options = holder.options as MediaOptions
                val useCase = holder.useCase as school.CombinedFeedUseCase
                return UnifiedPagingSource<Any>(useCase, mapper, options)
            }
            // Filter and id may both be null; they go to EventsPagingSource with the repository,
            // mapper and locale.
            13 -> {
                val factory = (argument as EventsViewModel).sourceFactory
                val filter = factory.filter as String?
                val id = factory.id as Long?
                val repository = factory.repository as EventsRepository
                val mapper = factory.mapper as EventMapper
                val locale = factory.locale as CurrentLocaleUseCase
                val source = EventsPagingSource(repository, mapper, locale, filter, id)
                factory.current = source
                return source
            }
            // Same pattern as kind 4 under the "configure_settings_seen" key, also written
            // asynchronously by apply.
            14 -> {
                val editor = (argument as SettingsFragment).viewModel.preferences.sharedPreferences.edit()
                editor.putBoolean("configure_settings_seen", true)
                editor.apply()
                return Unit
            }
            // A null argument is allowed here; the safe call skips goBack when no WebView is
            // given.
            15 -> {
                (argument as WebView?)?.goBack()
                return Unit
            }
            // Returns the provider's domain instead of Unit.
            16 -> {
                return (argument as DomainProvider).domain
            }
            17 -> {
                val factory = (argument as NewsViewModel).sourceFactory
                val mapper = factory.mapper as NewsMapper
                val id = factory.id as Long?
                val client = factory.client
                val source = UnifiedPagingSource<NewsUI>(client, mapper, id)
                factory.current = source
                return source
            }
            // Dismisses the sheet if one is shown, then sends a download of the selected document
            // through the dialog's own onClick.
            18 -> {
                val that = argument as DocumentsBottomSheetDialog
                that.bottomSheetDialog?.dismiss()
                that.onClick(DownloadAction(that.selectedDocument))
                return Unit
            }
            else -> {
                (argument as PermissionEmbedded).visibility = View.GONE
                return Unit
            }
        }
    }
}
