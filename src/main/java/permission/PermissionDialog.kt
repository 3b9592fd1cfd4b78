/*
 * Shows a modal alert saying a permission is unavailable and routes the user's choice to a
 * PermissionCallback: the positive button calls onAccept, while the negative button and cancelling
 * the dialog both call onDecline.
 */
package permission

import resources.R

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

object PermissionDialog {
  private class DialogClickListener(val callback: PermissionCallback, private val clickType: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
      // clickType 0 means accept; any other value declines.
      if(clickType == 0) {
        callback.onAccept()
      } else {
        callback.onDecline()
      }
    }
  }


  fun show(activity: Activity, titlePrefix: String, previouslyDeniedPostfix: String, callback: PermissionCallback) {

    // Both resources are format strings whose placeholders are filled by the prefix and postfix
    // through String.format.
    val title = activity.getString(R.string.permission_not_available_title)
            .format(titlePrefix)
    val message = activity.getString(R.string.permission_not_available_message)
            .format(previouslyDeniedPostfix)

    AlertDialog.Builder(activity)
      .setTitle(title)
      .setMessage(message)
      .setPositiveButton(R.string.permission_not_available_open_settings_option, DialogClickListener(callback, clickType = 0))
      .setNegativeButton(android.R.string.no, DialogClickListener(callback, clickType = 1))
      .setOnCancelListener { callback.onDecline() }
      .show()

  }
}
