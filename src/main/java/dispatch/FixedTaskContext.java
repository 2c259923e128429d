/*
 * ExecutionContext whose mode is fixed at construction and whose completion callback does nothing.
 */
package dispatch;

final class FixedTaskContext implements ExecutionContext {

    private final int mode;

    public FixedTaskContext(int mode) {
        this.mode = mode;
    }

    @Override
    public void onTaskCompleted() { }

    @Override
    public int mode() {
        return mode;
    }
}
