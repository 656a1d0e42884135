package unnamed;

/** A second JsApiRegister slot (IWeb.setJsApiRegister2). */
public interface JsApiRegister2 extends JsApiRegister {
}
