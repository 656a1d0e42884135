package unnamed;

/** Hears taps on a mention (@someone) in text; returns true when it dealt with the tap. */
public interface MentionClickListener {

    boolean onMentionClick(String vid);
}
