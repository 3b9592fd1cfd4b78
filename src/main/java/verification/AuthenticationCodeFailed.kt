package verification

import errors.VerificationError

/**
 * The verification code the user entered was wrong.
 */
object AuthenticationCodeFailed : VerificationError
