package app.chat.sync

import app.chat.flow.UserRepository
import com.branelor.chat.provider.domain.models.Message

/** Stores [message] locally (UserRepository.save), replacing one with the same delivery id. */
suspend fun UserRepository.saveMessage(message: Message) = save(message)
