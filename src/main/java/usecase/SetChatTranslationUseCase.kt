package usecase

/** The same use case as the chat thread screen's: turns a thread's translation on or off. */
typealias SetChatTranslationUseCase = app.chat.usecases.SetChatTranslationUseCase
