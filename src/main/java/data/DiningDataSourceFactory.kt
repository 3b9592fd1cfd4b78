package data

/**
 * What a locale change needs: the signed-in user, the user's remote record and the app's locale.
 */
class DiningDataSourceFactory(
    val authUser: AuthUserSource,
    val chatRepository: UserLocaleRepository,
    val localeSetter: LocaleSetter,
)
