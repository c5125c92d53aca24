package app.multiscreen.callback;

/**
 * Told when a message sent over the long connection is done with. Its method has a body, so a
 * caller may pass new SendCallback() {} when it does not care.
 */
public interface SendCallback {
    /** The message's wait is over; msid is the id of the connection it was sent on. */
    default void sendSuccess(String msid) {
    }
}
