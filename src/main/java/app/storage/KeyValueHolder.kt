/*
 * Wraps a key-value data source and exposes it unchanged through a public property.
 */
package app.storage

import keyvalue.KeyValueDataSource

/**
 * Holds a [KeyValueDataSource].
 */
class KeyValueHolder(keyValueDataSource: KeyValueDataSource) {
    val dataSource = keyValueDataSource
}
