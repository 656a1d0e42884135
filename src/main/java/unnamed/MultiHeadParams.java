package unnamed;

/** What the avatar viewer shows: the pictures (with captions), its title, and what it offers. */
public class MultiHeadParams {

    public String[] headUrls;
    /** A caption per picture (may be null). */
    public String[] headTexts;
    public String title;
    public boolean showTopBar = true;
    /** Whether the viewer offers its "more" menu. */
    public boolean hasMore;
    public boolean canEdit;
    public boolean canSave;
    public boolean canForward;
    /** Whether the pictures are the user's own avatar. */
    public boolean isSelf;
    /** Whether the names of the people shown appear with their pictures. */
    public boolean showNames = true;
}
