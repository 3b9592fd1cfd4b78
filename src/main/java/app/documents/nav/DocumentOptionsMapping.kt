package app.documents.nav

import com.branelor.materials.documents.ui.models.DocumentOptions
import com.branelor.materials.documents.ui.models.DocumentsFileUI
import mappers.DocumentOptionsMapper

/**
 * The options of a listed file: its extension is the name's part after the last dot, and a file
 * of mime type "link" is a web link.
 */
fun DocumentOptionsMapper.toDocumentOptions(file: DocumentsFileUI): DocumentOptions =
    DocumentOptions(
        id = file.id,
        name = file.name,
        downloadUrl = file.downloadUrl,
        mimeType = file.mimeType,
        fileExtension = file.name.substringAfterLast('.', ""),
        isLink = file.mimeType == "link",
    )
