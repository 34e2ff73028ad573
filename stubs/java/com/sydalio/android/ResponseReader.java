// Translation SDK part missing from the tree: the streaming JSON reader of server answers and the settings file (Gson's JsonReader).
package com.sydalio.android;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

public class ResponseReader extends JsonReader {
    /**
     * Characters read so far from the answer.
     */
    public long contentLength;

    public ResponseReader(Reader in) {
        this(new CountingReader(in));
    }

    private ResponseReader(CountingReader in) {
        super(in);
        in.owner = this;
    }

    /**
     * Consumes the given token, or throws when the next token is another one.
     */
    public void expect(JsonToken token) throws IOException {
        if (peek() != token) {
            throw new IOException("Expected " + token + " but was " + peek());
        }
        switch (token) {
            case BEGIN_OBJECT: beginObject(); break;
            case END_OBJECT: endObject(); break;
            case BEGIN_ARRAY: beginArray(); break;
            case END_ARRAY: endArray(); break;
            default: skipValue();
        }
    }

    static class CountingReader extends FilterReader {
        ResponseReader owner;

        CountingReader(Reader in) {
            super(in);
        }

        @Override
        public int read(char[] buffer, int offset, int length) throws IOException {
            int count = super.read(buffer, offset, length);
            if (count > 0 && owner != null) {
                owner.contentLength += count;
            }
            return count;
        }
    }
}
