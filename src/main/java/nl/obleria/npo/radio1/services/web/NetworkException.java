/*
 * Checked exception that reports missing network connectivity with a readable message.
 */
package nl.obleria.npo.radio1.services.web;

public class NetworkException extends Exception {

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
