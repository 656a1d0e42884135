/*
 * Serves as the map key for applet actions: two keys are equal when all six fields are equal, and
 * hashCode uses the same six fields so equal keys hash alike.
 */
package unnamed;

import java.util.Objects;

/** The link an applet action answers: scheme, name, host, path, query and scene. */
public class AppletActionKey {
    public String scheme = "";
    public String name = "";
    public String path = "";
    public String host = "";
    public String query = "";
    public int scene;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppletActionKey)) {
            return false;
        }
        AppletActionKey k = (AppletActionKey) o;
        return scene == k.scene && Objects.equals(scheme, k.scheme) && Objects.equals(name, k.name)
                && Objects.equals(path, k.path) && Objects.equals(host, k.host) && Objects.equals(query, k.query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(scheme, name, path, host, query, scene);
    }

    @Override
    public String toString() {
        return scheme + "://" + name + "/" + host + path + "?" + query + "#" + scene;
    }
}
