/*
 * Launches the app against rule.backend and waits until either a section or a message shows. It
 * then prints every shown, non-empty text and saves a PNG of the whole window to
 * target/screenshot.png. The class runs in Robolectric's native graphics mode, so drawing the
 * window produces real pixels.
 */
package com.branelor.app

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: the app under Robolectric against the stand-in backend. Prints the
 * texts on screen and saves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @get:Rule val rule = AppRule()

    @Test
    fun start() {
        val activity = rule.launch()
        // Either condition ends the wait, so a start that shows only a message still gets printed
        // and saved.
        rule.waitUntil("the splash to end, or a message") {
            !rule.splash.state().value.isSplashScreenVisible || activity.binding.message.text.isNotEmpty()
        }
        rule.waitUntil("a section") { activity.binding.toolbar.title != null || activity.binding.message.text.isNotEmpty() }
        println("Texts on screen:")
        rule.texts().forEach { println("  $it") }
        val root = activity.window.decorView
        // The bitmap takes the decor view's laid-out size. PNG is lossless, so the quality value
        // of 100 has no effect.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
