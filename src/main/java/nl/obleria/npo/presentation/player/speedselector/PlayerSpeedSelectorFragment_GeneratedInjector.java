package nl.obleria.npo.presentation.player.speedselector;

/**
 * Implemented by the generated component. Hilt_PlayerSpeedSelectorFragment casts its component to
 * this and calls it once.
 */
public interface PlayerSpeedSelectorFragment_GeneratedInjector {
    void injectPlayerSpeedSelectorFragment(PlayerSpeedSelectorFragment playerSpeedSelectorFragment);
}
