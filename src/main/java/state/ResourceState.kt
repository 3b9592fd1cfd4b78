package state

import app.classes.selection.DataState

/** A value with its refresh state, under the name the classwork screen imports. */
typealias ResourceState<T> = DataState<T>
