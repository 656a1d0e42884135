package unnamed;

/** The brief lines of forwarded chat records shown in a share confirmation. */
public class ChatBriefParam {
    public CharSequence[] briefs;
}
