/*
 * Lists two track kinds the player distinguishes: network and audio.
 */
package nl.telmelia.player.library.bitmovin;

public enum TrackType {
    NETWORK,
    AUDIO;
}
