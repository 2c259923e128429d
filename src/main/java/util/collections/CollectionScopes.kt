/*
 * Merges collections into insertion-ordered sets and keeps only the usable member scopes.
 */
package util.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import util.lists.CompactList

fun <T> union(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
    return when {
        // Returns one of its inputs unchanged when the other adds nothing or is null, so the
        // caller may get back its own collection.
        collection.isEmpty() -> collection1
        collection1 == null -> collection
        // An existing LinkedHashSet is extended in place and returned, while any other collection
        // is copied first.
        collection1 is LinkedHashSet<T> -> collection1.apply {
            addAll(
                collection
            )
        }
        else -> LinkedHashSet(collection1).apply { addAll(collection) }
    }
}

fun filterScopes(scopes: Iterable<MemberScope?>) = CompactList<MemberScope>().apply {
    for (scope in scopes) {
        // Compares by identity against the shared Empty scope, so only that instance and nulls are
        // dropped.
        if (scope !== null && scope !== MemberScope.Empty) {
            add(scope)
        }
    }
}
