/*
 * Read-only view of a message entry: text fields, visibility, mute and active flags, and a count.
 */
package app.messages.model;

public interface MessageItem {
    String getBody();
    String getSubtitle();
    String getLabel();
    String getStatus();
    String getSender();
    boolean isVisible();
    boolean isMuted();
    boolean isActive();
    int getCount();
}
