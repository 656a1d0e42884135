/*
 * Card that lays out a company's receipt details: name, tax number, address, telephone, bank and
 * bank account. Each detail has a label, a value and a panel whose visibility is set separately.
 * The card also holds a bar code image and a text watermark. The owner fills it through the
 * setters after bindView has looked up the views. Long-pressing any value opens a one-item action
 * sheet that copies that value under a fixed clipboard key. setBarCodeUrl drives a loading tip
 * through loading, failure with tap-to-retry, and success.
 */
package com.tencent.wework.enterprisemgr.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.BaseFrameLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.WaterMaskRelativeLayout;
import com.tencent.wework.setting.views.CommonLoadMoreView;

import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class ReceiptInfoDetailCardView extends BaseFrameLayout implements View.OnLongClickListener {
    /**
     * These pixel sizes are computed once, when the class is first loaded, from the density and
     * dimension resources in effect at that moment.
     */
    private static final int smallMargin = ResourceUtil.dip2px(5.0f);
    private static final int cardPadding = ResourceUtil.getDimensionPixelSize(R.dimen.l5);

    /**
     * Insets for setWaterMask in Rect order: left 16dp, top 20dp, right 16dp, bottom 16dp.
     */
    private static final int waterMaskMargin = ResourceUtil.dip2px(16.0f);
    private static final int waterMaskTop = ResourceUtil.dip2px(20.0f);

    private WaterMaskRelativeLayout waterMaskLayout;

    private TextView companyNameValue;
    private TextView companyTaxNoValue;
    private TextView companyAddressValue;
    private TextView companyTelephoneValue;
    private TextView companyBankValue;
    private TextView companyBankAccountValue;

    private TextView companyNameLabel;
    private TextView companyTaxNoLabel;
    private TextView companyAddressLabel;
    private TextView companyTelephoneLabel;
    private TextView companyBankLabel;
    private TextView companyBankAccountLabel;

    private View companyNamePanel;
    private View companyTaxNoPanel;
    private View companyAddressPanel;
    private View companyTelephonePanel;
    private View companyBankPanel;
    private View companyBankAccountPanel;

    private View barCodePanel;
    private PhotoImageView barCodeImage;
    private CommonLoadMoreView barCodeLoadMoreView;

    /**
     * Each finished load's listener writes its result here, and setBarCodeUrl resets it to false
     * whenever it starts a load. Callers read it through isBarCodeLoaded.
     */
    private boolean barCodeLoaded = false;

    public ReceiptInfoDetailCardView(Context context) {
        this(context, null);
    }

    public ReceiptInfoDetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An empty key or blank text returns early, so a blank field copies nothing and shows no
     * toast. Otherwise the text goes on the clipboard under name, and a toast confirms it.
     */
    private void copyToClipboard(String name, CharSequence value) {
        if (StringUtil.isNullOrEmpty(name) || StringUtil.isEmptyText(value)) {
            return;
        }

        ResourceUtil.setClipboardText(name, value.toString());
        ToastUtil.showToast(R.string.a58);
    }

    /**
     * The sheet has a single entry that copies text under label. The dialog reports the tapped
     * position as which, and performItemClick maps that position back to the Runnable added to the
     * builder.
     */
    private void showCopyDialog(final String label, final CharSequence text) {
        final ActionSheetBuilder actionSheetBuilder = new ActionSheetBuilder();
        actionSheetBuilder.addItem(ResourceUtil.getString(R.string.t5), new Runnable() {
            @Override
            public void run() {
                copyToClipboard(label, text);
            }
        });

        DialogUtil.showActionSheet(getContext(), null, actionSheetBuilder.getItems(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                actionSheetBuilder.performItemClick(which);
            }
        });

    }


    /**
     * Must run before any setter, since every setter uses a field assigned here. Only the six
     * value views get this class as long-click listener, and onLongClick tells them apart by these
     * ids.
     */
    @Override
    public void bindView() {
        waterMaskLayout = findViewById(R.id.b39);

        companyNameValue = findViewById(R.id.bby);
        companyTaxNoValue = findViewById(R.id.bbs);
        companyAddressValue = findViewById(R.id.bbj);
        companyTelephoneValue = findViewById(R.id.bbv);
        companyBankValue = findViewById(R.id.bbp);
        companyBankAccountValue = findViewById(R.id.bbm);

        companyNameLabel = findViewById(R.id.bbw);
        companyTaxNoLabel = findViewById(R.id.bbq);
        companyAddressLabel = findViewById(R.id.bbh);
        companyTelephoneLabel = findViewById(R.id.bbt);
        companyBankLabel = findViewById(R.id.bbn);
        companyBankAccountLabel = findViewById(R.id.bbk);

        companyNamePanel = findViewById(R.id.bbx);
        companyTaxNoPanel = findViewById(R.id.bbr);
        companyAddressPanel = findViewById(R.id.bbi);
        companyTelephonePanel = findViewById(R.id.bbu);
        companyBankPanel = findViewById(R.id.bbo);
        companyBankAccountPanel = findViewById(R.id.bbl);

        companyNameValue.setOnLongClickListener(this);
        companyTaxNoValue.setOnLongClickListener(this);
        companyAddressValue.setOnLongClickListener(this);
        companyTelephoneValue.setOnLongClickListener(this);
        companyBankValue.setOnLongClickListener(this);
        companyBankAccountValue.setOnLongClickListener(this);

        barCodePanel = findViewById(R.id.m2);
        barCodeImage = findViewById(R.id.m3);
        barCodeLoadMoreView = findViewById(R.id.m6);
    }

    public boolean isBarCodeLoaded() {
        return barCodeLoaded;
    }

    public View getBarCodeImgView() {
        return barCodeImage;
    }

    /**
     * Inflates the card layout and attaches it to this view. It uses an inflater built from the
     * view's own context, not the one passed in, and returns null instead of the inflated root.
     */
    @Override
    public View initLayout(LayoutInflater inflater) {
        LayoutInflater.from(getContext()).inflate(R.layout.bkt, this, true);
        return null;
    }

    /**
     * Maps the pressed view's id to its value field and a fixed clipboard key. For example, a long
     * press on the tax number offers to copy its text under taxNo. Returns true for every view,
     * matched or not, so each long press is consumed and no click follows it.
     */
    @Override
    public boolean onLongClick(View v) {
        int id = v.getId();
        if (id == R.id.bby) {
            showCopyDialog("receiptTitle", companyNameValue.getText());
        } else if (id == R.id.bbs) {
            showCopyDialog("taxNo", companyTaxNoValue.getText());
        } else if (id == R.id.bbj) {
            showCopyDialog("receiptAddress", companyAddressValue.getText());
        } else if (id == R.id.bbv) {
            showCopyDialog("receiptTelephone", companyTelephoneValue.getText());
        } else if (id == R.id.bbp) {
            showCopyDialog("receiptBank", companyBankValue.getText());
        } else if (id == R.id.bbm) {
            showCopyDialog("receiptBankAccount", companyBankAccountValue.getText());
        }
        return true;
    }

    /**
     * Resets the loaded flag, shows the loading tip, installs a listener bound to this url, and
     * only then starts the load, so the listener is in place before any result arrives. The retry
     * click calls this method again with the same url, which restarts the whole cycle.
     */
    public void setBarCodeUrl(final String url) {
        barCodeLoaded = false;
        if (TextUtils.isEmpty(url)) {
        }

        barCodeLoadMoreView.setTipResources(R.string.apq, R.drawable.b40);
        barCodeLoadMoreView.startLoading();

        barCodeImage.setOnUrlLoadListener(new PhotoImageView.OnUrlLoadListener() {
            @Override
            public void onImageReset() {

            }

            @Override
            public void onLoadFinished(boolean result) {

                barCodeLoaded = result;

                // A later call may have pointed the image at another url. A result for an older
                // url leaves the tip untouched, so it cannot overwrite the newer load's state.
                if (!TextUtils.equals(url, barCodeImage.getImageUrl())) {
                    return;
                }
                barCodeLoadMoreView.stopLoading();
                // On failure the tip switches to an error color, text and icon, and becomes a
                // button that retries this url. On success it shows grey text with icon resource
                // 0, meaning no icon, and the retry click is removed.
                if (!result) {
                    barCodeLoadMoreView.setLoadMoreTvColor(getResources().getColor(R.color.abj));
                    barCodeLoadMoreView.setTipResources(R.string.arz, R.drawable.gw);
                    barCodeLoadMoreView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setBarCodeUrl(url);
                        }
                    });
                } else {
                    barCodeLoadMoreView.setLoadMoreTvColor(Color.parseColor("#898989"));
                    barCodeLoadMoreView.setTipResources(R.string.aqa, 0);
                    barCodeLoadMoreView.setOnClickListener(null);
                }
            }
        });

        barCodeImage.setImage(url, R.drawable.b3z, true, true, null);
    }

    /**
     * Each setter from here on writes one value, label or panel visibility. GONE removes a panel
     * from layout entirely, so the card closes up around a hidden row.
     */
    public void setCompanyAddress(String location) {
        companyAddressValue.setText(location);
    }

    public void setCompanyAddressLabel(String label) {
        companyAddressLabel.setText(label);
    }

    public void setCompanyAddressPanelVisible(boolean visible) {
        companyAddressPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyBank(String bank) {
        companyBankValue.setText(bank);
    }

    public void setCompanyBankAccount(String bankAccount) {
        companyBankAccountValue.setText(bankAccount);
    }

    public void setCompanyBankAccountLabel(String label) {
        companyBankAccountLabel.setText(label);
    }

    public void setCompanyBankAccountPanelVisible(boolean visible) {
        companyBankAccountPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyBankLabel(String label) {
        companyBankLabel.setText(label);
    }

    public void setCompanyBankPanelVisible(boolean visible) {
        companyBankPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyName(String name) {
        companyNameValue.setText(name);
    }

    public void setCompanyNameLabel(String label) {
        companyNameLabel.setText(label);
    }

    public void setCompanyNamePanelVisible(boolean visible) {
        companyNamePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyTaxNo(String taxNo) {
        companyTaxNoValue.setText(taxNo);
    }

    public void setCompanyTaxNoLabel(String label) {
        companyTaxNoLabel.setText(label);
    }

    public void setCompanyTaxNoPanelVisible(boolean visible) {
        companyTaxNoPanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCompanyTelephone(String telephone) {
        companyTelephoneValue.setText(telephone);
    }

    public void setCompanyTelephoneLabel(String label) {
        companyTelephoneLabel.setText(label);
    }

    public void setCompanyTelephonePanelVisible(boolean visible) {
        companyTelephonePanel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A new Rect is built from the class-wide insets on every call and passed with name to the
     * watermark layout.
     */
    public void setWaterMask(CharSequence name) {
        waterMaskLayout.setTextWaterMask(name,
                new Rect(waterMaskMargin, waterMaskTop, waterMaskMargin, waterMaskMargin));
    }
}
