package app.stream;

import ai.z_2;

public interface ValueSource {

    z_2 getSource();

    /**
     * Shared stateless implementation whose getSource always returns null; use INSTANCE.
     */
    public static final class Empty implements ValueSource {
        public static final Empty INSTANCE;

        private Empty() {
        }

        @Override
        public z_2 getSource() {
            return null;
        }

        static {
            INSTANCE = new Empty();
        }
    }
}
