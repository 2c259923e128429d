/*
 * Joins the raw Collection contract with the ValueCollectionMarker type in one interface.
 */
package app.collection;

import java.util.Collection;

import app.observer.ValueCollectionMarker;

public interface TypedCollection extends Collection, ValueCollectionMarker {}
