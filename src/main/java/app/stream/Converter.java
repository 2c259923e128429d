/*
 * Converts one jh.b_2 value into a Resource per call.
 */
package app.stream;

public interface Converter {

    Resource convert(final jh.b_2 variant);
}
