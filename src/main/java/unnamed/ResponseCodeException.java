/*
 * Transport failure that carries the response status code and the response headers. The message is
 * "Response code: " followed by the code, and a fixed error category is passed to the parent.
 */
package unnamed;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ResponseCodeException extends TransportException {

    public final int statusCode;
    public final Map<String, List<String>> headers;

    public ResponseCodeException(int statusCode, IOException cause, Map headers, ChunkSpec source) {
        super(Messages.concat("Response code: ", statusCode), cause, 2004);
        this.statusCode = statusCode;
        this.headers = headers;
    }
}
