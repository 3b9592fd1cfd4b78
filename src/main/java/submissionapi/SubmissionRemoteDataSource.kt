package submissionapi

/**
 * The remote source of assignment submissions that the submission updater is built with.
 */
class SubmissionRemoteDataSource
