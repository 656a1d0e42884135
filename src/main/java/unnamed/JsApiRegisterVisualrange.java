package unnamed;

/** The JsApiRegister of the visible-range APIs (IWeb.setJsApiRegister_visualrange). */
public interface JsApiRegisterVisualrange extends JsApiRegister {
}
