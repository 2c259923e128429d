/*
 * Wraps an okio Sink so that IOExceptions from write, flush and close go to a callback instead of
 * being thrown. After any failure, whether from write, flush or close, later writes discard their
 * bytes and never reach the delegate, while flush and close still call the delegate.
 */
package app.io;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import kotlin.jvm.functions.Function1;

public final class ErrorHandlingSink extends ForwardingSink {
    private boolean hadError;
    private final Function1 onError;

    public ErrorHandlingSink(Sink delegate, Function1 onError) {
        super(delegate);
        this.onError = onError;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (this.hadError) {
            // Bytes are still consumed from source, as the Sink contract requires; the callback
            // can fire again later from flush or close.
            source.skip(byteCount);
        } else {
            try {
                super.write(source, byteCount);
            } catch (IOException err) {
                this.hadError = true;
                this.onError.invoke(err);
            }

        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException err) {
            this.hadError = true;
            this.onError.invoke(err);
        }

    }

    @Override
    public void close() {
        try {
            super.close();
        } catch (IOException err) {
            this.hadError = true;
            this.onError.invoke(err);
        }

    }
}
