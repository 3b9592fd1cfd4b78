package formsremote

/**
 * Retrofit service of the forms branding backend.
 */
interface BrandingApi
