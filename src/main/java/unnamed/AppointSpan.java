package unnamed;

/** The mark on the appointment text in the message input: removing it leaves the text as plain text. */
public class AppointSpan {
}
