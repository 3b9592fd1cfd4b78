package resources

import forms.SingleSourceHolder

/**
 * The resources repository over the resources API.
 */
class ResourcesRepository(private val source: SingleSourceHolder)
