package formscache

import forms.FormData

/**
 * The forms cache; one per view model component.
 */
class FormsCache {
    /** The forms fetched so far, by id. */
    val formsById = HashMap<String, FormData>()
}
