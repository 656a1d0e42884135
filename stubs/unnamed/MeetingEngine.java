/** Stand-in for the meeting engine of the call rooms (the maker's native engine, the cloud-meeting one). */
package unnamed;

public class MeetingEngine extends HelloSender {
}
