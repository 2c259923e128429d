/*
 * Marker subtype of Quad with no members of its own; Subscriber.onSecond receives it.
 */
package app.flow;

public interface Upstream extends Quad {
}
