/*
 * Immutable pairing of a media format with a start time and an end time.
 */
package unnamed;

public final class TimeWindow {
    public final MediaFormat format;

    public final long startTime;

    /**
     * No check keeps endTime at or above startTime.
     */
    public final long endTime;

    public TimeWindow(MediaFormat format, long startTime, long endTime) {
        this.format = format;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
