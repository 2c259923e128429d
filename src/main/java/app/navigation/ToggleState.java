/*
 * Holds two boolean flags that start false. active has a setter, while enabled can only be read
 * here.
 */
package app.navigation;

public final class ToggleState {
    private boolean enabled;
    private boolean active;

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public ToggleState() {
    }
}
