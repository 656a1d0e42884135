package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.wework.enterprisemgr.controller.ReceiptInfoSelectListActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Page call chooseInvoice: opens the list of the corp's invoice titles; the one picked there is
 * sent to args "url". Answers once the list is open.
 */
public class ChooseInvoiceJsApi extends JsApiHandler {

    private final long requestId;

    public ChooseInvoiceJsApi(FilePreviewer bridge, String name, long requestId) {
        super(bridge, name);
        this.requestId = requestId;
    }

    @Override
    public Map<String, Object> run3rdapi(JSCallback host, String callbackId, Bundle args) {
        View view = host.getHostView();
        Context context = view != null ? view.getContext() : null;
        if (context == null) {
            Map<String, Object> result = new HashMap<>();
            result.put("errMsg", name + ":fail no page");
            return result;
        }
        Logger.d("ChooseInvoiceJsApi", "chooseInvoice", requestId);
        context.startActivity(ReceiptInfoSelectListActivity.createIntent(context, args.getString("url", "")));
        return RESULT_OK;
    }
}
