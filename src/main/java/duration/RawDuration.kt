package duration

// The packed raw value itself: the shift and flag are applied by the callers.
object RawDuration {
    fun of(raw: Long): Long = raw
}
