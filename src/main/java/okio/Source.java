/*
 * Contract for a byte origin that reads into a Buffer, returning a long count, with a Timeout and
 * close.
 */
package okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {

    long read(Buffer sink, long byteCount) throws IOException;


    Timeout timeout();


    @Override void close() throws IOException;
}
