package nl.obrorex.poetry.core.annotations;

/**
 * Marks a field, parameter or return value that may be null. Written from the files that name it (the in-house
 * poetry library is missing from the tree).
 */
public @interface Nullable {
}
