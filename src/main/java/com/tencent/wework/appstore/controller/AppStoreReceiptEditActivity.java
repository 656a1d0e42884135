/*
 * Shows a form built in code for an invoice request on one app store order and sends it to
 * AppStoreService. A caller builds the launching Intent with LAUNCHER, which writes a Param
 * holding the ThirdAppOrder. onCreate reads that Param back into mParam, adds six EditTexts and a
 * submit button, and keeps a reference to each field. Tapping submit runs applyInvoice, which
 * copies the trimmed text of every field into an Invoice and wraps it in an ApplyInvoiceRequest
 * keyed by the order's openOrderid. A callback then shows a toast and either finishes the screen
 * or leaves the form as typed.
 */
package com.tencent.wework.appstore.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.AbsIntentParam;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.logic.AppStoreService;

import unnamed.AppStoreProtos.ApplyInvoiceRequest;
import unnamed.AppStoreProtos.Invoice;
import unnamed.AppStoreProtos.ThirdAppOrder;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * Asks for the invoice of an app store order: the buyer fills in the invoice title, taxpayer id
 * and where it goes, and the request is sent for the order. A sent request finishes the screen
 * with RESULT_OK.
 */
public class AppStoreReceiptEditActivity extends SuperActivity {

    private static final String TAG = "AppStoreReceiptEditActivity";

    /** The labels of the fields, as the receipt's detail screen names them. */
    private static final int LABEL_TITLE = 2131824025;
    private static final int LABEL_TAXPAYER_ID = 2131821838;
    private static final int LABEL_ADDRESS = 2131821820;
    private static final int LABEL_ZIP_CODE = 2131821940;
    private static final int LABEL_RECEIVER = 2131824936;
    private static final int LABEL_RECEIVER_PHONE = 2131821815;

    /**
     * Launcher keeps no state, so this one shared instance serves every caller.
     */
    public static final Launcher LAUNCHER = new Launcher();

    public static final class Launcher {
        public Intent createIntent(Context context, Param param) {
            Intent intent = new Intent();
            intent.setClass(context, AppStoreReceiptEditActivity.class);
            // The Param writes itself into the intent here and onCreate reads it back through
            // AbsIntentParam.fromIntent, so it must survive its own Parcel round trip.
            param.putIntent(intent);
            return intent;
        }
    }

    private Param mParam;
    private EditText titleView;
    private EditText taxpayerIdView;
    private EditText addressView;
    private EditText zipCodeView;
    private EditText receiverView;
    private EditText receiverPhoneView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyInvoice later reads mParam.order.openOrderid, so the launching Param must carry a
        // non-null order or the first submit throws.
        mParam = AbsIntentParam.fromIntent(getIntent());
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is converted to pixels once and used for all four sides.
        int padding = ResourceUtil.dp2px(16.0f);
        form.setPadding(padding, padding, padding, padding);
        // Fields appear top to bottom in this call order; each one is kept in a field so
        // applyInvoice can read its text.
        titleView = addField(form, LABEL_TITLE);
        taxpayerIdView = addField(form, LABEL_TAXPAYER_ID);
        addressView = addField(form, LABEL_ADDRESS);
        zipCodeView = addField(form, LABEL_ZIP_CODE);
        receiverView = addField(form, LABEL_RECEIVER);
        receiverPhoneView = addField(form, LABEL_RECEIVER_PHONE);
        Button submit = new Button(this);
        submit.setText(ResourceUtil.getString(R.string.app_store_service_generate_receipt));
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyInvoice();
            }
        });
        form.addView(submit);
        // The ScrollView lets the form scroll when the fields and button are taller than the
        // window.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);
    }

    private EditText addField(LinearLayout form, int label) {
        EditText field = new EditText(this);
        // The label serves as the hint, so it shows only while the field is empty.
        field.setHint(ResourceUtil.getString(label));
        form.addView(field);
        return field;
    }

    /** An ordinary invoice of an organization, for the order. */
    private void applyInvoice() {
        Invoice invoice = new Invoice();
        invoice.openOrderid = mParam.order.openOrderid;
        invoice.invoiceType = 1;
        invoice.buyerType = "ORGANIZATION";
        // No field is checked before sending: a blank field goes out as an empty string after
        // trim().
        invoice.title = titleView.getText().toString().trim();
        invoice.taxpayerid = taxpayerIdView.getText().toString().trim();
        invoice.detailAddress = addressView.getText().toString().trim();
        invoice.zipCode = zipCodeView.getText().toString().trim();
        invoice.receiver = receiverView.getText().toString().trim();
        invoice.receiverPhone = receiverPhoneView.getText().toString().trim();
        ApplyInvoiceRequest request = new ApplyInvoiceRequest();
        request.openOrderid = mParam.order.openOrderid;
        request.invoice = invoice;
        AppStoreService.getService().ApplyInvoice(request, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] bodyData) {
                Logger.d(TAG, "ApplyInvoice", errCode, errMsg);
                // Only errCode 0 counts as success; setResult runs before finish() so the
                // launching screen receives RESULT_OK.
                if (errCode == 0) {
                    ToastUtil.showText(ResourceUtil.getString(R.string.app_store_service_invocie_created_and_submited));
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // Any other code shows a fixed failure string rather than errMsg, and the
                    // screen stays open with the typed text, so the user can submit again.
                    ToastUtil.showText(ResourceUtil.getString(R.string.app_save_failed));
                }
            }
        });
    }

    /** The order whose invoice is asked for. */
    public static class Param extends AbsIntentParam {
        public ThirdAppOrder order;

        public Param() {
        }

        /**
         * Reads only the order, mirroring writeToParcel; a field added to Param must be written
         * and read in the same order in both places.
         */
        protected Param(Parcel in) {
            order = ProtobufUtil.createFromParcel(in, ThirdAppOrder.class);
        }

        public ThirdAppOrder getOrder() {
            return order;
        }

        public void setOrder(ThirdAppOrder order) {
            this.order = order;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeToParcel(dest, order);
        }

        /**
         * Android rebuilds a Param from a Parcel through this CREATOR, which delegates to the
         * Parcel constructor.
         */
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }
}
