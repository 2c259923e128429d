/*
 * Abstract class with no members, usable only as a base type.
 */
package app.serialization;

public abstract class SerialMarker {
}
