package unnamed;

/** One row of a page's JS API table: a name and its handler. */
public class JsApiEntry {

    public final String name;
    public final JsApiHandler handler;

    public JsApiEntry(String name, JsApiHandler handler) {
        this.name = name;
        this.handler = handler;
    }
}
