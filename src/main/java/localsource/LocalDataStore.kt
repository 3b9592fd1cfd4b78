package localsource

import java.util.Collections
import javax.inject.Inject

/**
 * The app's own flag and settings values, kept by key in memory. One instance is shared by the
 * writers (RemoteSettingsSync) and the readers (RoomsFlags through flagstore.localFlags).
 */
class LocalDataStore @Inject constructor() {

    val values: MutableMap<String, Any?> = Collections.synchronizedMap(LinkedHashMap())

    /**
     * Numbers of any kind are narrowed to Int; a missing key or a value of another type gives
     * [default].
     */
    fun getInt(key: String, default: Int): Int = (values[key] as? Number)?.toInt() ?: default

    fun setFlag(key: String, value: Any?) {
        values[key] = value
    }
}
