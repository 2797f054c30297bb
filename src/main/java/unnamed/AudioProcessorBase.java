package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A base class for {@link AudioProcessor} implementations.
 */
public abstract class AudioProcessorBase implements AudioProcessor {

    public AudioFormat inputFormat;
    public AudioFormat outputFormat;
    public AudioFormat flushInputFormat;
    public AudioFormat flushOutputFormat;

    public boolean finished;

    public ByteBuffer buffer;
    public ByteBuffer outputBuffer;

    public AudioProcessorBase() {
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        flushInputFormat = AudioFormat.NOT_SET;
        flushOutputFormat = AudioFormat.NOT_SET;
        outputBuffer =  buffer = EMPTY_BUFFER;
    }

    /**
     * Called by {@link #flush()}.
     */
    public void onFlush() {
    }

    /**
     * Called by {@link #queueEndOfStream()}.
     */
    public void onQueueEndOfStream() {
    }

    /**
     * Called by {@link #reset()}.
     */
    public void onReset() {
    }

    @Override
    public final void reset() {
        flush();
        buffer = EMPTY_BUFFER;
        inputFormat = AudioFormat.NOT_SET;
        outputFormat = AudioFormat.NOT_SET;
        flushInputFormat = AudioFormat.NOT_SET;
        flushOutputFormat = AudioFormat.NOT_SET;
        onReset();
    }

    // AudioProcessor imp.

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer output = outputBuffer;
        outputBuffer = EMPTY_BUFFER;
        return output;
    }

    @Override
    public boolean isEnded() {
        return finished && outputBuffer == EMPTY_BUFFER;
    }

    @Override
    public final void flush() {
        outputBuffer = EMPTY_BUFFER;
        finished = false;
        flushInputFormat = inputFormat;
        flushOutputFormat = outputFormat;
        onFlush();
    }

    @Override
    public final void queueEndOfStream() {
        finished = true;
        onQueueEndOfStream();
    }

    @Override
    public final AudioFormat configure(AudioFormat inputFormat) throws UnhandledFormatException {
        this.inputFormat = inputFormat;
        this.outputFormat = onConfigure(inputFormat);
        return isActive() ? outputFormat : AudioFormat.NOT_SET;
    }

    @Override
    public boolean isActive() {
        return outputFormat != AudioFormat.NOT_SET;
    }

    /**
     * Called by {@link #configure(AudioFormat)}.
     *
     * @param inputFormat The format of the incoming audio.
     * @return The output format.
     * @throws UnhandledFormatException Thrown if the specified format can't be handled as input.
     */
    public abstract AudioFormat onConfigure(AudioFormat inputFormat) throws UnhandledFormatException;

    /**
     * Replaces the current output buffer with a buffer of at least {@code size} bytes and returns
     * it.
     *
     * @param size The size of the buffer required.
     * @return A replacement output buffer of at least {@code size} bytes.
     */
    public final ByteBuffer replaceOutputBuffer(int size) {
        if (buffer.capacity() < size) {
            buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) buffer).clear();
        }
        outputBuffer = buffer;
        return buffer;
    }
}
