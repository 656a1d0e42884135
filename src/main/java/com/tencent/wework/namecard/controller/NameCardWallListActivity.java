/*
 * Shows the user's business cards in two tabs, shared cards (tab 0) and the user's own cards (tab
 * 1), each held by a NameCardWallListFragment. Each onResume shows a progress dialog and asks
 * NameCardManager for all cards. The VcardObserver registered in initData also reloads the cached
 * list on card add, delete and update events, and on one sync state. Every reload goes through
 * updateCardList, which splits the list, picks which of the empty view, tab bar and fragment
 * container to show, and pushes each part into its fragment. initView needs bindView to have run
 * first, because initTopBarView, initEmptyView and initTabs use the views it finds.
 */
package com.tencent.wework.namecard.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.filescan.api.IFileScan;
import com.tencent.wework.foundation.callback.IGetTagListCallback;
import com.tencent.wework.foundation.logic.VcardrecognizeService;
import com.tencent.wework.foundation.model.BusinessCard;
import com.tencent.wework.foundation.observer.IVcardrecognizeServiceObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.namecard.model.NameCardManager;
import com.tencent.wework.namecard.view.NameCardWallListTabView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import unnamed.NameCardByIdCallback;

public class NameCardWallListActivity extends SuperActivity implements SwitchTab.OnTabChangeListener, TopBarView.OnTopBarButtonClickListener {
    private final String TAG = "NameCardWallListActivity";

    private TopBarView mTopBarView = null;
    private SwitchTab switchTab = null;
    private EmptyViewStub emptyViewStub;

    private FrameLayout fragmentContainer;
    /**
     * Last lists bound into fragment 0 and fragment 1; each is replaced only when that fragment
     * exists at update time.
     */
    private List<BusinessCard> shareCards = new ArrayList<>();
    private List<BusinessCard> myCards = new ArrayList<>();
    /**
     * Indexed by tab: slot 0 holds shared cards and slot 1 holds the user's own cards. The same
     * index is the fragment's data type and, as a string, its FragmentManager tag.
     */
    private NameCardWallListFragment[] fragments = new NameCardWallListFragment[2];

    private VcardObserver vcardObserver = new VcardObserver();    // 名片更新回调

    /**
     * The data type is set before the fragment's initData runs, where it decides whether the
     * adapter is put in my-card mode (any type other than 0).
     */
    private NameCardWallListFragment createFragment(int tab) {
        NameCardWallListFragment fragment = new NameCardWallListFragment();
        fragment.setDataType(tab);
        return fragment;
    }

    private void initTabs() {
        // The back stack is cleared before fresh fragments are added to the container.
        clearFragmentBackStack();
        resumeFragments();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // One fragment is created per tab under tag "0" or "1", which is the tag resumeFragments
        // and showFragment use to find it. Any fragment resumeFragments found is replaced in the
        // array here.
        for (int i = 0; i < 2; i++) {
            NameCardWallListFragment bak = fragments[i];
            fragments[i] = createFragment(i);
            transaction.add(R.id.bmz, fragments[i], "" + i);
        }

        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // at the cost of losing this transaction if the activity is restored.
        transaction.commitAllowingStateLoss();

        // The listener is registered before setSelectedTab(0), so any change callback that
        // selection raises already reaches showFragment.
        switchTab.addTabChangeListener(this);
        NameCardWallListTabView[] cardListTabViews = {
                new NameCardWallListTabView(this),
                new NameCardWallListTabView(this)
        };

        cardListTabViews[0].setTabIndex(0);
        cardListTabViews[0].setTitle(ResourceUtil.getString(2131830501));
        cardListTabViews[0].setRedDotVisible(false);

        cardListTabViews[1].setTabIndex(1);
        cardListTabViews[1].setTitle(ResourceUtil.getString(2131830535));
        cardListTabViews[1].setRedDotVisible(false);

        switchTab.setTabView(cardListTabViews);
        switchTab.setSelectedTab(0);

        // Only starts a tag-list refresh. The callback ignores both the error code and the
        // response bytes.
        NameCardManager.getInstance().RefreshDefaultTagList(new IGetTagListCallback() {

            @Override
            public void onResult(int errorCode, byte[] tagListRsp) {
            }
        });
    }

