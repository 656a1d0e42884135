package unnamed;

/**
 * Marks the detail screens of external contacts opened from a group chat (the contact's group
 * context decides part of what they show); it asks nothing beyond the detail screen itself.
 */
public interface ExternalDetailCallback {
}
