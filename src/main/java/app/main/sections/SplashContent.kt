/*
 * Splash content with an AnimatedVisibilityScope receiver, so it can serve as the content of an
 * animated visibility block; it draws one image with a localized content description.
 */
package app.main.sections

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.branelor.spartanburgsc.R

/**
 * The padding takes only the side and bottom system bar insets and leaves the top free. The 104.dp
 * bottom padding is applied after that, so it adds to the bottom inset.
 */
val SplashContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(
        painter = painterResource(R.drawable.splash_school_logo_and_welcome),
        contentDescription = stringResource(R.string.splash_school_logo_and_text),
        modifier = Modifier
            .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
            .padding(bottom = 104.dp)
    )
}
