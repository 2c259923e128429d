package nl.telmelia.player.library.status;

/**
 * Three outcomes an insert can report.
 */
public enum InsertStatus {
    SUCCESS,
    ALREADY_EXISTS,
    FAILED;
}
