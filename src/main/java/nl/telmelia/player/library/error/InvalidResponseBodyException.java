/*
 * Reports an invalid response body; a message "x" gives "invalid response body: x".
 */
package nl.telmelia.player.library.error;

public final class InvalidResponseBodyException extends PlayerException {
    public InvalidResponseBodyException(String message, Throwable cause) {
        super("invalid response body" + (message == null ? "" : ": " + message), cause);
    }
}
