package app.chat.messages

import app.classes.selection.ClassDetails
import app.classes.selection.DataState
import user.AuthUser
import wards.Ward

/**
 * The combine step that titles a class screen from the signed-in user, the current ward and the
 * selected class: guardians see "Ward | Class", other users the class name. Only [kind] 4 (that
 * title, from [arity] 3 flows) is asked for; [continuation] is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun CombineTransform(
    kind: Int,
    arity: Int,
    continuation: Any?,
): suspend (AuthUser?, Ward?, DataState<ClassDetails>) -> String? = { user, ward, classState ->
    val className = classState.value.name
    if (user?.isParent() == true) "${ward?.name.orEmpty()} | $className" else className
}
