package user

/** The rooms user use case of the chat screens, under the name the thread info screen imports. */
typealias GetRoomsUserUseCase = app.rooms.GetRoomsUserUseCase
