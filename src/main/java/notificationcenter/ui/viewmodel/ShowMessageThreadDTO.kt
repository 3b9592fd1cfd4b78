/*
 * Pairs a chat thread's UI model with its first ward's id.
 */
package notificationcenter.ui.viewmodel

import com.branelor.chat.ui.models.ThreadUI

data class ShowMessageThreadDTO(val threadUI: ThreadUI, val wardId: String)
