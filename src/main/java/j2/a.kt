package j2

import androidx.lifecycle.viewmodel.CreationExtras

/** CreationExtras.Empty under its obfuscated name. */
object a {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
