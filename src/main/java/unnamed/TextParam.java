package unnamed;

/** The text part of a share confirmation: the line the dialog shows for what is shared. */
public class TextParam {
    public CharSequence text = "";
}
