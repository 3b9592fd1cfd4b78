package com.branelor.rooms.classinfo.provider.repository.remote.api.models

/**
 * A teacher of a class as the rooms API sends it; any field may be absent.
 */
data class TeacherResponseDTO(
    val id: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val avatarUrl: String?,
    val entityType: String?,
    val classCount: String?,
    val createdAt: String?,
    val updatedAt: String?,
    val archivedAt: String?,
)
