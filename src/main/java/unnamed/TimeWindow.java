package unnamed;

public final class TimeWindow {
    public final MediaFormat format;

    public final long startTime;

    public final long endTime;

    public TimeWindow(MediaFormat mediaFormat, long j, long j2) {
        this.format = mediaFormat;
        this.startTime = j;
        this.endTime = j2;
    }
}
