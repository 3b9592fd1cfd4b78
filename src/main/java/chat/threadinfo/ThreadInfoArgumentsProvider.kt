/*
 * Returns the fragment's argument bundle, and throws IllegalStateException when no arguments were
 * set.
 */
package chat.threadinfo

import android.os.Bundle
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

fun ThreadInfoFragment.ThreadInfoArgumentsProvider(): Bundle =
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
