package events

/**
 * Something the chat thread screen reports to its view model.
 */
interface ChatUiEvent
