package qf

fun <T> Result<T>.isSuccess(): Boolean = isSuccess
