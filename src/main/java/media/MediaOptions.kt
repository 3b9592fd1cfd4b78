package media

/**
 * The home sections' mapper that the media menu's combined list holds, under the name
 * LambdaSwitchAction gives it.
 */
typealias MediaOptions = sectionsui.SectionUIDataMapper
