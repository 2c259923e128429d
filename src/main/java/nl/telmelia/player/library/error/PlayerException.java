/*
 * Common checked base for player errors, passing message and cause to Throwable.
 */
package nl.telmelia.player.library.error;

public abstract class PlayerException extends Throwable {
    public PlayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
