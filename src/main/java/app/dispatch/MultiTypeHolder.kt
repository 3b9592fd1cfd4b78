/*
 * Bundles several unrelated data operations behind one class that picks its behavior by an integer
 * kind and keeps its collaborators in two untyped slots. Each secondary constructor fixes the kind
 * and fills the slots. Each operation casts the slots back to the types its constructor stored, so
 * a method called on a holder of the wrong kind fails with a ClassCastException. Remote calls turn
 * failures into ResultError or EmptyResource values instead of throwing, and clear drops both
 * references.
 */
package app.dispatch

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.chat.messages.StateFlowAdapter
import app.main.splash.CurrentLocaleUseCase
import app.main.splash.CurrentSectionRepository
import app.model.AttachmentSubmissionUI
import app.result.UnknownError as DefaultError
import branding.Brand
import chat.mapping.ChatMapper
import com.branelor.media.formsv2.provider.repository.remote.api.models.BrandResponseDTO
import com.branelor.submit.assignment.provider.repository.remote.api.models.UpdateSubmissionContentDTO
import dining.DiningRepository
import formsremote.BrandingApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import locales.LocaleRepository
import mapping.BrandMapper
import submissionapi.SubmissionRemoteDataSource
import repository.StreamsRepository
import resource.DataResource
import resource.EmptyResource
import result.Outcome
import result.ResultError
import result.ResultSuccess
import retrofit2.Response
import stream.StreamInfo
import streams.StreamError
import streams.StreamLoaded
import submissionapi.SubmissionApi
import ward.GetCurrentWardUseCase
import java.lang.reflect.Modifier
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * Holder whose behavior depends on [kind]; each constructor sets a kind and fills the two slots.
 */
class MultiTypeHolder(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) {

    constructor(getCurrentLocaleUseCase: CurrentLocaleUseCase, repository: LocaleRepository) :
        this(19, getCurrentLocaleUseCase, repository)

    constructor(getCurrentSectionUseCase: CurrentSectionRepository, diningRepository: DiningRepository) :
        this(12, getCurrentSectionUseCase, diningRepository)

    constructor(brandingApi: BrandingApi, brandMapper: BrandMapper) : this(7, brandingApi, brandMapper)

    /**
     * Kind 17 keeps only the API and remote data source, and the mapper argument is not stored.
     */
    constructor(api: SubmissionApi, remoteDataSource: SubmissionRemoteDataSource, mapper: U4.a) :
        this(17, api, remoteDataSource)

    constructor(streamsRepository: StreamsRepository, getCurrentWardUseCase: GetCurrentWardUseCase) :
        this(8, streamsRepository, getCurrentWardUseCase)

    /**
     * Kind 10 stores a SharedPreferences editor for the file "SharedPrefs" opened in private mode
     * (0), with the given string as the second slot.
     */
    constructor(context: Context, value: String) :
        this(10, context.applicationContext.getSharedPreferences("SharedPrefs", 0).edit(), value)

    constructor(getNotificationsUseCase: GetNotificationsUseCase, currentLocaleUseCase: CurrentLocaleUseCase) :
        this(6, getNotificationsUseCase, currentLocaleUseCase)

    /**
     * Kinds with no branch below leave both slots null.
     */
    constructor(kind: Int) : this(kind, null, null) {
        // Only kinds 16 and 23 get slot values here; kind 22 and any other kind keep both slots
        // null.
        when (kind) {
            16 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
            22 -> {
            }
            23 -> {
                // The pair holds a counter and the latest flag. The counter starts at
                // Int.MIN_VALUE, so the first emit stores MIN_VALUE + 1.
                val stateFlow = MutableStateFlow<Pair<Int, Boolean?>>(Pair(Int.MIN_VALUE, null))
                this.primary = stateFlow
                this.secondary = StateFlowAdapter(stateFlow, 2)
            }
        }
    }

