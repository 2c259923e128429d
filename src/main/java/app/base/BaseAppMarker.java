/*
 * Empty abstract class with no members, state or behavior.
 */
package app.base;

public abstract class BaseAppMarker {

}
