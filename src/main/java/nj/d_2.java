/*
 * Exposes one shared instance, a, of this stateless e_2 implementation.
 */
package nj;

public final class d_2 implements e_2 {
    public static final d_2 a = new d_2();
}
