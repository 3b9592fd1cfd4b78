package com.google.android.gms.internal.measurement

/**
 * An app data source over the two objects it is given.
 */
class I1_2(@JvmField val first: Any?, @JvmField val second: Any?)
