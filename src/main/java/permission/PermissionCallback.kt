package permission

/**
 * Told what the user chose in a permission dialog.
 */
interface PermissionCallback {
    fun onAccept()

    fun onDecline()
}
