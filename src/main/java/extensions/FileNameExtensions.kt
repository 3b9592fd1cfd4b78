package extensions

/**
 * The text as a file name: characters that file systems reject (\ / : * ? " < > | and control
 * characters) become "_", and surrounding blanks are dropped.
 */
fun String.toValidFileName(): String = trim().replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_")
