package databinding

/**
 * The chat threads list's binding, as the list's helpers name it.
 */
typealias MessagesListBinding = app.databinding.MessagesListBinding
