package school

/** The school that the user is on, under the name the media menu imports. */
typealias GetCurrentSchoolUseCase = CombinedFeedUseCase
