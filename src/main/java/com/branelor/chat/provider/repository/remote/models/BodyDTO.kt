package com.branelor.chat.provider.repository.remote.models

import com.google.gson.JsonElement

/** An event of the chat server about a joined thread: its [payload] is a message (MessageDTO). */
data class BodyDTO(val payload: JsonElement?)
