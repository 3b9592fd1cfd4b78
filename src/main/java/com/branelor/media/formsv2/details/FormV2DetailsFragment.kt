package com.branelor.media.formsv2.details

/**
 * The V2 form details screen; Hilt_FormV2DetailsFragment gives it its Hilt wiring.
 */
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment()
