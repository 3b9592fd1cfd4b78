package extensions

import app.documents.nav.DocumentFolder

/** A folder path at the root level holds the root folder alone (or nothing yet). */
fun List<DocumentFolder>.isRootLevel(): Boolean = size <= 1
