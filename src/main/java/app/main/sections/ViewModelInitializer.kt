/*
 * Initialization only asks the startup repository to load.
 */
package app.main.sections

suspend fun SplashViewModel.viewModelInitializer() {
    startupRepository.load()
}
