package unnamed;

/** The page login and cookie helper (CookieUtil) under the name the web screens use. */
public class DocDriveAuthHelper extends CookieUtil {
}
