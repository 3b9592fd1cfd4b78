package documents.actions

/** The options sheet's download choice, under the name the permission grant callback uses. */
typealias DownloadAction = actions.DownloadAction
