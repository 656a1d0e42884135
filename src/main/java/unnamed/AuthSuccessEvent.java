package unnamed;

/** Posted on the cast event bus when a new auth info reached the cast sender. */
public class AuthSuccessEvent {
}
