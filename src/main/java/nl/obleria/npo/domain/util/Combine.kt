/*
 * Extends kotlinx combine to six flows by merging two three-flow combines into triples and
 * unpacking both triples for the transform.
 */
package nl.obleria.npo.domain.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> {
    // Emits only after all six flows have emitted at least once, because each inner combine waits
    // for its three sources and the outer one waits for both triples.
    return combine(
        combine(flow, flow2, flow3) { a: T1, b: T2, c: T3 ->
            Triple(a, b, c)
        },
        combine(flow4, flow5, flow6) { d: T4, e: T5, f: T6 ->
            Triple(d, e, f)
        }
    ) { tripleABC, tripleDEF ->
        transform(
            tripleABC.first, tripleABC.second, tripleABC.third,
            tripleDEF.first, tripleDEF.second, tripleDEF.third
        )
    }

}
