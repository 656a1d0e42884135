package unnamed;

import com.tencent.wework.foundation.model.User;

/** One address of a mail: the name shown and the mail address. Two are the same when their addresses are. */
public class MailRecipient {

    public String name;
    public String email;

    public MailRecipient(String name, String email) {
        this.name = name;
        this.email = email;
    }

    /** The contact's shown name and mail address. */
    public MailRecipient(User user) {
        this(user.getDisplayName(), user.getInfo() == null ? "" : user.getInfo().emailAddr);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MailRecipient)) {
            return false;
        }
        String other = ((MailRecipient) o).email;
        return email == null ? other == null : email.equalsIgnoreCase(other);
    }

    @Override
    public int hashCode() {
        return email == null ? 0 : email.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return name == null || name.isEmpty() ? email : name;
    }
}
