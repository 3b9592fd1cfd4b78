package classesdata

import app.classes.selection.ClassesApi

/**
 * The classes repository over the classes API; a singleton.
 */
class ClassesRepository(private val classesApi: ClassesApi) : ClassesSource
