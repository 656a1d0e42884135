package unnamed;

/** A JS API handler made for one screen by a module (e.g. ILaunch.initJSFuncScanQRCode). */
public class JSFuncHandler extends JsApiHandler {

    public JSFuncHandler(JSCallback host, String name) {
        super(host, name);
    }
}
