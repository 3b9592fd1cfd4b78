package v3

/**
 * PagingData, as the obfuscated paging calls name it.
 */
typealias b1_2 = androidx.paging.PagingData<Any>
