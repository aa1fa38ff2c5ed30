package duration

import kotlin.time.DurationUnit

fun Long.rawWithFlag(isInfiniteOrNaN: Int): Long =
    packRawWithFlag(this, isInfiniteOrNaN)

fun Long.rawWithFlagSet(): Long = packRawWithFlagSet(this)

internal fun millisToNanosValue(value: Long): Long = millisToNanos(value)


// The raw value is shifted left by one; the lowest bit carries the flag.
private fun packRawWithFlag(raw: Long, isInfiniteOrNaN: Int): Long =
    RawDuration.of((raw shl 1) + isInfiniteOrNaN)

private fun packRawWithFlagSet(raw: Long): Long =
    RawDuration.of((raw shl 1) + 1)

private fun packRaw(raw: Long): Long =
    RawDuration.of(raw shl 1)

private fun millisToNanos(millis: Long): Long = millis * 1000000

// Values that fit as nanoseconds are stored as such, larger ones as clamped milliseconds with the flag set.
fun Long.toDurationRaw(unit: DurationUnit): Long =
    convertDurationUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit).let { maxInUnit ->
        if (this in -maxInUnit..maxInUnit) {
            // In range, nanoseconds are stored with the flag clear: 3 ms packs to 6,000,000.
            packRaw(convertDurationUnitOverflow(this, unit, DurationUnit.NANOSECONDS))
        } else {
            val millis = convertDurationUnit(
                this,
                unit,
                DurationUnit.MILLISECONDS
            )
            // Out of range, milliseconds are clamped so the left shift cannot overflow, and the
            // set flag marks the unit.
            packRawWithFlagSet(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
        }
    }
