/*
 * Holds the image header parsers, query, buffer pool and content resolver given to the constructor
 * as final fields, and exposes one shared LoaderOptions instance as a static default.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public final class ImageSourceConfig {

    public static final LoaderOptions DEFAULT_LOGGER = new LoaderOptions();

    public final ImageQuery query;
    public final BufferPool bufferPool;
    public final ContentResolver resolver;
    public final List<ImageHeaderParser> parsers;

    public ImageSourceConfig(List<ImageHeaderParser> parsers, ImageQuery query, BufferPool bufferPool, ContentResolver contentResolver) {
        this.query = query;
        this.bufferPool = bufferPool;
        this.resolver = contentResolver;
        this.parsers = parsers;
    }
}
