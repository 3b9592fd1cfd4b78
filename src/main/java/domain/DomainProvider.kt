package domain

/**
 * Gives the school's domain, which the sign-in and the web links use.
 */
interface DomainProvider {
    val domain: String
}
