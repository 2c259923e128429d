/*
 * Supplies a SourceElement for a value. The Empty singleton always returns null, so callers must
 * handle a null source.
 */
package app.stream;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;

public interface ValueSource {

    SourceElement getSource();

    public static final class Empty implements ValueSource {
        public static final Empty INSTANCE;

        private Empty() {
        }

        @Override
        public SourceElement getSource() {
            return null;
        }

        static {
            INSTANCE = new Empty();
        }
    }
}
