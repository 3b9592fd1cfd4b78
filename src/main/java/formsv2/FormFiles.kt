package formsv2

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import questiondtos.AttachmentDto
import questionmodels.UploadedFileUI

/** A file to upload for a file upload question: its [name], type and bytes, as the part "file". */
fun filePart(name: String, mimeType: String, bytes: ByteArray): MultipartBody.Part =
    MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(mimeType.toMediaTypeOrNull()))

/** An uploaded file as a file upload answer holds it. */
fun uploadedFileUI(file: AttachmentDto) = UploadedFileUI(file.id, file.fileName, file.url, file.mimeType, file.fileSize, file.createdAt, file.isFlagged)
