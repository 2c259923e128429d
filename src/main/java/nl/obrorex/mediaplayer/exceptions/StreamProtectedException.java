package nl.obrorex.mediaplayer.exceptions;

/**
 * To be thrown if a stream is protected and the user tries to stream it
 */
public class StreamProtectedException extends Exception {
}
