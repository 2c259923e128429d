package app.serialization;

public abstract class ListBuilder {
    // Default-argument bridge: bit 0 of mask means the capacity was omitted and defaults to size() + 1.
    public static void ensureCapacity(ListBuilder builder, int capacity, int mask, Object marker) {
        // A non-null marker means a super call, which this bridge refuses by throwing.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: ensureCapacity");
        }
        // Example: mask 1 with size() 4 sets capacity 5; mask 0 passes capacity through unchanged.
        builder.setCapacity((mask & 1) != 0 ? builder.size() + 1 : capacity);
    }

    public abstract Object getElements();

    public abstract void setCapacity(int capacity);

    public abstract int size();
}
