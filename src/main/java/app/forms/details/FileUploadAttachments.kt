/*
 * Data wrapper around one untyped HashMap; its equality and hashing follow the map's contents.
 */
package app.forms.details

data class FileUploadAttachments(
    val map: HashMap<Any, Any>
)
