/*
 * Registry message that wraps a nullable ChatState as the user.
 */
package app.classmenu.flow

import app.chat.ChatState

data class InitializeUser(val user: ChatState?) : ModuleRegistry
