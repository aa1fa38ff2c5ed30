package app.work

import androidx.work.impl.utils.futures.c_2
import androidx.work.p_2
import androidx.work.q_2

val TAG: String = q_2.i("ConstraintTrkngWrkr")

/**
 * Only completes the future with p_2.a_2.a(); no metering is checked.
 */
fun c_2<p_2.a_2>.isMetered(): Boolean = setMeteredResult()

fun c_2<p_2.a_2>.isNotRoaming(): Boolean = setNotRoamingResult()

// Completes the future with a fixed worker result.
private fun c_2<p_2.a_2>.setMeteredResult(): Boolean =
    p(p_2.a_2.a())

private fun c_2<p_2.a_2>.setNotRoamingResult(): Boolean =
    p(p_2.a_2.b())
