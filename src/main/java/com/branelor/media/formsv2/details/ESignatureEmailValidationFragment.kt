package com.branelor.media.formsv2.details

/**
 * The e-signature email validation screen; Hilt_ESignatureEmailValidationFragment gives it its
 * Hilt wiring.
 */
class ESignatureEmailValidationFragment : Hilt_ESignatureEmailValidationFragment()
