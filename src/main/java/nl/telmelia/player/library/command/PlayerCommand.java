/*
 * Names two player commands, each declared with a camel-case command string.
 */
package nl.telmelia.player.library.command;

public enum PlayerCommand {
    SET_STREAM_LINK("setStreamLink"),
    TOGGLE_FULLSCREEN_UI("toggleFullscreenUI");

    PlayerCommand(String commandName) {
    }
}