    /**
     * Copies fragments the FragmentManager still holds under tags "0" and "1" back into the array.
     * Tags that are not found leave their slot unchanged.
     */
    private void resumeFragments() {
        FragmentManager fm = getSupportFragmentManager();
        NameCardWallListFragment fragment = null;
        for (int i = 0; i < 2; i++) {
            fragment = (NameCardWallListFragment) fm.findFragmentByTag("" + i);
            if (fragment != null) {
                Logger.info("NameCardWallListActivity", new Object[]{"resumeFragment ", i});
                fragments[i] = fragment;
            }
        }
    }

    private void openScanCamera() {
        Intent intent = IFileScan.get().obtainIntent_ScanRegionCameraActivity(this, 2);
        intent.putExtra("name_card_type", false);
        ResourceUtil.startActivity(this, intent);
    }

    /**
     * Last sync state reported through VcardObserver.OnSyncStateChanged.
     */
    int state = 0;

    private void openSearch() {
        Intent intent = NameCardSearchActivity.newIntent(this, false);
        ResourceUtil.startActivity(this, intent);
    }

    private void showLoading() {
        showProgress(ResourceUtil.getString(2131824120));
    }

    private void hideLoading() {
        dismissProgress();
    }

    /**
     * The progress dialog is dismissed first. On error code 2000 it is shown again and the lists
     * are left untouched. Every other code, including other errors, goes to updateCardList, which
     * ignores a null list.
     */
    private NameCardByIdCallback getAllCallback = new NameCardByIdCallback() {
        @Override
        public void onResult(int errorCode, int flag, List<BusinessCard> list) {
            int size = 0;
            if (list != null) {
                size = list.size();
            }
            Logger.v("NameCardWallListActivity", new Object[]{"mGetAllNameCardCallback", Integer.valueOf(errorCode), Integer.valueOf(flag), Integer.valueOf(size)});
            hideLoading();
            if (errorCode == 2000) {
                showLoading();
            } else {
                updateCardList(list);
            }
        }
    };

    public static Intent getNameCardListIntent() {
        return new Intent(ResourceUtil.appContext, NameCardWallListActivity.class);
    }

    /**
     * One card can land in both lists. For example, a card whose shared info is non-null, whose
     * isShared is true, that matches the account vid and is not deleted goes into both tab 0 and
     * tab 1.
     */
    private void updateCardList(List<BusinessCard> cards) {
        if (cards == null) {
            return;
        }

        ArrayList shareCardArrayList = new ArrayList<BusinessCard>();
        ArrayList myCardArrayList = new ArrayList<BusinessCard>();
        for (int i = 0; i < cards.size(); i++) {
            BusinessCard businessCard = cards.get(i);
            if ((businessCard.requestSharedBusinessCardInfo() != null) && (businessCard.isShared())) {
                shareCardArrayList.add(cards.get(i));
            }
            if ((businessCard.isMyVidCard(MK.service(IAccount.class).getVid())) && (!businessCard.isDelete())) {
                myCardArrayList.add(cards.get(i));
            }
        }

        Logger.v("NameCardWallListActivity", new Object[]{"parseCardList shareCardArrayList", Integer.valueOf(shareCardArrayList.size())});
        Logger.v("NameCardWallListActivity", new Object[]{"parseCardList myCardArrayList", Integer.valueOf(myCardArrayList.size())});
        // Both lists empty: only the empty view is shown, and top-bar button 16 (the search button
        // in onTopBarViewButtonClicked) is cleared. The other three branches restore it.
        if ((shareCardArrayList.size() == 0) && (myCardArrayList.size() == 0)) {
            this.emptyViewStub.show();
            this.switchTab.setVisibility(View.GONE);
            this.fragmentContainer.setVisibility(View.GONE);
            this.mTopBarView.setButton(16, 0, 0);
        } else if ((shareCardArrayList.size() == 0) && (myCardArrayList.size() != 0)) {
            this.emptyViewStub.hide();
            this.switchTab.setVisibility(View.GONE);
            this.mTopBarView.setButton(16, 2131236457, 0);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.switchTab.setSelectedTab(1);
            this.mTopBarView.setButton(2, 0, 2131830535);
            if (this.fragments[1] != null) {
                // Setting cardData.cards as well as calling bindCards lets the fragment's initView
                // bind this list again when its view is rebuilt.
                this.fragments[1].cardData.cards = myCardArrayList;
                this.fragments[1].bindCards(myCardArrayList);
                this.myCards = myCardArrayList;
            }
        } else if ((shareCardArrayList.size() != 0) && (myCardArrayList.size() == 0)) {
            this.emptyViewStub.hide();
            this.switchTab.setVisibility(View.GONE);
            this.mTopBarView.setButton(16, 2131236457, 0);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            this.switchTab.setSelectedTab(0);
            this.mTopBarView.setButton(2, 0, 2131830501);
            if (this.fragments[0] != null) {
                this.fragments[0].cardData.cards = shareCardArrayList;
                this.fragments[0].bindCards(shareCardArrayList);
                this.shareCards = shareCardArrayList;
            }
        } else {
            // Both lists are non-empty: the tab bar is shown and both fragments are rebound. The
            // selected tab and the button-2 title are left as they were.
            this.mTopBarView.setButton(16, 2131236457, 0);
            this.emptyViewStub.hide();
            this.switchTab.setVisibility(View.VISIBLE);
            this.fragmentContainer.setVisibility(View.VISIBLE);
            if (this.fragments[0] != null) {
                this.fragments[0].cardData.cards = shareCardArrayList;
                this.fragments[0].bindCards(shareCardArrayList);
                this.shareCards = shareCardArrayList;
            }
            if (this.fragments[1] != null) {
                this.fragments[1].cardData.cards = myCardArrayList;
                this.fragments[1].bindCards(myCardArrayList);
                this.myCards = myCardArrayList;
            }
        }
    }

