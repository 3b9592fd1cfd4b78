package wards

/** A guardian's ward, under the name the classwork screen imports. */
typealias ChatInfo = Ward
