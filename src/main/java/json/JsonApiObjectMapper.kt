package json

/**
 * The Jackson mapper that JSON:API resources are read with.
 */
typealias JsonApiObjectMapper = com.fasterxml.jackson.databind.ObjectMapper