    /**
     * Releases both references; any later operation on this holder fails when it casts a null
     * slot.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Returns ResultError(DefaultError) when the call throws, the response is not successful, or
     * the body is null. Otherwise it returns ResultSuccess with a Brand whose null text fields
     * become empty strings.
     */
    suspend fun getBrand(id: String): Any {
        val response: Response<*>
        try {
            response = (this.primary as BrandingApi).getBrand(id)
        } catch (exception: Exception) {
            return ResultError(DefaultError)
        }
        if (!response.isSuccessful) {
            return ResultError(DefaultError)
        }
        val dto = response.body() as BrandResponseDTO? ?: return ResultError(DefaultError)
        val brand = Brand(
            dto.id ?: "",
            dto.name ?: "",
            dto.linkColor ?: "",
            dto.primaryColor ?: "",
            dto.logo ?: "",
            android.support.v4.media.session.b_2.E(dto.logoWithName)
        )
        return ResultSuccess(brand)
    }

    suspend fun getStream(channelId: String, wardId: String): Any {
        // An empty wardId counts as no selection. For example, "" with a current ward "w1"
        // resolves to "w1", and if neither exists null is passed on.
        val selectedWardId = if (wardId.length <= 0) null else wardId
        // Suspends until the current-ward flow emits its first value.
        val currentWard = (this.secondary as GetCurrentWardUseCase)().first()
        val currentWardId = currentWard?.id
        val resolvedWardId = selectedWardId ?: currentWardId
        val streamsRepository = this.primary as StreamsRepository
        val result = (streamsRepository.source as GetNotificationsUseCase).fetchStream(channelId, resolvedWardId)
        if (!ChatMapper.isSuccess(result)) {
            // The stream error carries only the string form of the failure's error.
            return StreamError((result as ResultError).error.toString())
        }
        val stream = (result as ResultSuccess).data as StreamInfo
        return StreamLoaded(stream.source, stream.title, stream.channel.name)
    }

    suspend fun setLocale(locale: Locale) {
        // Lowercasing with Locale.ROOT makes the tag independent of the device locale, so
        // Locale("en", "US") becomes "en-us" before it is compared with the stored tag.
        val languageTag = locale.toLanguageTag().lowercase(Locale.ROOT)
        val currentLocale = (this.primary as CurrentLocaleUseCase)()
        // An equal tag means the locale is already active, so nothing is applied.
        if (languageTag == currentLocale.localeTag) {
            return
        }
        // Apply the locale as the application-wide locale list
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
    }

    suspend fun getDiningMenu(): Any {
        val section = (this.primary as CurrentSectionRepository).getCurrentSection()
        val diningRepository = this.secondary as DiningRepository
        val result = (diningRepository.dataSource as DiningDataSource).getMenu(section.sectionId)
        // Any failure becomes an EmptyResource, and the error detail is dropped.
        if (!ChatMapper.isSuccess(result)) {
            return EmptyResource()
        }
        return DataResource((result as ResultSuccess).data)
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 14 prints its primary slot as a map; other kinds use the default object string.
            14 -> (this.primary as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    /**
     * Only valid for kind 23, whose primary slot is the state flow.
     */
    fun emit(data: Boolean) {
        val stateFlow = this.primary as MutableStateFlow<Pair<Int, Boolean?>>
        // Incrementing the counter makes each value distinct, so collectors see repeated identical
        // flags that a StateFlow would otherwise merge as equal.
        val next = Pair(stateFlow.value.first + 1, data)
        stateFlow.value = next
    }

    /**
     * The submission id is sent both as the call's id argument and inside the body. Success
     * returns a ResultSuccess wrapping a new plain object that carries nothing from the response.
     */
    suspend fun updateSubmission(assignmentSubmission: AttachmentSubmissionUI): Any {
        val response: Response<*>
        try {
            val api = this.primary as SubmissionApi
            val submissionId = assignmentSubmission.id
            val body = UpdateSubmissionContentDTO(
                assignmentSubmission.id,
                assignmentSubmission.content,
                assignmentSubmission.attachments
            )
            response = api.updateSubmission(submissionId, body)
        } catch (exception: Exception) {
            return ResultError(DefaultError)
        }
        if (!response.isSuccessful) {
            return ResultError(DefaultError)
        }
        return ResultSuccess(Any())
    }

    companion object {
        @JvmStatic
        fun checkInstantiable(type: Class<*>): String? {
            // Interfaces also carry the abstract modifier, so the interface check must run first
            // to get its own message. A concrete class returns null, meaning no error.
            val modifiers = type.modifiers
            if (Modifier.isInterface(modifiers)) {
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " +
                    type.name
            }
            if (Modifier.isAbstract(modifiers)) {
                return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                    type.name + "\nSee " +
                    "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class"
            }
            return null
        }
    }
}
