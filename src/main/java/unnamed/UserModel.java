package unnamed;

import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;

/** How a chat sees the users in it. */
public class UserModel {

    /** A user as a conversation shows it, and questions about such a user. */
    public static class ConversationInfo {
        private static final int GENDER_FEMALE = 2;

        private final User user;

        private ConversationInfo(User user) {
            this.user = user;
        }

        public static ConversationInfo of(User user) {
            return new ConversationInfo(user);
        }

        public User getUser() {
            return user;
        }

        /** No loaded user stands behind this info. */
        public boolean isVirtual() {
            return user == null;
        }

        public static boolean isFemale(User user) {
            return user != null && user.getGender() == GENDER_FEMALE;
        }

        /** Whether the user is of the login user's corp. */
        public static boolean isSameCorp(User user) {
            return user != null && user.getCorpId() == IAccount.get().getCorpId();
        }

        public static boolean isSelf(User user) {
            return user != null && isSelf(user.getRemoteId());
        }

        public static boolean isSelf(long userId) {
            return userId != 0 && userId == IAccount.get().getLoginUserId();
        }
    }
}
