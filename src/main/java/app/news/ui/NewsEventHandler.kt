package app.news.ui

import app.navigation.navigate
import com.branelor.media.news.ui.NewsFragment
import events.NavigationEvent

/**
 * Carries out one navigation [event] of the news view model on its screen.
 */
class NewsEventHandler(private val event: NavigationEvent) {

    /**
     * An event with a direction navigates there; one without a direction goes back up.
     */
    fun handle(fragment: NewsFragment) {
        navigate(fragment, event)
    }
}
