/*
 * Singleton Clock reading System.nanoTime, which is monotonic and suited to intervals rather than
 * wall time.
 */
package dispatch;

public final class NanoClock extends Clock {

    public static final NanoClock instance = new NanoClock();

    private NanoClock() { }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
