package shared

import com.google.android.gms.internal.measurement.I1_2
import options.IndexedOption

/**
 * Holds the listings source and its option.
 */
class ListingBundle(@JvmField val source: I1_2, @JvmField val option: IndexedOption)
