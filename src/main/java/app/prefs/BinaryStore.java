/*
 * Byte-array storage addressed by strings; writeBytes takes the bytes before its string argument.
 */
package app.prefs;

public interface BinaryStore {
    public abstract boolean exists(String key);

    public abstract byte[] readBytes(String questionId);

    public abstract void writeBytes(byte[] bytes, String selectedChoiceIndex);
}
