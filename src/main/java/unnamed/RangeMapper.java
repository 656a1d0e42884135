package unnamed;

/** Maps a value from one range onto another, linearly and clamped to the target range. */
public final class RangeMapper {

    private RangeMapper() {
    }

    public static float map(float value, float fromStart, float fromEnd, float toStart, float toEnd) {
        if (fromEnd == fromStart) {
            return toStart;
        }
        float ratio = Math.max(0f, Math.min(1f, (value - fromStart) / (fromEnd - fromStart)));
        return toStart + ratio * (toEnd - toStart);
    }
}
