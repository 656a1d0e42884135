/*
 * Builds the print settings screen: a header for the selected printer, a page-count row that opens
 * PrintManager's print settings, one row per option in params.printJob.settings.options, and a
 * submit button. Options of type 4 that have a numberSpec get an inline NumberEditView; the others
 * open PrintSubSettingFragment and refresh their right-hand text when it closes. Bound number
 * inputs are tracked in numberEditViews so all of them can be committed when the keyboard hides. A
 * touch on the root area or a layout listener that compares the visible frame with the screen
 * height detects the hiding. Both the button and the top-bar right click call submitJob.
 */
package com.tencent.wework.print;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.hardwaremgr.api.IHardware;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.CommonCallback;
import unnamed.ExpressionUtil;
import unnamed.ViewHolder;
import unnamed.Hardware;
import unnamed.PrintProto.PrintOption;
import unnamed.PrintManager;
import unnamed.StringUtil;

public class PrintSettingFragment extends PrintFragment {
    /**
     * Created once in the constructor and attached on every bind of the action button.
     */
    protected final View.OnClickListener actionClickListener;
    protected TextView actionButton;
    /**
     * Controls whether the action button is enabled; initExtra sets it from params.printerIndex
     * before the button row is added.
     */
    protected boolean deviceSelected;
    /**
     * Keyboard state seen at the previous layout pass, used to detect the change from shown to
     * hidden.
     */
    private boolean keyboardShown = false;

    /**
     * Number inputs currently bound; bind removes a view before adding it, so a rebound view
     * appears only once.
     */
    private List<NumberEditView> numberEditViews = new ArrayList<>();

