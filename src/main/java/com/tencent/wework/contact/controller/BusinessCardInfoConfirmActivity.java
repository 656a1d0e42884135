/*
 * Shows a scanned business card's image and its recognized name, company and phone numbers as
 * selectable rows, then returns the user's choice. initData takes the launch param and creates the
 * row list. initView sets up the top bar and confirm button, loads the image, creates the adapter,
 * and then builds the rows in refreshItems. onItemClick toggles a name or company row, and
 * doConfirm gathers the selected values into a new BusinessCardItem. doConfirm then posts that
 * item through the event center and closes the screen.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.contact.api.BusinessCardInfoConfirmActivity_Param;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.CommonOneTitleMultiDescCheckView;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.LaunchMode;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ResourceUtil;
import unnamed.ListItem;
import unnamed.OnItemClickListener;
import unnamed.ConfirmInfoAdapter;

@LaunchMode(1)
public class BusinessCardInfoConfirmActivity extends CommonActivity implements OnItemClickListener {

    private ViewGroup rootLayout;
    private ImageView cardImage;
    private LinearLayout infoContainer;
    private TextView confirmButton;
    private RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView and given its rows by refreshItems, so it must exist before
     * refreshItems runs.
     */
    private ConfirmInfoAdapter adapter;

    /**
     * Set in initData; its businessCard is never null after that, because initData fills in an
     * empty one.
     */
    private BusinessCardInfoConfirmActivity_Param param;
    /**
     * Rows shown by the adapter, indexed by adapter position; onItemClick and doConfirm read
     * selection state back from these same objects.
     */
    private List<ListItem> items;

    /**
     * A null param is replaced by an empty one, so the started activity always receives a param
     * object.
     */
    public static void launch(Context context, int requestCode, BusinessCardInfoConfirmActivity_Param param) {
        if (param == null) {
            param = new BusinessCardInfoConfirmActivity_Param();
        }

        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, BusinessCardInfoConfirmActivity.class, param));
    }

    /**
     * Same as the three-argument launch with a request code of 0.
     */
    public static void launch(Context context, BusinessCardInfoConfirmActivity_Param param) {
        launch(context, 0, param);
    }

    /**
     * Posts the drawable to the UI thread, so it can be called from the loader's callback as well
     * as directly.
     */
    private void showCardImage(final BitmapDrawable drawable, final String url) {
        ThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cardImage.setImageDrawable(drawable);
            }
        });
    }

    /**
     * Rebuilds the rows from the card: name (kind 1), then company (kind 2, only when the
     * scan-info user reports isWeixinXidUser), then one phone row (kind 3). For example, a name
     * with no company and two phones gives [title, name, phones].
     */
    private void refreshItems() {
        items.clear();

        String userName = param.businessCard.userName;
        ArrayList<String> phoneList = param.businessCard.phoneList;
        String corpName = param.businessCard.corpName;

        User user = ContactManager.getInstance().getScanBusinessCardInfoUser();

        if (!StringUtil.isEmpty(userName))
            items.add(new ConfirmInfoAdapter.InfoItem(ResourceUtil.getString(2131824388), userName, true, 1));

        if (!StringUtil.isEmpty(corpName) && user.isWeixinXidUser())
            items.add(new ConfirmInfoAdapter.InfoItem(ResourceUtil.getString(2131832254), corpName, true, 2));

        if (phoneList.size() > 0)
            items.add(new ConfirmInfoAdapter.PhoneListItem(phoneList, 3));

        if (items.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);

            // Nothing recognized: move the confirm button up under the content
            ((RelativeLayout.LayoutParams)confirmButton.getLayoutParams()).addRule(RelativeLayout.BELOW, 2131300189);
            ((RelativeLayout.LayoutParams)confirmButton.getLayoutParams()).topMargin = ResourceUtil.dipToPx(32.0f);
            ((RelativeLayout.LayoutParams)confirmButton.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            rootLayout.setBackgroundColor(ResourceUtil.getColor(2131101760));
        } else {
            // The title goes in after the other rows, at index 0, so it is added only when at
            // least one data row exists.
            items.add(0, new ConfirmInfoAdapter.TitleItem(ResourceUtil.getString(2131827270)));
        }

        adapter.bindData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Uses the local file path unless it is blank, otherwise the remote URL. loadImage may return
     * a cached drawable right away, and the callback may also deliver one later; both paths
     * display it through showCardImage.
     */
    private void loadCardImage() {
        final String cardLocalUrl = param.businessCard.cardLocalUrl;
        final String url = StringUtil.isBlank(cardLocalUrl) ? param.businessCard.cardUrl : cardLocalUrl;

        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(url, 3, null,
                new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object object, int imageSizeType, BitmapDrawable loadedImage) {

                        if (loadedImage != null) {
                            showCardImage(loadedImage, url);
                        }else {
                            // A failed load shows a fixed placeholder image, switched onto the UI
                            // thread like the success path.
                            ThreadUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cardImage.setImageResource(2131232334);
                                }
                            });
                        }
                    }
                });

        if (bitmapDrawable != null) {
            showCardImage(bitmapDrawable, url);
        }

    }

    /**
     * Copies only selected InfoItems, with kind 1 going to userName and kind 2 going to corpName.
     * The card URLs are copied unchanged. Phones come from the check view's selection map, and
     * only entries mapped to true are kept. The result goes out as an event, not as an activity
     * result.
     */
    private void doConfirm() {
        BusinessCardItem businessCardItem = new BusinessCardItem();

        for (ListItem item : items) {
            if (item instanceof ConfirmInfoAdapter.InfoItem && ((ConfirmInfoAdapter.InfoItem)item).selected) {
                if (((ConfirmInfoAdapter.InfoItem)item).kind == 1) {
                    businessCardItem.userName = ((ConfirmInfoAdapter.InfoItem)item).content;
                }else if (((ConfirmInfoAdapter.InfoItem)item).kind == 2) {
                    businessCardItem.corpName = ((ConfirmInfoAdapter.InfoItem)item).content;
                }
            }
        }

        // The phone list, if any, is the last row of the list
        ArrayList<String> list = new ArrayList<>();
        // The child at index items.size()-1 is checked for the phone check view. When there is no
        // phone row, the cast branch is skipped and the phone list stays empty.
        View view = mRecyclerView.getChildAt(items.size()-1);
        RecyclerView.ViewHolder viewHolder = view == null ? null : mRecyclerView.getChildViewHolder(view);
        if (viewHolder != null && viewHolder.itemView instanceof CommonOneTitleMultiDescCheckView) {
            Map<String, Boolean> map = ((CommonOneTitleMultiDescCheckView)viewHolder.itemView).getSelectedMap();

            Set<String> phoneList = map.keySet();
            for (String phone : phoneList) {
                if (map.get(phone)) {
                    list.add(phone);
                }
            }
        }
        businessCardItem.cardLocalUrl = param.businessCard.cardLocalUrl;
        businessCardItem.cardUrl = param.businessCard.cardUrl;
        businessCardItem.phoneList = list;

        // The new BusinessCardItem is the event's object argument; the three numeric arguments are
        // all 0.
        ResourceUtil.getEventCenter().sendEvent("tpf_has_scan_buiness_card", 0, 0, 0, businessCardItem);
        finish();
    }


    /**
     * The activity is the adapter's click listener, so row taps arrive in onItemClick.
     */
    private void initRecyclerView() {
        adapter = new ConfirmInfoAdapter(this);
        adapter.setListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void initTopBar() {
        getTopBar().setButton(1, 0, 2131823783);
        getTopBar().setButtonColor(1, ResourceUtil.getColor(2131100024));
        getTopBar().setLeftButtonBackground(2131236365);
        getTopBar().setRightButtonBackground(2131236365);
        getTopBar().setBackgroundColor(ResourceUtil.getColor(2131101760));

        adjustSystemStatusBar(null, Integer.valueOf(ResourceUtil.getColor(2131101760)));
    }


    /**
     * A row whose type is 1 is cast to InfoItem, and its selection is flipped only when the tapped
     * view has that specific id. notifyItemChanged redraws just that row.
     */
    @Override
    public void onItemClick(int position, View view, View clickView) {
        if (items.get(position).type == 1 && view.getId() == 2131297888) {
            ConfirmInfoAdapter.InfoItem infoItem = (ConfirmInfoAdapter.InfoItem) items.get(position);

            infoItem.selected = !infoItem.selected;

            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onItemLongClick(int position, View view, View clickView) {
        return false;
    }

    @Override
    public int baseContentLayout() {
        return 2131493643;
    }

    @Override
    public void bindView() {
        super.bindView();

        cardImage = (ImageView)findViewById(2131297621);
        infoContainer = (LinearLayout)findViewById(2131298166);
        confirmButton = (TextView)findViewById(2131298026);
        mRecyclerView = (RecyclerView)findViewById(2131302909);

        rootLayout = (ViewGroup)findViewById(2131300189);
    }

    /**
     * Applies the same transition pair that initData sets on entry.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(2130772063, 2130772012);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // The base class supplies the param that launch packed into the intent.
        param = (BusinessCardInfoConfirmActivity_Param) getParam();

        if (param.businessCard == null) {
            param.businessCard = new BusinessCardItem();
        }

        items = new ArrayList<>();

        overridePendingTransition(2130772063, 2130772012);
    }

    /**
     * initRecyclerView must run before refreshItems, because refreshItems binds data to the
     * adapter it creates.
     */
    @Override
    public void initView() {
        super.initView();

        initTopBar();

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doConfirm();
            }
        });

        loadCardImage();
        initRecyclerView();

        refreshItems();
    }

    @Override
    public String logTag() {
        return BusinessCardInfoConfirmActivity.class.getSimpleName();
    }
}
