package verification

import errors.VerificationError

/**
 * The phone number already belongs to another account.
 */
object PhoneAlreadyInUse : VerificationError
