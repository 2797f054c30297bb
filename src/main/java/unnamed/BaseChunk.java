package unnamed;

import java.util.Objects;

public abstract class BaseChunk extends BaseMediaChunk {
    public final long chunkIndex;

    public BaseChunk(ChunkSource chunkSource, ChunkSpec chunkSpec, DataSpec dataSpec, int i, Object obj, long j, long j2, long j3) {
        super(chunkSource, chunkSpec, 1, dataSpec, i, obj, j, j2);
        Objects.requireNonNull(dataSpec);
        this.chunkIndex = j3;
    }

    public long getNextChunkIndex() {
        long j = this.chunkIndex;
        if (j == -1) {
            return -1;
        }
        return 1 + j;
    }

    public abstract boolean isLastChunk();
}
