package preferencesusecases

/** Applies [localeTag] (a BCP 47 tag) as the app's language. */
fun interface SetApplicationLocaleUseCase {
    operator fun invoke(localeTag: String)
}

/** Stores the school the app opens on. */
fun interface SetDefaultSchoolIdUseCase {
    suspend operator fun invoke(schoolId: Long)
}

/** Sends the user's preferred language ([localeTag], a BCP 47 tag) to the backend. */
fun interface SetPreferredLanguageUseCase {
    suspend operator fun invoke(localeTag: String)
}
