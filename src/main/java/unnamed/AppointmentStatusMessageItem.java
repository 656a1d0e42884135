package unnamed;

/**
 * The notice that an appointment made from a message was answered; the appointment is read from
 * the message's app info.
 */
public class AppointmentStatusMessageItem extends MessageItemImpl {

    /** The one who answered (the sender) took the appointment: he is not among those who turned it down. */
    public boolean isAccepted() {
        return !getRejectedVids().contains(getSenderId());
    }
}