    private void initEmptyView() {
        this.emptyViewStub.setType(EmptyViewStub.TYPE_DEFAULT);
        // The empty view's button opens the same scanner as top-bar button 8.
        this.emptyViewStub.getConfig().setImage(EmptyViewStub.VIEW_IMAGE, 2131232005).setText(EmptyViewStub.VIEW_TITLE, 2131830488).setText(EmptyViewStub.VIEW_BUTTON, 2131830492).setOnClickListener(EmptyViewStub.VIEW_BUTTON, new View.OnClickListener() {
            public void onClick(View v) {
                NameCardWallListActivity.this.openScanCamera();
            }
        });
    }

    private void initTopBarView() {
        // The button indices match onTopBarViewButtonClicked: 1 finishes, 8 opens the scanner and
        // 16 opens search. Button 2 only carries the tab-0 title here.
        this.mTopBarView.setButton(1, 2131236417, 0);
        this.mTopBarView.setButton(2, 0, 2131830501);
        this.mTopBarView.setButton(16, 2131236457, 0);
        this.mTopBarView.setButton(8, 2131236424, 0);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * An out-of-range tab is logged and ignored. A missing selected fragment is created on demand.
     * For example, tab 1 with fragments[1] null creates it under tag "1", shows it and hides
     * fragment 0.
     */
    private void showFragment(int tab) {
        int tabCount = 2;
        if ((tab < 0) || (tab >= tabCount)) {
            Logger.info("NameCardWallListActivity", new Object[]{"showFragment", Integer.valueOf(tab)});
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        for (int i = 0; i < tabCount; i++) {
            NameCardWallListFragment fragment = this.fragments[i];
            if ((fragment == null) && (i == tab)) {
                fragment = createFragment(tab);
                this.fragments[i] = fragment;
                ft.add(R.id.bmz, fragment, "" + tab);
            }

            if (fragment != null) {
                if (tab == i) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
            }
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelectFailed(int tabIndex) {
    }

    @Override
    public void onTabChanged(int lastTab, int selectedTab) {
        Logger.d(this.TAG, new Object[]{Integer.valueOf(lastTab), Integer.valueOf(selectedTab)});
        showFragment(selectedTab);
    }

    @Override
    public void onTabDoubleTapped(int tabIndex) {
    }

    @Override
    public void bindView() {
        mTopBarView = (TopBarView) findViewById(R.id.jxg);
        switchTab = (SwitchTab) findViewById(R.id.j7m);
        emptyViewStub = (EmptyViewStub) findViewById(R.id.t_);
        fragmentContainer = (FrameLayout) findViewById(R.id.bmz);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set on the activity itself, so bindView looks up views on the activity and
        // this method returns null.
        setContentView(2131495312);
        return null;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        unnamed.IVcardrecognizeService vcardrecognizeService = VcardrecognizeService.getService();
        // This registration is paired with RemoveObserver in onDestroy. Until then the service
        // holds this activity through the inner observer.
        vcardrecognizeService.AddObserver(vcardObserver);
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        initEmptyView();
        initTabs();
    }

    @Override
    public void refreshView() {
        super.refreshView();
    }

    @Override
    public void updateData() {
        super.updateData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unnamed.IVcardrecognizeService vcardrecognizeService = VcardrecognizeService.getService();
        vcardrecognizeService.RemoveObserver(vcardObserver);
        // Cards are marked read when the list closes, as the fragment's finish also does.
        NameCardManager.getInstance().markRead();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen reloads the full list. The progress dialog stays up until
        // getAllCallback runs.
        showLoading();
        NameCardManager.getInstance().getAllNameCards(this.getAllCallback);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int index) {
        switch (index) {
            case 1: {
                // Case 1 returns while the other cases break. Both leave the method, since nothing
                // follows the switch.
                finish();
                return;
            }
            case 8: {
                openScanCamera();
                break;
            }
            case 16: {
                openSearch();
                break;
            }
        }
    }

    /**
     * Add, delete and update events rebuild both tabs from NameCardManager's cache instead of a
     * full fetch. Each event also dismisses any progress dialog left by onResume.
     */
    class VcardObserver implements IVcardrecognizeServiceObserver {

        private VcardObserver() {
        }

        @Override
        public void OnAddBusinessCards(BusinessCard[] cards) {
            Logger.v("NameCardWallListActivity", new Object[]{"OnAddBusinessCards"});
            hideLoading();
            NameCardManager.getInstance().getAllNameCardsInCache(new NameCardByIdCallback() {
                @Override
                public void onResult(int errorCode, int flag, List<BusinessCard> list) {
                    NameCardWallListActivity.this.updateCardList(list);
                }
            });
        }

        @Override
        public void OnDeleteBusinessCards(BusinessCard[] cards) {
            Logger.v("NameCardWallListActivity", new Object[]{"OnDeleteBusinessCards"});
            hideLoading();
            NameCardManager.getInstance().getAllNameCardsInCache(new NameCardByIdCallback() {
                @Override
                public void onResult(int errorCode, int flag, List<BusinessCard> list) {
                    NameCardWallListActivity.this.updateCardList(list);
                }
            });
        }

        @Override
        public void OnSyncStateChanged(int totalCount, int state) {
            Logger.v("NameCardWallListActivity", new Object[]{"OnSyncStateChanged", Integer.valueOf(totalCount), Integer.valueOf(state)});
            hideLoading();
            NameCardWallListActivity.this.state = state;
            // The cache is reloaded only for this exact pair of values. Every call still records
            // the state and dismisses the dialog.
            if ((totalCount == 3) && (state == 1)) {
                NameCardManager.getInstance().getAllNameCardsInCache(new NameCardByIdCallback() {
                    @Override
                    public void onResult(int errorCode, int flag, List<BusinessCard> list) {
                        NameCardWallListActivity.this.updateCardList(list);
                    }
                });
            }
        }

        @Override
        public void OnUpdateBusinessCards(BusinessCard[] cards) {
            Logger.v("NameCardWallListActivity", new Object[]{"OnUpdateBusinessCards"});
            hideLoading();
            NameCardManager.getInstance().getAllNameCardsInCache(new NameCardByIdCallback() {
                @Override
                public void onResult(int errorCode, int flag, List<BusinessCard> list) {
                    NameCardWallListActivity.this.updateCardList(list);
                }
            });
        }

        @Override
        public void OnVCardTotalCountChanged(int gid, int totalCount) {
        }

        @Override
        public void OnVCardUnReadCountChanged(int gid, int unreadCount) {
        }
    }
}
