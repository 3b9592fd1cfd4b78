package d4

import androidx.work.ListenableWorker

/** ListenableWorker.Result.Failure under its obfuscated name. */
typealias o_2 = ListenableWorker.Result.Failure
