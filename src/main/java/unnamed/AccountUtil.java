package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The signed-in account as the call rooms see it: its ids (the room protocol's uin is the low 32
 * bits of the vid) and whether a profile is signed in.
 */
public final class AccountUtil {

    private static final AtomicInteger sNextUuid = new AtomicInteger(1);

    private AccountUtil() {
    }

    public static boolean isAuthed() {
        return ProfileHelper.isCurrentProfileLogin();
    }

    public static int getUin() {
        return (int) ProfileHelper.getVid();
    }

    /** Same as getUin. */
    public static int getMyUin() {
        return getUin();
    }

    /** The own open id in a room. */
    public static String getSelfId() {
        return String.valueOf(ProfileHelper.getVid());
    }

    /** A fresh local uuid for a member entry built on this device. */
    public static int nextUuid() {
        return sNextUuid.getAndIncrement();
    }
}
