package app.work

import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.impl.utils.futures.SettableFuture

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

/**
 * Only completes the future with ListenableWorker.Result.failure(); no metering is checked.
 */
fun SettableFuture<ListenableWorker.Result>.isMetered(): Boolean = setMeteredResult()

fun SettableFuture<ListenableWorker.Result>.isNotRoaming(): Boolean = setNotRoamingResult()

// Completes the future with a fixed worker result.
private fun SettableFuture<ListenableWorker.Result>.setMeteredResult(): Boolean =
    set(ListenableWorker.Result.failure())

private fun SettableFuture<ListenableWorker.Result>.setNotRoamingResult(): Boolean =
    set(ListenableWorker.Result.retry())
