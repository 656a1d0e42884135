/*
 * Drives a screen that either confirms a QR-code login from another terminal or lists the devices
 * already signed in so one can be signed out, with the mode chosen by the login type in the start
 * Intent. createStartIntent packs the code, type, device type and count into extras, and initData
 * reads them back before asking IAccount.checkPcStatus for the online device list. That callback
 * turns each entry into item data and hands it to bindData, which feeds the adapter and calls
 * refreshView. Every update method in refreshView reads the shared fields loginType, deviceType
 * and deviceCount, so those must be set before it runs. Taps start LoginByQrCode, reopen the
 * scanner, refuse the login, or open a kick-out dialog that calls KickPCOut, and finish hands the
 * device count back to the caller.
 */
package com.tencent.wework.login.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.WWIconButton;
import com.tencent.wework.foundation.callback.IKickPcOutCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.LoginService;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.LoginMultiTerminalActivity_ItemData;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.OptionItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListDialog.ListItemClickListener;
import unnamed.DeviceListAdapter;

/**
 * Serves as its own click listener for the main and secondary buttons and for the top bar, and
 * keeps all screen state in the instance fields below.
 */
public class LoginMultiTerminalActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener
{
    private TopBarView mTopBarView = null;
    private WWIconButton mainButton;
    private WWIconButton secondaryButton;
    private String mCode;
    private TextView tipText;
    private TextView subtitleText;
    private ImageView deviceIcon;
    private View singleDeviceView;
    private View multiDeviceView;

    /**
     * Only the values 2 and 3 reach any branch below; any other value leaves the subtitle empty
     * and the main button unchanged.
     */
    private int loginType;
    private int deviceType;
    /**
     * Starts from the Intent extra, but bindData overwrites it with the size of the loaded list,
     * and finish returns it to the caller.
     */
    private int deviceCount;

    // -1 idle, 1 logging in, 2 logged in, 3 login failed
    private int loginState;

    private RecyclerView recyclerView;
    private DeviceListAdapter adapter;
    private List<LoginMultiTerminalActivity_ItemData> itemList;

    private static final String TAG = "LoginMultiTerminalActivity";

