/*
 * Reads the arguments once, left to right, into one Intent, with i as the shared cursor: each
 * option moves it past its own values by calling value, which throws when the array runs out. Data
 * uri and mime type are only collected during the loop and applied together at the end, so neither
 * can clear the other. A bare intent-uri argument replaces the intent built so far and keeps the
 * earlier options under it. The logging switch is static, so config affects every later parse.
 */
package com.tencent.wework.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

import unnamed.Logger;

/**
 * Builds an Intent from "am start"-style arguments: -a action, -d data uri, -t mime type,
 * -c category, -n component, -p package, -f flags, the extras --es/-e, --esn, --ez, --ei, --el,
 * --ef, --eu, --ecn, and the common flag switches (--activity-clear-top and the like). A last
 * argument without an option is a data uri, or an intent uri ("intent:..." or containing ':').
 */
public final class CmdParser {
    private static final String TAG = "CmdParser";
    /**
     * Shared by all calls; config changes it for every parse that follows.
     */
    private static boolean sLogEnabled = false;

    private CmdParser() {
    }

    /** Whether each parsed argument is logged. */
    public static void config(boolean logEnabled) {
        sLogEnabled = logEnabled;
    }

    /**
     * Returns the intent the arguments describe. Throws IllegalArgumentException for an unknown
     * option or a missing value.
     */
    public static Intent parseIntent(String[] args) throws URISyntaxException {
        Intent intent = new Intent();
        Uri data = null;
        String type = null;
        int i = 0;
        // A null args array gives an empty Intent rather than an exception.
        while (args != null && i < args.length) {
            String opt = args[i++];
            // Null and empty arguments are skipped, not treated as errors.
            if (opt == null || opt.length() == 0) {
                continue;
            }
            if (sLogEnabled) {
                Logger.d(TAG, "parseIntent arg", opt);
            }
            switch (opt) {
                case "-a":
                    // value receives i before the increment, so after "-a VIEW" the cursor sits
                    // just past VIEW.
                    intent.setAction(value(args, i++, opt));
                    break;
                case "-d":
                    // Kept in a local because Intent.setData clears the type and setType clears
                    // the data; both are applied after the loop.
                    data = Uri.parse(value(args, i++, opt));
                    break;
                case "-t":
                    type = value(args, i++, opt);
                    break;
                case "-c":
                    intent.addCategory(value(args, i++, opt));
                    break;
                case "-n": {
                    String name = value(args, i++, opt);
                    ComponentName component = ComponentName.unflattenFromString(name);
                    if (component == null) {
                        throw new IllegalArgumentException("bad component name: " + name);
                    }
                    intent.setComponent(component);
                    break;
                }
                case "-p":
                    intent.setPackage(value(args, i++, opt));
                    break;
                case "-f":
                    // Integer.decode takes decimal or hex such as "0x10000000". setFlags replaces
                    // the flags added by switches before it, while switches after it add to it, so
                    // the order of arguments matters.
                    intent.setFlags(Integer.decode(value(args, i++, opt)));
                    break;
                case "-e":
                case "--es": {
                    String key = value(args, i++, opt);
                    intent.putExtra(key, value(args, i++, opt));
                    break;
                }
                case "--esn":
                    // Stores the key with a null String value.
                    intent.putExtra(value(args, i++, opt), (String) null);
                    break;
                case "--ez": {
                    String key = value(args, i++, opt);
                    String bool = value(args, i++, opt);
                    // "true" or "t" gives true and "false" or "f" gives false, with no number
                    // parsed. Any other text goes through Integer.decode, so "0" is false and "1"
                    // or "0x2" is true. Text that is not a number throws NumberFormatException.
                    intent.putExtra(key, "true".equalsIgnoreCase(bool) || "t".equalsIgnoreCase(bool)
                            || (!"false".equalsIgnoreCase(bool) && !"f".equalsIgnoreCase(bool) && Integer.decode(bool) != 0));
                    break;
                }
                case "--ei": {
                    String key = value(args, i++, opt);
                    intent.putExtra(key, Integer.decode(value(args, i++, opt)));
                    break;
                }
                case "--el": {
                    String key = value(args, i++, opt);
                    // Long.valueOf reads decimal only, unlike --ei, whose Integer.decode also
                    // accepts hex.
                    intent.putExtra(key, Long.valueOf(value(args, i++, opt)));
                    break;
                }
                case "--ef": {
                    String key = value(args, i++, opt);
                    intent.putExtra(key, Float.valueOf(value(args, i++, opt)));
                    break;
                }
                case "--eu": {
                    String key = value(args, i++, opt);
                    intent.putExtra(key, Uri.parse(value(args, i++, opt)));
                    break;
                }
                case "--ecn": {
                    String key = value(args, i++, opt);
                    String name = value(args, i++, opt);
                    ComponentName component = ComponentName.unflattenFromString(name);
                    if (component == null) {
                        throw new IllegalArgumentException("bad component name: " + name);
                    }
                    intent.putExtra(key, component);
                    break;
                }
                case "--grant-read-uri-permission":
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    break;
                case "--grant-write-uri-permission":
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    break;
                case "--activity-brought-to-front":
                    intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                    break;
                case "--activity-clear-top":
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
                case "--activity-clear-task":
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    break;
                case "--activity-exclude-from-recents":
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    break;
                case "--activity-multiple-task":
                    intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    break;
                case "--activity-new-task":
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "--activity-no-animation":
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    break;
                case "--activity-no-history":
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    break;
                case "--activity-reorder-to-front":
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    break;
                case "--activity-single-top":
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    break;
                case "--receiver-foreground":
                    intent.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
                    break;
                default:
                    // Dash arguments are rejected here, before the uri checks, so a mistyped
                    // option is never read as a data uri.
                    if (opt.startsWith("-")) {
                        throw new IllegalArgumentException("unknown option: " + opt);
                    }
                    if (opt.startsWith("intent:") || (data == null && opt.indexOf(':') > 0 && opt.contains("#Intent;"))) {
                        Intent parsed = Intent.parseUri(opt, Intent.URI_INTENT_SCHEME);
                        // fillIn with flags 0 copies the earlier options only into fields the
                        // parsed intent leaves empty, and does not carry over a component set by
                        // -n. Options after this point apply to the parsed intent.
                        parsed.fillIn(intent, 0);
                        intent = parsed;
                    } else if (data == null) {
                        data = Uri.parse(opt);
                    } else {
                        // Once data is set, a second plain argument is an error unless it starts
                        // with "intent:".
                        throw new IllegalArgumentException("unexpected argument: " + opt);
                    }
                    break;
            }
        }
        // A -d or bare data uri is applied here, after any intent uri, so it overrides the data in
        // that uri.
        if (data != null && type != null) {
            intent.setDataAndType(data, type);
        } else if (data != null) {
            intent.setData(data);
        } else if (type != null) {
            intent.setType(type);
        }
        return intent;
    }

    private static String value(String[] args, int index, String opt) {
        // Only the array end is checked; a null value at the index is passed on as it is.
        if (index >= args.length) {
            throw new IllegalArgumentException("missing value for " + opt);
        }
        return args[index];
    }
}
