/*
 * Turns the given block into the continuation k once, at construction; s0 later passes k together
 * with this object to ti.a_2.b.
 */
package ni;

import kotlin.coroutines.CoroutineContext;

final class z0_2 extends f1_2 {
    private final rf.a_2 k;

    public z0_2(CoroutineContext coroutineContext, yf.p_2 block) {
        super(coroutineContext, false);
        this.k = kotlin.coroutines.intrinsics.a_2.a(block, this, this);
    }

    @Override
    protected void s0() {
        ti.a_2.b(this.k, this);
    }
}
