package errors

/**
 * Why the backend refused to verify a phone number.
 */
interface VerificationError
