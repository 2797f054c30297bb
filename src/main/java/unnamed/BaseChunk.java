/*
 * Media chunk base that records its index in a sequence and reports the index of the next chunk.
 * It passes a fixed 1, along with its other arguments, to BaseMediaChunk.
 */
package unnamed;

import java.util.Objects;

public abstract class BaseChunk extends BaseMediaChunk {
    public final long chunkIndex;

    public BaseChunk(ChunkSource chunkSource, ChunkSpec chunkSpec, DataSpec dataSpec, int i, Object obj, long j, long j2, long chunkIndex) {
        super(chunkSource, chunkSpec, 1, dataSpec, i, obj, j, j2);
        Objects.requireNonNull(dataSpec);
        this.chunkIndex = chunkIndex;
    }

    /**
     * -1 marks an unknown index and is returned unchanged. Otherwise the next index is one more,
     * so 7 gives 8.
     */
    public long getNextChunkIndex() {
        if (this.chunkIndex == -1) {
            return -1;
        }
        return 1 + this.chunkIndex;
    }

    public abstract boolean isLastChunk();
}
