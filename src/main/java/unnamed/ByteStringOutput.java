/*
 * Collects written bytes in a list of finished chunks plus one current buffer, and joins them on
 * demand. A write fills the buffer, and when the buffer is full it moves into the list and a new,
 * possibly larger, buffer replaces it. The write methods, toByteString and the size read in
 * toString hold the instance lock.
 */
package unnamed;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Output stream that collects the written bytes into a {@link ByteSequence}.
 */
public final class ByteStringOutput extends OutputStream {
    public static final byte[] EMPTY_BYTES = new byte[0];
    public int position;
    public final ArrayList chunks;
    public final int chunkSize;
    public byte[] buffer;
    /**
     * Bytes already moved into chunks, so flushedSize plus position is the stream's total size.
     */
    public int flushedSize;

    public ByteStringOutput() {
        this.chunkSize = 128;
        chunks = new ArrayList();
        buffer = new byte[128];
    }

    public final synchronized ByteSequence toByteString() {
        int position = this.position;
        byte[] buffer = this.buffer;
        // A partly filled buffer is copied; a full one is handed over as is.
        if (position < buffer.length) {
            if (position > 0) {
                byte[] copy = Arrays.copyOf(buffer, position);
                chunks.add(new ArrayByteSequence(copy));
            }
        } else {
            chunks.add(new ArrayByteSequence(this.buffer));
            // With an empty buffer the next write flushes it and allocates a new array, so the
            // array handed over is never written again.
            this.buffer = EMPTY_BYTES;
        }

        this.flushedSize += this.position;
        this.position = 0;
        return ByteSequence.concat(chunks);
    }

    @Override
    public final synchronized void write(int i) {
        if (position == buffer.length) {
            flushBuffer(1);
        }

        buffer[this.position++] = (byte) i;
    }

    @Override
    public final synchronized void write(byte[] buffer, int offset, int length) {
        byte[] currentBuffer = this.buffer;
        int currentBufferRemaining = currentBuffer.length - position;

        if (length <= currentBufferRemaining) {
            System.arraycopy(buffer, offset, currentBuffer, position, length);
            position += length;
        } else {
            System.arraycopy(buffer, offset, currentBuffer, position, currentBufferRemaining);
            offset += currentBufferRemaining;
            length -= currentBufferRemaining;
            // The new buffer is at least the leftover length: 200 bytes at position 100 of 128
            // copy 28, then flushBuffer(172) gives a 172-byte buffer that takes the rest.
            this.flushBuffer(length);
            System.arraycopy(buffer, offset, this.buffer, 0, length);
            position = length;
        }
    }

    public final void flushBuffer(int minSize) {
        ArrayByteSequence bufferByteString = new ArrayByteSequence(buffer);
        chunks.add(bufferByteString);
        // The size is the largest of 128, minSize and half of all flushed bytes: the third full
        // 128-byte flush gives 384 / 2 = 192.
        int nextSize = Math.max(chunkSize, Math.max(minSize, (this.flushedSize += buffer.length) >>> 1));
        buffer = new byte[nextSize];
        position = 0;
    }

    @Override
    public final String toString() {
        int size;
        synchronized (this) {
            size = this.flushedSize + this.position;
        }
        return String.format("<ByteString.Output@%s size=%d>", Integer.toHexString(System.identityHashCode(this)), size);
    }
}
