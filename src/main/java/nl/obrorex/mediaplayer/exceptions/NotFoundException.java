package nl.obrorex.mediaplayer.exceptions;

/**
 * To be thrown if a content can't be found
 */
public class NotFoundException extends Exception {
}
