/*
 * Registry message that wraps an untyped list whose elements may be null.
 */
package app.classmenu.flow

data class InitializeWardsList(val list: List<Any?>) : ModuleRegistry
