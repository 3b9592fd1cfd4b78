/*
 * Stand-in for the LaunchDarkly Android SDK (com.launchdarkly:launchdarkly-android-client-sdk),
 * which the package registry here does not serve: the few classes and members that the app names,
 * with the same names and shapes. The client keeps the context it was last identified with, on
 * this machine; it sends nothing.
 */
package com.launchdarkly.sdk

/** A JSON value, as flag contexts take it. */
class LDValue private constructor(val value: Any?) {
    override fun equals(other: Any?) = other is LDValue && other.value == value

    override fun hashCode() = value?.hashCode() ?: 0

    override fun toString() = value.toString()

    companion object {
        @JvmStatic
        fun of(value: String?): LDValue = LDValue(value)
    }
}

/** Who flags are evaluated for: a key and named attributes. */
class LDContext private constructor(val key: String, val attributes: Map<String, LDValue>) {
    fun getValue(attributeName: String): LDValue? = attributes[attributeName]

    class ContextBuilder internal constructor(private val key: String) {
        private val attributes = LinkedHashMap<String, LDValue>()

        fun set(attributeName: String, value: LDValue): ContextBuilder {
            attributes[attributeName] = value
            return this
        }

        fun build(): LDContext = LDContext(key, attributes.toMap())
    }

    companion object {
        @JvmStatic
        fun builder(key: String): ContextBuilder = ContextBuilder(key)
    }
}
