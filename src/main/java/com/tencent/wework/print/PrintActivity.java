/*
 * Hosts the print flow. It reads a Params bundle from the launching intent and, by its type, adds
 * a printer list, a print preparation fragment or a job list fragment over the content area.
 * Params is a Parcelable that carries the job, the printer info and either a local path or the
 * remote file fields through intents. createIntent and createJobIntent build the intents that
 * start this screen, and finish applies a custom transition.
 */
package com.tencent.wework.print;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.ProtobufUtil;
import unnamed.PrintManager;
import unnamed.PrinterJobList;
import unnamed.PrinterJob;
import unnamed.Hardware;
import unnamed.PrintProto.PrinterInfo;

@ActivityConfig(32)
public class PrintActivity extends SuperActivity {
    private Params params;

    /**
     * State passed from the activity to its fragments. writeToParcel and the Parcel constructor
     * must handle the fields in exactly the same order and with the same types, or every later
     * field reads the wrong bytes.
     */
    public static class Params implements Parcelable {
        public static final Creator<Params> CREATOR = new Creator<Params>() {
            public Params[] newParamsArray(int size) {
                return new Params[size];
            }

            @Override
            public Params createFromParcel(Parcel parcel) {
                return createParams(parcel);
            }

            public Params createParams(Parcel parcel) {
                return new Params(parcel);
            }

            @Override
            public Params[] newArray(int size) {
                return newParamsArray(size);
            }
        };
        public String aeskey;
        public String checkcode;
        public String code;
        public byte[] extra;
        public String fileId;
        public String fileName;
        public String filePath;
        public long filesize;
        public int flag;
        public PrinterJobList jobInfo;
        public byte[] key;
        public byte[] md5;
        public String objectId;
        public PrinterJob printJob;
        public PrinterInfo printerInfo;
        public int printerIndex;
        public int pageStart;
        public String sessionTicket;
        public int status;
        public byte[] token;
        public int type;
        public long uploadTime;

        public int describeContents() {
            return 0;
        }

        /**
         * Defaults are an empty session ticket, fresh job, printer and job list objects, type 0,
         * and printerIndex -1 until initView sets it.
         */
        public Params() {
            this.printJob = new PrinterJob();
            this.sessionTicket = "";
            this.printerInfo = new PrinterInfo();
            this.jobInfo = new PrinterJobList();
            this.type = 0;
            this.status = 0;
            this.printerIndex = -1;
        }

        /**
         * Sets the same defaults first, then overwrites each field from the parcel in the order
         * writeToParcel wrote them.
         */
        protected Params(Parcel parcel) {
            this.printJob = new PrinterJob();
            this.sessionTicket = "";
            this.printerInfo = new PrinterInfo();
            this.jobInfo = new PrinterJobList();
            this.type = 0;
            this.status = 0;
            this.printerIndex = -1;
            this.printJob = ProtobufUtil.readObject(parcel, PrinterJob.class);
            this.printerInfo = ProtobufUtil.readObject(parcel, PrinterInfo.class);
            this.jobInfo = ProtobufUtil.readObject(parcel, PrinterJobList.class);
            this.sessionTicket = parcel.readString();
            this.type = parcel.readInt();
            this.code = parcel.readString();
            this.filePath = parcel.readString();
            this.fileName = parcel.readString();
            this.fileId = parcel.readString();
            this.objectId = parcel.readString();
            this.flag = parcel.readInt();
            this.filesize = parcel.readLong();
            this.uploadTime = parcel.readLong();
            this.aeskey = parcel.readString();
            // createByteArray pairs with writeByteArray, which also carries a null array through
            // as null.
            this.key = parcel.createByteArray();
            this.token = parcel.createByteArray();
            this.extra = parcel.createByteArray();
            this.checkcode = parcel.readString();
            this.md5 = parcel.createByteArray();
        }

        /**
         * The field order here is the wire format, so a new field must be added at the same
         * position in the Parcel constructor.
         */
        public void writeToParcel(Parcel parcel, int i) {
            ProtobufUtil.writeObject(parcel, this.printJob);
            ProtobufUtil.writeObject(parcel, this.printerInfo);
            ProtobufUtil.writeObject(parcel, this.jobInfo);
            parcel.writeString(this.sessionTicket);
            parcel.writeInt(this.type);
            parcel.writeString(this.code);
            parcel.writeString(this.filePath);
            parcel.writeString(this.fileName);
            parcel.writeString(this.fileId);
            parcel.writeString(this.objectId);
            parcel.writeInt(this.flag);
            parcel.writeLong(this.filesize);
            parcel.writeLong(this.uploadTime);
            parcel.writeString(this.aeskey);
            parcel.writeByteArray(this.key);
            parcel.writeByteArray(this.token);
            parcel.writeByteArray(this.extra);
            parcel.writeString(this.checkcode);
            parcel.writeByteArray(this.md5);
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        // Reads Params under the "params" key that createIntent and createJobIntent use.
        this.params = (Params)getIntent().getParcelableExtra("params");
    }

    @Override
    public void initView() {
        super.initView();
        // Records the device index that PrintManager finds in the printer's device list; the
        // single-device case below overrides it with 0.
        this.params.printerIndex = PrintManager.findPrinterIndex(this.params.printerInfo.devices);
        // Type 0 shows the printer list, or goes straight to preparation when there is exactly one
        // device. Type 1 shows the job list. Any other type adds no fragment.
        if (this.params.type == 0) {
            if (this.params.printerInfo.devices.length == 1) {
                this.params.printerIndex = 0;
                // The single device is selected in PrintManager before the preparation fragment is
                // created with these params.
                PrintManager.selectDevice(this.params.printerInfo.devices[0].deviceid);
                addFragment(PrintPrepareFragment.create(this.params), android.R.id.content);
                return;
            }
            addFragment(PrinterListFragment.newInstance(this.params, null), android.R.id.content);
        } else if (this.params.type == 1) {
            addFragment(PrintJobListFragment.create(this.params), android.R.id.content);
        }
    }

    public static Intent createIntent(Params params) {
        // Built from the application context, so no Activity is needed to create it.
        Intent intent = new Intent(ResourceUtil.appContext, PrintActivity.class);
        intent.putExtra("params", params);
        return intent;
    }

    /**
     * Builds a type 1 intent for an existing job list. The given device becomes the only entry of
     * a new PrinterInfo, and code is kept for executeJob in the fragments.
     */
    public static Intent createJobIntent(String code, PrinterJobList jobInfo, Hardware printerDevice) {
        Intent intent = new Intent(ResourceUtil.appContext, PrintActivity.class);
        Params params = new Params();
        params.jobInfo = jobInfo;
        PrinterInfo printerInfo = new PrinterInfo();
        printerInfo.devices = new Hardware[]{printerDevice};
        params.printerInfo = printerInfo;
        params.code = code;
        params.type = 1;
        intent.putExtra("params", params);
        return intent;
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so these animations replace the default closing transition.
        overridePendingTransition(2130772063, 2130772017);
    }
}
