package duration

import java.util.concurrent.TimeUnit

/**
 * TimeUnit.convert truncates toward zero and saturates at Long bounds on overflow.
 */
public fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)


internal fun convertDurationUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

fun DurationUnit.toTimeUnit(): TimeUnit = timeUnit
