package unnamed;

import java.util.IllegalFormatException;

/**
 * The log of one scanning module (e.g. "ocr"): each line goes to Logger under "module.tag". A
 * message with format marks (%d, %s, ...) is filled from the arguments; otherwise the arguments
 * follow the message.
 */
public class ScanLogger {

    private final String name;

    public ScanLogger(String name) {
        this.name = name;
    }

    public void d(String tag, String msg, Object... args) {
        Logger.d(tag(tag), line(msg, args));
    }

    public void i(String tag, String msg, Object... args) {
        Logger.i(tag(tag), line(msg, args));
    }

    public void w(String tag, String msg, Object... args) {
        Logger.w(tag(tag), line(msg, args));
    }

    private String tag(String tag) {
        return name + "." + tag;
    }

    private static Object[] line(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return new Object[]{msg};
        }
        if (msg != null && msg.indexOf('%') >= 0) {
            try {
                return new Object[]{String.format(msg, args)};
            } catch (IllegalFormatException e) {
                // not a format after all: the arguments follow the message
            }
        }
        Object[] all = new Object[args.length + 1];
        all[0] = msg;
        System.arraycopy(args, 0, all, 1, args.length);
        return all;
    }
}
