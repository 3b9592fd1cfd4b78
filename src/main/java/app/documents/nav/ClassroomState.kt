package app.documents.nav

/** Whether the documents screen is open inside a classroom (materials) or for the school. */
class ClassroomState {
    var classroom: Boolean = false

    fun isClassroom(): Boolean = classroom
}
