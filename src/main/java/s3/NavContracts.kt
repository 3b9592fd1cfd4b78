package s3

import androidx.navigation.NavArgs
import androidx.navigation.NavDirections

/** NavArgs under its obfuscated name. */
typealias h_2 = NavArgs

/** NavDirections under its obfuscated name. */
typealias H_2 = NavDirections
