package app.classmenu.flow

/** The change-class screen's fixed composable lambdas. */
object ChangeRoomClassSingletons {
    /** The top bar title: ChangeClassComposable's "change class" title. */
    @JvmField
    val title: ChangeClassComposable = ChangeClassComposable.changeClassTitle
}
