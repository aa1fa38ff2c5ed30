package duration

import java.util.concurrent.TimeUnit
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * TimeUnit.convert truncates toward zero and saturates at Long bounds on overflow.
 */
public fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())


internal fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

// Calls kotlin.time's public toTimeUnit: the explicit import outranks this package's own name.
fun DurationUnit.toTimeUnit(): TimeUnit = toTimeUnit()
