package unnamed;

/** Private page call webView.lpc: runs the API named in args "api" (see NamedCoreJsFunc). */
public class LpcFunc extends NamedCoreJsFunc {

    public LpcFunc() {
        super(null, "webView.lpc");
    }
}