    /**
     * The defaults here match the fallbacks initData uses for missing extras, so a start without
     * extras ends in the same state as a fresh instance.
     */
    public LoginMultiTerminalActivity()
    {
        this.mainButton = null;
        this.secondaryButton = null;
        this.mCode = null;
        this.tipText = null;
        this.subtitleText = null;
        this.deviceIcon = null;
        this.singleDeviceView = null;
        this.multiDeviceView = null;
        this.loginType = 2;
        this.deviceType = 65538;
        this.deviceCount = 0;
        this.loginState = -1;
        // The row listener drops rows with no data and sends the rest to the same kick-out dialog
        // the main button uses.
        this.itemClickListener = new DeviceListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position, LoginMultiTerminalActivity_ItemData data)
            {
                if (data == null)
                {
                    return;
                }
                LoginMultiTerminalActivity.this.showKickOutDialog(data);
            }
        };
        this.itemList = new ArrayList();
    }

    /**
     * Non-positive types give an empty label. Types 131075 and 65538 each have their own string,
     * and every other positive type, such as 65537, falls to the shared default string.
     */
    private String getDeviceLabel(int deviceType)
    {
        if (deviceType <= 0)
        {
            return "";
        }
        String label;
        switch (deviceType)
        {
            default:
                label = ResourceUtil.getString(2131830835); break;
            case 131075:
                label = ResourceUtil.getString(2131829049); break;
            case 65538:
                label = ResourceUtil.getString(2131829474);
        }
        return label;
    }

    /**
     * Setting state 3 makes the next main-button tap go to openScanner through handleMainAction
     * instead of retrying with the same code.
     */
    private void handleLoginError(int errorCode)
    {
        this.loginState = 3;
        if (this.loginType == 2)
        {
            updateLoginHint(errorCode);
        }
    }

    private void updateLoginHint(int errorCode)
    {
        // Only error 19 gets its own hint; every other code shares the general one.
        String hintText = errorCode == 19 ? ResourceUtil.getString(2131829278) : ResourceUtil.getString(2131829355);
        this.tipText.setText(hintText);
        this.tipText.setVisibility(View.VISIBLE);
        // The relabelled main button now reopens the scanner, because loginState is 3.
        this.mainButton.setText(2131829342);
    }

    /**
     * Five fixed device types get a name; any other value, including 0 or a negative one, gives
     * "Unknown". Used for list titles and for the fallback description in loadDeviceList.
     */
    private static String getDeviceName(int deviceType)
    {
        switch (deviceType)
        {
            case 65538:
                return "iMac";
            case 65537:
                return "Windows";
            case 131073:
                return "Android";
            case 131074:
                return "iPhone";
            case 131075:
                return "iPad";
        }
        return "Unknown";
    }

    /**
     * Returns null when the context is null, or when type 2 has no code; type 3 may carry a null
     * code. Callers must check for null before starting the activity.
     */
    public static Intent createStartIntent(Context context, String code, int deviceCount, int loginType, int deviceType, ArrayList<LoginMultiTerminalActivity_ItemData> itemList)
    {
        if (((code == null) && (loginType == 2)) || (context == null))
        {
            return null;
        }
        Intent intent = new Intent(context, LoginMultiTerminalActivity.class);
        intent.putExtra("login_qr_code", code);
        intent.putExtra("extra_login_device_type", deviceType);
        intent.putExtra("extra_login_type", loginType);
        intent.putExtra("extra_login_device_count", deviceCount);
        intent.putParcelableArrayListExtra("extra_login_device_list", itemList);
        intent.putExtra("popupAnimation", true);
        return intent;
    }

    /**
     * Offers a single option with id 1000, under a title formatted from the row's title and
     * description.
     */
    private void showKickOutDialog(final LoginMultiTerminalActivity_ItemData item)
    {
        if (item == null) return;
        final ArrayList<OptionItem> oItems = new ArrayList();
        oItems.add(new OptionItem(ResourceUtil.getString(2131829315), 1000));
        if (oItems.size() <= 0) return;
        DialogUtil.showListDialog(
                this,
                ResourceUtil.getString(2131829316, new Object[]{
                        item.mTitle, item.mDesc
                }),
                "", 1, 1, oItems, new ListItemClickListener()
                {
                    @Override
                    public void onListItemClick(OptionItem oItem)
                    {
                        // Only option 1000 starts the sign-out; it passes the itemType and itemId
                        // that loadDeviceList copied from devType and devId.
                        if (oItem.id == 1000)
                        {
                            LoginMultiTerminalActivity.this.kickOutDevice(item.itemType, item.itemId);
                        }
                    }
                }, null);
    }

    /**
     * On errorCode 0 it notifies the account module, refreshes the PC status without a callback
     * and closes the screen. The count returned by finish is the one from the last bindData, not
     * lowered by this sign-out. Any other code shows a toast and keeps the screen open for another
     * try.
     */
    private void kickOutDevice(int type, String devId)
    {
        Logger.d("LoginMultiTerminalActivity", new Object[]{
                "doKickOutDevice()", Integer.valueOf(type), devId
        });
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().KickPCOut(type, devId, new IKickPcOutCallback()
        {
            @Override
            public void onResult(int errorCode)
            {
                Logger.d("LoginMultiTerminalActivity", new Object[]{
                        "doKickOutDevice errorCode", Integer.valueOf(errorCode)
                });
                if (errorCode == 0)
                {
                    MK.service(IAccount.class).notifyAccountMsg(4, -1);
                    MK.service(IAccount.class).checkPcStatus(null);
                    LoginMultiTerminalActivity.this.finish();
                }
                else
                {
                    ToastUtil.show(2131829338, 3);
                }
            }
        });
    }

    /**
     * Button 1 gets an icon, which onTopBarViewButtonClicked treats as refuse and close. Button
     * 2's text depends on the login type.
     */
    private void refreshTopBar()
    {
        this.mTopBarView.setButton(1, 2131236456, -1);
        if (this.loginType == 2)
        {
            this.mTopBarView.setButton(2, -1, 2131829335);
        }
        else
        {
            this.mTopBarView.setButton(2, -1, 2131829339);
        }
    }

    /**
     * Replaces the list and derives deviceCount from it, so a null list gives 0. If the adapter is
     * not built yet, only the fields and views change.
     */
    private void bindData(List<LoginMultiTerminalActivity_ItemData> itemList)
    {
        this.itemList = itemList;
        this.deviceCount = (itemList == null ? 0 : itemList.size());
        if (this.adapter != null)
        {
            this.adapter.bindData(itemList);
        }
        Object dataLen = itemList == null ? "null" : Integer.valueOf(itemList.size());
        Logger.d(TAG, new Object[]{
                "bindData()", dataLen
        });
        refreshView();
    }

    /**
     * Starting the scanner and then finishing returns the current device count to the caller
     * through finish.
     */
    private void openScanner()
    {
        MK.service(IAccount.class).startScanner(this);
        finish();
    }

    /**
     * Sends the same code through LoginByQrCode with type 3. The result is only logged, and both
     * callers finish at once without waiting for it.
     */
    private void refuseLogin()
    {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService().LoginByQrCode(this.mCode, 3, new ILoginByQrCodeCallback()
        {
            @Override
            public void onResult(int errorCode, int deviceType)
            {
                Logger.d("LoginMultiTerminalActivity", new Object[]{
                        "login refuse erro:", Integer.valueOf(errorCode)
                });
            }
        });
    }

    /**
     * More than one device shows the list layout; zero or one shows the single-device layout.
     */
    private void updateDeviceViews()
    {
        if (this.deviceCount > 1)
        {
            this.singleDeviceView.setVisibility(View.GONE);
            this.multiDeviceView.setVisibility(View.VISIBLE);
        }
        else
        {
            this.singleDeviceView.setVisibility(View.VISIBLE);
            this.multiDeviceView.setVisibility(View.GONE);
        }
    }

    /**
     * Several devices share one icon whatever their type. With one device or none, type 131075 has
     * a fixed icon, while 65538 and every other type pick one of two icons by the silent setting.
     */
    private void updateDeviceIcon()
    {
        boolean isSilent = MK.service(ISetting.class).isSilent();
        Logger.info(TAG, new Object[]{
                "updateLoginPcICon mDeviceType", Integer.valueOf(this.deviceType), Integer.valueOf(this.deviceCount)
        });
        if (this.deviceCount > 1)
        {
            this.deviceIcon.setImageResource(2131234651);
        }
        else
        {
            switch (this.deviceType)
            {
                default:
                    if (isSilent)
                    {
                        this.deviceIcon.setImageResource(2131234653);
                    }
                    else
                    {
                        this.deviceIcon.setImageResource(2131234652);
                        return;
                    }
                    break;
                case 131075:
                    this.deviceIcon.setImageResource(2131234644);
                    break;
                case 65538:
                    if (isSilent)
                    {
                        this.deviceIcon.setImageResource(2131234646);
                    }
                    else
                    {
                        this.deviceIcon.setImageResource(2131234645);
                    }
                    break;
            }
        }
    }

    private void updateMainButton()
    {
        // Casting to RelativeLayout.LayoutParams requires the button to sit in a RelativeLayout;
        // any other parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.mainButton.getLayoutParams();
        if (this.loginType == 2)
        {
            params.topMargin = ResourceUtil.getDimensionPixelSize(2131166446);
            this.mainButton.setText(2131829296);
        }
        else if (this.loginType == 3)
        {
            params.topMargin = ResourceUtil.getDimensionPixelSize(2131166447);
            this.mainButton.setText(ResourceUtil.getString(2131829336, new Object[]{
                    getDeviceLabel(this.deviceType)
            }));
        }
    }

    /**
     * The subtitle stays null for types other than 2 or 3, and setText then shows nothing. Type 3
     * with more than one device uses a generic string that has no label.
     */
    private void updateSubtitle()
    {
        String deviceLabel = getDeviceLabel(this.deviceType);
        String subtitle = null;
        if (this.loginType == 2)
        {
            subtitle = ResourceUtil.getString(2131829334, new Object[]{
                    deviceLabel
            });
        }
        else if (this.loginType == 3)
        {
            if (this.deviceCount > 1)
            {
                subtitle = ResourceUtil.getString(2131830426);
            }
            else
            {
                subtitle = ResourceUtil.getString(2131829351, new Object[]{
                        deviceLabel
                });
            }
        }
        this.subtitleText.setText(subtitle);
    }

    /**
     * The secondary button is shown only for type 2, and only then gets its text. initView hides
     * it first, and this call brings it back for type 2.
     */
    private void updateSecondaryButton()
    {
        ViewUtils.setVisible(this.secondaryButton, this.loginType == 2);
        if (ViewUtils.isVisible(this.secondaryButton))
        {
            this.secondaryButton.setText(2131829333);
        }
    }

    /**
     * Type 3 adds a trailing drawable to the secondary button, while type 2 leaves it as it is.
     */
    private void updateSecondaryIcon()
    {
        switch (this.loginType)
        {
            case 2:
                break;
            case 3:
                this.secondaryButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceUtil.getDrawable(2131234641), null);
                break;
        }
    }

    private void loginByQrCode()
    {
        LoginService loginService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetLoginService();
        // The state changes before the request goes out, so handleMainAction ignores further taps
        // while it is pending, because it acts only on -1 or 3.
        this.loginState = 1;
        Logger.d("LoginMultiTerminalActivity", new Object[]{
                "loginByQeCode mLoginType: ", Integer.valueOf(this.loginType), " mCode: ", this.mCode
        });
        loginService.LoginByQrCode(this.mCode, this.loginType, new ILoginByQrCodeCallback()
        {
            @Override
            public void onResult(int errorCode, int deviceType)
            {
                Logger.d("LoginMultiTerminalActivity", new Object[]{
                        "LoginByQrCode erro:", Integer.valueOf(errorCode), " deviceType: ",
                        Integer.valueOf(deviceType), " mLoginType: ", Integer.valueOf(LoginMultiTerminalActivity.this.loginType),
                        " mCode: ", LoginMultiTerminalActivity.this.mCode
                });
                LoginMultiTerminalActivity.this.dismissProgress();
                // Codes 0 and 20 count as success only while the type is 2. Success sets state 2,
                // refreshes the PC status and closes; every other case goes to handleLoginError.
                if (((errorCode == 0) || (errorCode == 20)) && (LoginMultiTerminalActivity.this.loginType == 2))
                {
                    LoginMultiTerminalActivity.this.loginState = 2;
                    MK.service(IAccount.class).checkPcStatus(null);
                    LoginMultiTerminalActivity.this.finish();
                }
                else
                {
                    LoginMultiTerminalActivity.this.handleLoginError(errorCode);
                }
            }
        });
    }

    /**
     * State 3 reopens the scanner and state -1 starts the login. States 1 and 2 ignore the tap, so
     * a second request is not sent for the same code.
     */
    private void handleMainAction()
    {
        if (this.loginState == 3)
        {
            openScanner();
        }
        else if (this.loginState == -1)
        {
            loginByQrCode();
        }
    }

    /**
     * For type 3 the main button targets the first listed device; a null or empty list does
     * nothing.
     */
    private void kickFirstDevice()
    {
        if ((this.itemList != null) && (this.itemList.size() > 0))
        {
            showKickOutDialog(this.itemList.get(0));
        }
    }

    private DeviceListAdapter.OnItemClickListener itemClickListener;

    /**
     * Until this runs, adapter is null and bindData skips the adapter update.
     */
    private void initRecyclerView()
    {
        this.adapter = new DeviceListAdapter(this);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(itemClickListener);
    }

    /**
     * Every view field is looked up here, and it must happen before initView and refreshView read
     * those fields.
     */
    @Override
    public void bindView()
    {
        super.bindView();
        this.mTopBarView = ((TopBarView) findViewById(2131304701));
        this.deviceIcon = ((ImageView) findViewById(2131302359));
        this.mainButton = ((WWIconButton) findViewById(2131301169));
        this.secondaryButton = ((WWIconButton) findViewById(2131301148));
        this.subtitleText = ((TextView) findViewById(2131302357));
        this.tipText = ((TextView) findViewById(2131301157));
        this.recyclerView = ((RecyclerView) findViewById(2131302908));
        this.singleDeviceView = findViewById(2131301174);
        this.multiDeviceView = findViewById(2131301165);
    }

    /**
     * A non-zero error leaves the current list and count untouched.
     */
    public void loadDeviceList()
    {
        MK.service(IAccount.class).checkPcStatus(new DepartmentService.IMultiDeviceLoginStateCallback()
        {
            @Override
            public void onResult(int errorCode, List<Common.OnlineInfo> onlineInfoList, int inUse, Common.QrCodeInfo qrInfo)
            {
                Logger.d("LoginMultiTerminalActivity", new Object[]{
                        "checkPcStatus", "onResult", Integer.valueOf(errorCode), ResourceUtil.sizeOf(onlineInfoList)
                });
                if (errorCode != 0) return;
                int dataSize = ResourceUtil.sizeOf(onlineInfoList);
                List<Common.OnlineInfo> newOnlineInfos = new ArrayList(dataSize);
                List<LoginMultiTerminalActivity_ItemData> itemDatas = new ArrayList();
                try
                {
                    for (int i = 0; i < dataSize; i++)
                    {
                        Common.OnlineInfo onlineInfo = onlineInfoList.get(i);
                        newOnlineInfos.add(onlineInfo);

                        LoginMultiTerminalActivity_ItemData itemData = new LoginMultiTerminalActivity_ItemData();
                        itemData.mTitle = LoginMultiTerminalActivity.getDeviceName(onlineInfo.devType);
                        itemData.itemType = onlineInfo.devType;

                        String desc = StringUtil.asString(onlineInfo.devName);
                        // An empty device name is replaced by a string formatted from the login
                        // user name and the device type name from getDeviceName.
                        if (StringUtil.isEmpty(desc))
                        {
                            desc = ResourceUtil.getString(2131830425, new Object[]{
                                    MK.service(IAccount.class).getLoginUserName(), LoginMultiTerminalActivity.getDeviceName(itemData.itemType)
                            });
                        }
                        itemData.mDesc = desc;
                        itemData.itemId = StringUtil.asString(onlineInfo.devId);
                        itemDatas.add(itemData);
                    }
                }catch (Exception e)
                {
                    // keep the devices read so far
                    Logger.error("LoginMultiTerminalActivity", new Object[]{
                            "checkPcStatus", "onResult", e
                    });
                }
                LoginMultiTerminalActivity.this.bindData(itemDatas);
            }
        });
    }

    /**
     * Every exit path comes through here, including refuse, scanner and event-driven closes, so
     * the caller always gets RESULT_OK with the device count.
     */
    @Override
    public void finish()
    {
        Intent data = new Intent();
        data.putExtra("login_back_device_count", this.deviceCount);
        setResult(Activity.RESULT_OK, data);

        super.finish();
    }

    /**
     * Missing extras fall back to the constructor defaults, and the device list request starts at
     * once, so its callback may call bindData later.
     */
    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        if (getIntent() != null)
        {
            this.mCode = getIntent().getStringExtra("login_qr_code");
            this.loginType = getIntent().getIntExtra("extra_login_type", 2);
            this.deviceType = getIntent().getIntExtra("extra_login_device_type", 65538);
            this.deviceCount = getIntent().getIntExtra("extra_login_device_count", 0);
        }
        loadDeviceList();
    }

    /**
     * Sets the content view here and returns null instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater inflater)
    {
        int layoutRes = 2131494796;
        setContentView(layoutRes);
        return null;
    }

    /**
     * Listeners are attached before refreshView, which decides the final visibility of the
     * secondary button that was just hidden.
     */
    @Override
    public void initView()
    {
        super.initView();
        this.mainButton.setOnClickListener(this);
        this.secondaryButton.setOnClickListener(this);
        this.secondaryButton.setVisibility(View.GONE);
        this.mTopBarView.setOnButtonClickedListener(this);
        initRecyclerView();
        refreshView();
    }

    /**
     * The network check runs before either button acts. With no connection it shows an alert and
     * the tap does nothing else.
     */
    @Override
    public void onClick(View v)
    {
        if (this.mainButton == v)
        {
            if (!NetworkUtil.isNetworkConnected())
            {
                DialogUtil.showAlert(this, null, ResourceUtil.getString(2131829408), ResourceUtil.getString(2131823994), null);
                return;
            }
            if (this.loginType == 2)
            {
                handleMainAction();
            }
            else if (this.loginType == 3)
            {
                kickFirstDevice();
            }
        }
        else if ((this.secondaryButton == v) && (this.loginType == 2))
        {
            refuseLogin();
            finish();
        }
    }

    /**
     * In the login event channel, message 6 closes the screen only for type 2, and message 4 only
     * for type 3.
     */
    @Override
    public void onTPFEvent(String strEvent, int msgId, int param1, int param2, Object object)
    {
        super.onTPFEvent(strEvent, msgId, param1, param2, object);
        if ("wework.login.event".equals(strEvent))
        {
            if ((6 == msgId) && (this.loginType == 2))
            {
                finish();
            }
            else if ((4 == msgId) && (this.loginType == 3))
            {
                finish();
            }
        }
    }

    /**
     * Only button 1 is handled, as refuse and close; button 2, whose text refreshTopBar sets, does
     * nothing here.
     */
    public void onTopBarViewButtonClicked(View view, int buttonType)
    {
        switch (buttonType)
        {
            case 1:
                refuseLogin();
                finish();
        }
    }

    /**
     * Called from initView and bindData. Each step reads the current loginType, deviceType and
     * deviceCount, so it must run again whenever bindData changes the count.
     */
    @Override
    public void refreshView()
    {
        updateSubtitle();
        refreshTopBar();
        updateMainButton();
        updateSecondaryButton();
        updateDeviceIcon();
        updateSecondaryIcon();
        updateDeviceViews();
    }
}
