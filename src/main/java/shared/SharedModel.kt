package shared

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Two things share this class. SharedModel() is the dining view model: [useCase] gives the menus,
 * [localeUseCase] the locale and [state] holds what it shows. SharedModel(kind) is a Retrofit
 * builder: baseUrl, addConverterFactory and client set it up, and build makes the client.
 */
class SharedModel() : ViewModel() {
    @JvmField var useCase: Any? = null
    @JvmField var localeUseCase: Any? = null
    @JvmField var state: MutableStateFlow<Any?>? = null

    private val builder = Retrofit.Builder()

    constructor(kind: Int) : this()

    fun baseUrl(url: String): SharedModel {
        builder.baseUrl(url)
        return this
    }

    fun addConverterFactory(factory: Converter.Factory): SharedModel {
        builder.addConverterFactory(factory)
        return this
    }

    fun client(client: OkHttpClient): SharedModel {
        builder.client(client)
        return this
    }

    fun build(): Retrofit = builder.build()
}
