package app.local

import formscache.FormsCache

/**
 * The forms kept on the device.
 */
class FormLocalStore(val cache: FormsCache)
