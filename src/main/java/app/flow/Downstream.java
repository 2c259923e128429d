/*
 * Marker subtype of Quad with no members of its own; Pair4 implements it.
 */
package app.flow;

public interface Downstream extends Quad {
}
