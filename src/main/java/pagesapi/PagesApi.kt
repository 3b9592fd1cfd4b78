package pagesapi

/**
 * Retrofit service of the pages backend.
 */
interface PagesApi