    public PrintSettingFragment() {
        deviceSelected = false;
        actionClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitJob();
            }
        };
    }

    @Override
    protected String[] getTopBarTexts() {
        return new String[]{ResourceUtil.getString(2131830923), null};
    }

    @Override
    protected void initExtra() {
        final ArrayList<ListItem> data = new ArrayList<>();

        addSpacer(data, ResourceUtil.dp(16), false);
        data.add(new ListItem() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495383, parent, false));
            }

            @Override
            public void bind(ViewHolder holder) {
                final PhotoImageView title = (PhotoImageView) holder.itemView.findViewById(2131300386);
                final TextView devName = (TextView) holder.itemView.findViewById(2131304343);
                final TextView devSpec = (TextView) holder.itemView.findViewById(2131304344);
                // params.printerIndex must point at a non-null device.
                final Hardware printer = params.printerInfo.devices[params.printerIndex];
                devName.setText(IHardware.get().getDeviceDisplayName(printer));
                devSpec.setText(StringUtil.nullToEmpty(printer.deviceModel));
                title.setImage(StringUtil.nullToEmpty(printer.iconUrl), null);
            }
        });
        data.add(new ListItem() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                final CommonItemView itemView = new CommonItemView(PrintSettingFragment.this.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.dp(55)));
                return new ViewHolder(itemView);
            }

            @Override
            public void bind(ViewHolder holder) {
                final CommonItemView itemView = (CommonItemView) holder.itemView;
                int size;
                // When hasFlag reports flag 2 on the job, the count comes from pageRange.size;
                // otherwise it comes from pageSize.
                if (ResourceUtil.hasFlag(params.printJob.flags, 2L))
                    size = params.printJob.pageRange.size;
                else size = params.printJob.pageSize;
                itemView.setBlackTitle(ResourceUtil.getString(2131830922, size));
                itemView.setTitleColor(Color.parseColor("#537FB1"));
                itemView.showBottomDivider(true);
                itemView.showTopDivider(true);
                itemView.setTopDividerType(1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PrintManager.showPrintSettings(getSuperActivity(), params.printJob);
                    }
                });
            }
        });
        addSpacer(data, ResourceUtil.dp(16), false);
        addSpacer(data, ResourceUtil.dp(.5f), true);
        // Counts options only, not adapter rows, so it matches each option's position in the
        // options array; the divider test and params.pageStart rely on that position.
        int adapterIndex = 0;
        for (PrintOption settingItem : params.printJob.settings.options) {
            if (settingItem.numberSpec != null && settingItem.type == 4)
                addNumberItem(settingItem, adapterIndex++, data);
            else addChoiceItem(settingItem, adapterIndex++, data);
        }
        addSpacer(data, ResourceUtil.dp(.5f), true);

        // Must be computed before addActionButton, because the button's bind reads it.
        deviceSelected = params.printerIndex >= 0;
        addActionButton(data);
        bindAdapter(adapter, data);

        // Touching outside while the keyboard is shown hides it and commits the number inputs.
        rootView.findViewById(2131305603).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returns true only when it hid the keyboard, so that touch is consumed and every
                // number input is committed.
                final boolean needTouch = ResourceUtil.isKeyboardShown;
                if (needTouch) {
                    ResourceUtil.hideKeyboard(getActivity());
                    for (NumberEditView editView : numberEditViews) {
                        editView.runCommit();
                    }
                }
                return needTouch;
            }
        });
    }

    protected final void addActionButton(ArrayList<ListItem> data) {
        data.add(new ListItem() {
            @Override
            public int getViewType() {
                // Using the item's own hashCode gives this row its own view type, so the holder
                // created below is reused only for this row.
                return hashCode();
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                ViewHolder holder = new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(2131495375, parent, false));
                // actionButton is assigned when the holder is created, not on bind.
                actionButton = (TextView) holder.view(2131297303);
                actionButton.setText(2131830394);
                return holder;
            }

            @Override
            public void bind(ViewHolder holder) {
                // The button is looked up again on each bind, so a rebind after deviceSelected
                // changes updates its enabled state.
                final View action = holder.view(2131297303);
                if (action != null) {
                    action.setEnabled(deviceSelected);
                    action.setOnClickListener(actionClickListener);
                }
            }
        });
    }

    @Override
    protected void onRightClick() {
        submitJob();
    }

    public static PrintSettingFragment create(PrintActivity.Params params) {
        final PrintSettingFragment fragment = new PrintSettingFragment();
        fragment.params = params;

        // When findValidIndex finds any valid device, the job's deviceid is copied from the device
        // at params.printerIndex.
        if (PrintManager.findValidIndex(params.printerInfo.devices) >= 0)
            params.printJob.deviceid = params.printerInfo.devices[params.printerIndex].deviceid;

        return fragment;
    }

    private void addChoiceItem(final PrintOption option, final int optionIndex, ArrayList<ListItem> mData) {
        mData.add(new ListItem() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                final CommonItemView itemView = new CommonItemView(PrintSettingFragment.this.getContext());
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, ResourceUtil.dp(55)));
                return new ViewHolder(itemView);
            }

            @Override
            public void bind(ViewHolder holder) {
                final CommonItemView itemView = (CommonItemView) holder.itemView;
                itemView.setBlackTitle(decodeKey(option));
                itemView.setTitleColor(Color.parseColor("#2c343d"));
                itemView.showArrow(true);
                // The bottom divider is hidden only for the last option; optionIndex counts
                // options, not adapter rows.
                itemView.showBottomDivider(optionIndex != params.printJob.settings.options.length - 1);
                itemView.setBottomDividerType(1);
                itemView.showTopDivider(false);
                itemView.setRightText(resolveText(option));
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // pageStart carries the option index to PrintSubSettingFragment.create,
                        // which reads options[pageStart].
                        params.pageStart = optionIndex;
                        final PrintSubSettingFragment fragment = PrintSubSettingFragment.create(params, new CommonCallback() {
                            @Override
                            public void commonCallback(int type, int errCode, int errType, String errMsg, Object data) {
                                // Runs when the sub-setting view is destroyed and refreshes only
                                // this row's right-hand text.
                                itemView.setRightText(resolveText(option));
                            }
                        });
                        addFragment(fragment, android.R.id.content);
                    }
                });
            }
        });
    }

    private void addNumberItem(final PrintOption option, final int optionIndex, ArrayList<ListItem> mData) {
        mData.add(new ListItem() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131495385, parent, false));
            }

            @Override
            public void bind(ViewHolder holder) {
                final CommonItemView itemView = (CommonItemView) holder.view(2131300642);
                final NumberEditView editView = (NumberEditView) holder.view(2131304960);
                itemView.setBlackTitle(decodeKey(option));
                itemView.setTitleColor(Color.parseColor("#2c343d"));
                itemView.showBottomDivider(optionIndex != params.printJob.settings.options.length - 1);
                itemView.setBottomDividerType(1);
                itemView.showTopDivider(false);
                // Removing first keeps the list free of duplicates when the same view is bound
                // again.
                numberEditViews.remove(editView);
                numberEditViews.add(editView);
                // Sets the allowed range from numberSpec and the current value from resolveNumber.
                editView.setValues(option.numberSpec.min, option.numberSpec.max, resolveNumber(option));
                editView.setValeChanged(new NumberEditView.ValueChangedListener() {
                    @Override
                    public void onValueChanged(int value) {
                        // The value is stored as the single UTF-8 string of its decimal digits; 3
                        // becomes the bytes of "3".
                        option.selectedValue = new byte[][]{StringUtil.utf8Bytes(String.valueOf(value))};
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Runs on every layout pass to infer the keyboard state from how much of the screen the
        // window can see.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!(getContext() instanceof Activity)) {
                    return;
                }
                final Rect r = new Rect();
                ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                final int screenHeight = ResourceUtil.getScreenHeight();
                // For example, with a screen height of 2000 and r.bottom of 1200 the difference is
                // 800; if that is above minKeyboardHeight, the keyboard counts as shown and 800 is
                // stored as its height.
                final int heightDifference = screenHeight - (r.bottom);
                if (heightDifference > ExpressionUtil.minKeyboardHeight) {
                    ExpressionUtil.setKeyboardHeight(heightDifference);
                }
                // This shared flag is also read by the touch listener set up in initExtra.
                ResourceUtil.isKeyboardShown = heightDifference > ExpressionUtil.minKeyboardHeight;
                // Commit the number inputs once the keyboard has just been hidden.
                if (!ResourceUtil.isKeyboardShown && ResourceUtil.isKeyboardShown != keyboardShown) {
                    for (NumberEditView editView : numberEditViews) {
                        editView.runCommit();
                    }
                }
                // The state is saved for comparison on the next layout pass.
                keyboardShown = ResourceUtil.isKeyboardShown;
            }
        });
        return contentView;
    }
}
