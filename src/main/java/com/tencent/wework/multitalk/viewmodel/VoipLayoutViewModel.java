/*
 * Lays out one view per call member inside a bound RelativeLayout and keeps those views, their
 * renderers and their status tags in step with the meeting state. updateView is the central path.
 * It picks a layout strategy, sets the container's transition and computes the visible member ids.
 * It then decides whether to rebuild, and on a rebuild applyLayout creates or reuses views and
 * attaches them to the grid or foreground layer. Renderers and tags are refreshed on every call.
 * Nothing happens until bindContainer supplies the container. From then on, global layout passes
 * re-measure the grid, and the measuring flag forces a rebuild on the pass that follows.
 */
package com.tencent.wework.multitalk.viewmodel;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.google.common.primitives.Longs;
import com.tencent.wecomponent.MK;
import com.tencent.wework.foundation.model.pb.WwPvmerge;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.multitalk.data.IOnVoipEventLisnter;
import com.tencent.wework.multitalk.controller.VoipCallActivity;
import com.tencent.wework.multitalk.data.VoipEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.VoipCallState;
import unnamed.BitFlags;
import unnamed.MeetingMember;
import unnamed.VideoLayoutStrategy;
import unnamed.DefaultLayoutStrategy;
import unnamed.GridStrategy;
import unnamed.LayoutStrategy;
import unnamed.SpecialMeetingLayoutStrategy;
import unnamed.ShareLayoutStrategy;
import unnamed.TransitionFactory;
import android.animation.LayoutTransition.TransitionListener;
import unnamed.MeetingRoom;
import unnamed.TextFormatter;
import unnamed.ViewBinder;
import unnamed.MemberTag;
import unnamed.MemberTag.MemberTagHelper;
import unnamed.Bindable;
import unnamed.CaptureViewModel;
import unnamed.CloudVoipRenderer;

public class VoipLayoutViewModel implements ViewGroup.OnHierarchyChangeListener, Bindable<RelativeLayout>, IOnVoipEventLisnter {
    /**
     * Used for special meetings in layout mode 1; it holds no flags, so getVisibleVids applies no
     * filter and every sorted member is shown.
     */
    private static List<FilterFlag> singleModeFilters;
    /**
     * Returned for every case that is not a special meeting; with no flags present, getVisibleVids
     * keeps every member.
     */
    private static List<FilterFlag> noFilters = new LinkedList<>();
    /**
     * Used for special meetings in layout mode 4: getVisibleVids keeps only members who have
     * entered and have video on.
     */
    private static List<FilterFlag> enterVideoFilters;
    /**
     * Background colours for empty grid cells, picked by cell position modulo 4.
     */
    private static final int[] placeholderColors;
    /**
     * Only logs start and end of child transitions, and only for views whose tag is a MemberTag.
     */
    private final TransitionListener transitionListener;
    /**
     * Supplies the LayoutTransition for a given layout mode; updateTransitions reads from it on
     * every updateView.
     */
    private TransitionFactory transitionFactory;
    /**
     * Binds the local user's own view when the meeting is not on the cloud implementation, and
     * unbinds stale views when the layout has a single cell outside multi-talk.
     */
    private CaptureViewModel layoutHost;
    private MeetingRoom meetingState;
    /**
     * Null until bindContainer runs; layout, updateView and remeasureGrid return early while it is
     * null.
     */
    private RelativeLayout gridContainer;
    /**
     * Looked up by the tag "foreground_layer" under the container's parent; attachGridEntries
     * falls back to the plain grid path when it is null.
     */
    private RelativeLayout foregroundLayer;
    /**
     * Insertion order equals the vid order handed to applyLayout, and attach methods hand out grid
     * cell parameters in that order; its values also decide which children removeStaleViews treats
     * as stale.
     */
    Map<Long, RelativeLayout> memberViews;
    /**
     * Rebuilt from scratch on each updatePresenters, so renderers survive only for vids still
     * shown; dispatchVideoEvent sends video events to exactly these.
     */
    private Map<Long, CloudVoipRenderer> memberPresenters;
    /**
     * 是否显示自己,默认=true
     */
    private boolean includeSelf;
    /**
     * 是否要强制重建
     */
    private boolean needRebuild;
    /**
     * 是否在重新测量中
     */
    private boolean measuring;
    /**
     * Replaced only by setLayoutMode when the requested mode differs; the constructor installs
     * mode 0, so it is non-null after construction.
     */
    private LayoutStrategy layoutStrategy;
    private LayoutModeListener modeListener;
    /**
     * Registered on the container's ViewTreeObserver by bindContainer unless the strategy has a
     * fixed size; each global layout pass calls remeasureGrid.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * getVisibleVids reads ENTER and MEETING_VIDOE from the active filter list.
     */
    public enum FilterFlag {
        PENDING,
        ENTER,
        MEETING_VIDOE;
    }

    static {
        enterVideoFilters = Arrays.asList(FilterFlag.ENTER, FilterFlag.MEETING_VIDOE);

        placeholderColors = new int[]{
                Color.parseColor("#2B2D2F"),
                Color.parseColor("#292B2D"),
                Color.parseColor("#2B2D2F"),
                Color.parseColor("#292B2D")
        };

        singleModeFilters = new LinkedList<>();
    }

    /**
     * Sets up empty member maps and the listeners, then installs the default strategy with
     * setLayoutMode(0, false), which lays nothing out because no container exists yet and notifies
     * no one because no mode listener is set.
     */
    public VoipLayoutViewModel(MeetingRoom state, CaptureViewModel layoutHost) {
        memberViews = new LinkedHashMap<>();
        memberPresenters = new HashMap<>();
        includeSelf = true;
        needRebuild = false;
        measuring = false;
        this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                VoipLayoutViewModel.this.remeasureGrid();
            }
        };
        transitionListener = new TransitionListener() {
            public void startTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
                Object tag = view.getTag();
                if (!(tag instanceof MemberTag)) {
                    return;
                }

                // The transition type indexes TYPE_NAMES, so this logging relies on transition
                // types staying within that table.
                Logger.t("VoipLayoutViewModel", "startTransition type=", TransitionFactory.TYPE_NAMES[transitionType],
                        " vid=", ((MemberTag) tag).getVid());
            }

            public void endTransition(LayoutTransition layoutTransition, ViewGroup viewGroup, View view, int transitionType) {
                Object tag = view.getTag();
                if (!(tag instanceof MemberTag)) {
                    return;
                }
                long vid = ((MemberTag) tag).getVid();
                Logger.t("VoipLayoutViewModel",
                        "endTransition type=", TransitionFactory.TYPE_NAMES[transitionType],
                        " vid=", vid);
            }
        };

        this.transitionFactory = new TransitionFactory();

        this.meetingState = state;
        this.layoutHost = layoutHost;

        setLayoutMode(0, false);
    }

    /**
     * Binds a renderer for each shown vid. When the meeting is not on the cloud implementation,
     * the local user's own vid goes to layoutHost instead. Example: vids [self, A] without cloud
     * gives layoutHost bound to self's view and a renderer for A, so the new map holds only A.
     * Existing renderers are reused per vid, and the new map replaces the old one.
     */
    private void updatePresenters(long[] vids) {
        long selfVid;
        selfVid = MK.service(IAccount.class).getVid();
        Map<Long, CloudVoipRenderer> presenters;
        presenters = new HashMap<>();
        for (int i = 0; i < vids.length; i++) {
            RelativeLayout viewItem = this.memberViews.get(vids[i]);
            boolean cloudImpl = this.meetingState.isMeetingTencentCloudImpl();
            // On the cloud implementation even the local user's own vid gets a renderer; otherwise
            // only remote vids do.
            if (cloudImpl || selfVid != vids[i]) {
                CloudVoipRenderer cloudVoipRenderer = this.memberPresenters.get(vids[i]);
                if (cloudVoipRenderer == null) {
                    cloudVoipRenderer = new CloudVoipRenderer(this.meetingState);
                }
                presenters.put(vids[i], cloudVoipRenderer);
                cloudVoipRenderer.bind(viewItem);
            } else {
                layoutHost.bind(viewItem);
            }
        }
        this.memberPresenters = presenters;
    }

    /**
     * Sizes the strategy and the container for the given vids. It then rebuilds memberViews in vid
     * order, reusing each existing view unless the item factory says its position or count calls
     * for a new one, and finally attaches the views.
     */
    private void applyLayout(long[] vids) {
        LayoutStrategy layoutStrategy;
        int count = vids.length;
        layoutStrategy = this.layoutStrategy;
        // The strategy must know the member count before its width and height are read for the
        // container's LayoutParams.
        layoutStrategy.setSize(count);

        RelativeLayout container = this.gridContainer;
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = this.layoutStrategy.getWidth();
        layoutParams.height = this.layoutStrategy.getHeight();
        container.setLayoutParams(layoutParams);

        // 重新布置Layout
        Map<Long, RelativeLayout> newMemberViews = new LinkedHashMap<>();

        // Putting a key again into a LinkedHashMap keeps its first position, so the map's order
        // matches vids whether or not these null entries are written first.
        if (this.needRebuild) {
            int rebuildCount = vids.length;

            for (int k = 0; k < rebuildCount; k++) {
                newMemberViews.put(
                        Long.valueOf(vids[k]),
                        null);
            }
        }

        for (int position = 0; position < count; position++) {
            RelativeLayout view = this.memberViews.get(vids[position]);
            if (view == null) {
                view = layoutStrategy.getItemFactory().createItem(
                        this.gridContainer.getContext(),
                        vids[position],
                        position,
                        count,
                        meetingState.getMemberInfo(vids[position]));
            } else if (layoutStrategy.getItemFactory().needsRecreate(view, position, count)) {
                ViewUtils.removeFromParent(view);
                view = layoutStrategy.getItemFactory().createItem(gridContainer.getContext(),
                        vids[position],
                        position,
                        count,
                        meetingState.getMemberInfo(vids[position]));
            }
            newMemberViews.put(
                    vids[position],
                    view);
        }

        // The old map is replaced rather than mutated, so views missing from the new one show up
        // as stale in removeStaleViews.
        memberViews = newMemberViews;
        // Strategies with a foreground layer spread views over two layers; the others use the grid
        // container alone.
        if (layoutStrategy.hasForegroundLayer()) {
            // 容器上有两层View：普通层和前景层
            attachGridEntries();
        } else {
            attachGridViews();
        }
        // Cleared only after attaching, so remeasureGrid's forced rebuild and layout()'s request
        // each cover exactly one applyLayout.
        needRebuild = false;
    }

    private View createPlaceholderView(int position) {
        // Example: position 5 takes colour index 1, so neighbouring placeholders alternate between
        // entries.
        View view = new View(this.gridContainer.getContext());
        view.setBackgroundColor(placeholderColors[position % 4]);
        return view;
    }

    private void findForegroundLayer(View view) {
        if (null == view) {
            return;
        }
        // findViewWithTag searches the view and its descendants; if the match is not a
        // RelativeLayout the cast throws and the field keeps its previous value.
        try {
            this.foregroundLayer = (RelativeLayout) view.findViewWithTag("foreground_layer");
        } catch (Exception e) {
        }
    }

    /**
     * Detaches the previously found foreground layer when the container's new parent is not the
     * parent that layer sits in, so a layer from an earlier container is not left behind.
     */
    private void removeStaleForeground(View view) {
        if (null == view) {
            return;
        }
        if (null == this.foregroundLayer) {
            return;
        }
        if (this.foregroundLayer.getParent() == view) {
            return;
        }

        ViewUtils.removeFromParent(this.foregroundLayer);
    }

    /**
     * 选择布局模式
     */
    private void selectLayoutMode() {
        // Precedence: grid fragment gives 1; a special meeting gives 4; multi-talk gives 0; a
        // meeting or share fragment gives 2 while screen sharing and otherwise keeps the current
        // mode. Any other case gives 3 when flag value 32 is clear and the camera or the focused
        // member's video is on, else 0.
        int mode;

        try {
            VoipCallState voipCallState = VoipCallActivity.providerFor(this.gridContainer.getContext());
            Class callFragmentClass = voipCallState.getCallFragmentClass();
            if (voipCallState.isGridFragment(callFragmentClass)) {
                mode = 1;
            } else if (isSpecialMeeting()) {
                mode = 4;
            } else if (this.meetingState.isMultiTalkType()) {
                mode = 0;
            } else if (voipCallState.isMeetingFragment(callFragmentClass)
                    || voipCallState.isShareFragment(callFragmentClass)) {
                if (!this.meetingState.isScreenSharing()) {
                    if (this.layoutStrategy != null) {
                        // Keeping the current mode lets a meeting or share fragment hold whatever
                        // layout it had once screen sharing stops.
                        mode = this.layoutStrategy.getMode();
                    } else {
                        mode = 0;
                    }
                } else {
                    mode = 2;
                }
            } else {
                boolean flagSet = BitFlags.hasFlag(this.meetingState.getFlags(), 32);
                boolean videoOn = this.meetingState.isCameraOn()
                        || this.meetingState.isMemberVideoOn(this.meetingState.getFocusVid());
                if (!flagSet && videoOn) {
                    mode = 3;
                } else {
                    mode = 0;
                }
            }
        } catch (Throwable t) {
            // On any failure, the default mode is installed before the error propagates.
            setLayoutMode(0, false);
            throw t;
        }
        // Passing false avoids re-entering layout(), since updateView itself lays out next; an
        // unchanged mode returns without notifying the listener.
        setLayoutMode(mode, false);
    }

    /**
     * Runs on every global layout. It measures against the container's grandparent and the top of
     * a child found by resource id. The strategy receives the shorter side, the longer side and
     * the height below that child. Example: 1080x1920 with the child's top at 1600 calls
     * remeasure(1080, 1920, 320). Without the child the remaining height is 0.
     */
    private void remeasureGrid() {
        try {
            if (this.layoutStrategy == null) {
                return;
            }
            if (this.gridContainer == null) {
                return;
            }
            // Fixed-size strategies never change with the parent's size, so measuring is skipped.
            if (this.layoutStrategy.isFixedSize()) {
                return;
            }
            ViewParent parent = this.gridContainer.getParent().getParent();
            View view = (View) parent;
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view = view.findViewById(2131305154);
            int anchorTop = height;
            if (view != null) {
                anchorTop = view.getTop();
            }
            Logger.d("GridLayoutManager", new Object[] { "measureGridLayoutHeight", Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(anchorTop) });

            boolean changed = this.layoutStrategy.remeasure(Math.min(width, height), Math.max(width, height), height - anchorTop);
            if (changed) {
                // The flag makes updateView force a rebuild, so views get parameters for the new
                // size.
                this.measuring = true;
                updateView();
                this.measuring = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Filtering applies only to special meetings, where selectLayoutMode yields mode 1 (no filter)
     * or mode 4 (entered and video on); any other mode gets no filter.
     */
    private List<FilterFlag> currentFilterFlags() {
        if (isSpecialMeeting()) {
            int mode = this.layoutStrategy.getMode();
            if (mode != 1) {
                if (mode != 4) {
                    return noFilters;
                }
                return enterVideoFilters;
            }
            return singleModeFilters;
        }
        return noFilters;
    }

    private void updateTransitions() {
        LayoutTransition transition;
        transition = this.transitionFactory.getTransition(getLayoutMode());
        if (transition != null) {
            // Removing before adding keeps the listener registered once on the shared transition
            // across repeated updateView calls.
            transition.removeTransitionListener(this.transitionListener);
            transition.addTransitionListener(this.transitionListener);
        }

        if (this.getLayoutMode() == 0) {
            if (this.meetingState.isMultiTalkType()) {
                // Multi-talk in the default mode changes children without animation.
                this.gridContainer.setLayoutTransition(null);
            } else {
                if (transition != this.gridContainer.getLayoutTransition()) {
                    this.gridContainer.setLayoutTransition(transition);
                }
            }
        } else {
            if (transition != this.gridContainer.getLayoutTransition()) {
                this.gridContainer.setLayoutTransition(transition);
            }
        }

    }

    /**
     * Scrolls only when the container's direct parent is a HorizontalScrollView.
     */
    private void scrollToEnd() {
        RelativeLayout container = this.gridContainer;
        if (container == null) {
            return;
        }

        ViewParent parent = container.getParent();
        if (parent == null) {
            return;
        }

        if (!(parent instanceof HorizontalScrollView)) {
            return;
        }

        final HorizontalScrollView scrollView = (HorizontalScrollView) parent;
        // Posting defers the scroll until after the pending layout, so the scroll range includes
        // the newly added items.
        scrollView.post(new Runnable() {
            public void run() {
                try {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                } catch (Exception exception) {
                }
            }
        });
    }

    /**
     * Does the same per-member binding as refreshMemberTags but only for views still enabled, then
     * disables each one. Members without a view throw a NullPointerException, which is caught and
     * logged per member.
     */
    private void disableAllMembers() {
        boolean manyMembers;
        boolean single;
        boolean compact;

        List<WwPvmerge.PVMergeMember> members = getMemberList();
        boolean notSingleLayout = isNotSingleLayout();

        if (memberViews.size() > 9) {
            manyMembers = true;
        } else {
            manyMembers = false;
        }

        if (memberViews.size() == 1) {
            single = true;
        } else {
            single = false;
        }

        Iterator<WwPvmerge.PVMergeMember> iterator = members.iterator();
        while (iterator.hasNext()) {
            WwPvmerge.PVMergeMember member = iterator.next();
            try {
                RelativeLayout memberView = memberViews.get(Long.valueOf(member.vid));
                if (memberView.isEnabled()) {
                    MemberTag memberTag = (MemberTag) memberView.getTag();
                    memberTag.bindMember(member, notSingleLayout);
                    long vid = member.vid;
                    int state = meetingState.getMemberState(member.vid);
                    boolean multiTalk = meetingState.isMultiTalkType();
                    Set<Long> talkingVids = meetingState.getTalkingVids();
                    // Compact styling applies in single layout mode or with more than 9 views.
                    // Example: 10 views in mode 0 give compact true, and 4 views in mode 0 give
                    // false.
                    if (notSingleLayout && !manyMembers) {
                        compact = false;
                    } else {
                        compact = true;
                    }
                    memberTag.updateState(vid, state, multiTalk, talkingVids, compact, single);
                    MemberTagHelper.disable(memberView);
                }

            } catch (Exception e) {
                Logger.t("VoipLayoutViewModel", "disableAll err: ", e.getMessage());
            }
        }

    }

    /**
     * Rebinds each member's tag and state without changing enabled state; members lacking a view
     * fail silently inside the catch.
     */
    private void refreshMemberTags() {
        boolean manyMembers, single, compact;
        List<WwPvmerge.PVMergeMember> members = getMemberList();
        boolean notSingleLayout = isNotSingleLayout();
        if (memberViews.size() > 9) {
            manyMembers = true;
        } else {
            manyMembers = false;
        }

        if (memberViews.size() == 1) {
            single = true;
        } else {
            single = false;
        }


        Iterator<WwPvmerge.PVMergeMember> iterator = members.iterator();

        while (iterator.hasNext()) {
            WwPvmerge.PVMergeMember member = iterator.next();
            try {
                RelativeLayout memberView = memberViews.get(Long.valueOf(member.vid));
                MemberTag memberTag = (MemberTag) memberView.getTag();
                memberTag.bindMember(member, notSingleLayout);

                long vid = member.vid;
                int state = meetingState.getMemberState(member.vid);

                boolean multiTalk = meetingState.isMultiTalkType();
                Set<Long> talkingVids = meetingState.getTalkingVids();
                if (notSingleLayout && !manyMembers) {
                    compact = false;
                } else {
                    compact = true;
                }

                memberTag.updateState(vid, state, multiTalk, talkingVids, compact, single);

            } catch (Exception exception) {
            }
        }
    }

    private boolean isSpecialMeeting() {
        // Type 5 selects the special-meeting behaviour: mode 4, sorted and filtered members, and
        // an order-sensitive rebuild check in updateView.
        return this.meetingState.getType() == 5;
    }

    /**
     * Special meetings use the sorted visible members; otherwise the room's own list is taken,
     * including self when includeSelf is set.
     */
    private List<WwPvmerge.PVMergeMember> getMemberList() {
        List<WwPvmerge.PVMergeMember> list;

        if (isSpecialMeeting()) {
            list = new LinkedList<>();
            Iterator<MeetingMember> iterator = getSortedMembers().iterator();
            while (iterator.hasNext()) {
                MeetingMember meetingMember = iterator.next();
                list.add(meetingMember.member);
            }

        } else {
            list = meetingState.getMembers(this.includeSelf);
        }

        return list;
    }

    /**
     * Members who have entered are always kept. Those not entered are kept only when
     * showNotEntered is set and they are invited or ringing. The result is sorted in place with
     * the admin comparator for admins and the default one otherwise.
     */
    private List<MeetingMember> getSortedMembers() {
        List<MeetingMember> members = this.meetingState.getMeetingMembers();
        ArrayList<MeetingMember> visibleMembers = new ArrayList<>();
        for (MeetingMember meetingMember : members) {
            if (meetingMember.isEntered) {
                visibleMembers.add(meetingMember);
                continue;
            }
            if (MeetingMember.showNotEntered && (meetingMember.isInvited || meetingMember.isRinging)) {
                visibleMembers.add(meetingMember);
            }
        }

        Comparator<MeetingMember> comparator;
        ArrayList<MeetingMember> membersToSort = visibleMembers;
        if (this.meetingState.isAdmin()) {
            comparator = MeetingMember.ADMIN_COMPARATOR;
        } else {
            comparator = MeetingMember.DEFAULT_COMPARATOR;
        }

        Collections.sort(membersToSort, comparator);
        return visibleMembers;
    }

    /**
     * True for every mode except 1.
     */
    private boolean isNotSingleLayout() {
        if (this.layoutStrategy.getMode() != 1) {
            return true;
        }
        return false;
    }

    /**
     * Removes children of the grid and foreground layers that are not values of memberViews.
     * Placeholders never are, so they are removed on each attach and re-created as needed.
     */
    private void removeStaleViews() {
        int foregroundCount;
        boolean unbindHost;
        ArrayList<View> staleViews = new ArrayList<>();

        // 找出来，删掉旧的，布局中没有的成员View
        int childCount = this.gridContainer.getChildCount();
        // Stale views are collected first and removed afterwards, so child indices do not shift
        // during the scan.
        for (int i = 0; i < childCount; i++) {
            View view = this.gridContainer.getChildAt(i);
            if (!this.memberViews.containsValue(view)) {
                staleViews.add(view);
            }
        }

        if (null != this.foregroundLayer) {
            foregroundCount = this.foregroundLayer.getChildCount();
            for (int i = 0; i < foregroundCount; i++) {
                View view = this.foregroundLayer.getChildAt(i);
                if (!this.memberViews.containsValue(view)) {
                    staleViews.add(view);
                }
            }

        }

        int gridCount = this.layoutStrategy.getGridCount(this.memberViews.size());

        // The host unbinds stale views only outside multi-talk when the strategy gives a single
        // grid cell.
        if (!this.meetingState.isMultiTalkType() && gridCount == 1) {
            unbindHost = true;
        } else {
            unbindHost = false;
        }

        for (View view : staleViews) {
            if (unbindHost) {
                this.layoutHost.unbind(view);
            }
            this.gridContainer.removeView(view);
            // removeView is called on both layers, which covers whichever one holds the view.
            if (null != this.foregroundLayer) {
                this.foregroundLayer.removeView(view);
            }
        }
    }

    /**
     * 带前景层的Layout处理
     */
    private void attachGridEntries() {
        // Without a foreground layer, everything goes to the grid container through
        // attachGridViews.
        if (null == this.foregroundLayer) {
            attachGridViews();
            return;
        }

        int size = layoutStrategy.getGridCount(memberViews.size());
        // 删除过期的内容
        removeStaleViews();

        // One parameter object per cell is requested for the member ids in map order; cells are
        // consumed one per member, so fewer parameters than members hits the IndexOutOfBounds
        // branch and leaves later members unattached.
        RelativeLayout.LayoutParams[] gridParams = layoutStrategy.createGridParams(gridContainer, size, Longs.toArray(this.memberViews.keySet()));

        if (null == gridParams || size <= 0) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout null gridParams, size:", size);
            return;
        }

        int gridIndex = 0;
        try {
            // 对未Attach的成员进行放置

            Iterator<Map.Entry<Long, RelativeLayout>> iterator = this.memberViews.entrySet().iterator();

            // No placeholders are added on this path; cells beyond the member count stay empty.
            while (iterator.hasNext()) {
                Map.Entry<Long, RelativeLayout> entry = iterator.next();
                Long memberVid = entry.getKey();
                View view = entry.getValue();

                // For each vid and cell index, the strategy chooses either the grid container or
                // the foreground layer as the target.
                ViewGroup parent = (ViewGroup) view.getParent();
                // 先算所在的Layout，决定添加到哪一个上
                RelativeLayout targetContainer = layoutStrategy.selectContainer(
                        memberVid.longValue(),
                        gridIndex,
                        new RelativeLayout[]{this.gridContainer, foregroundLayer});

                // A view with no parent is added; one under the wrong layer is detached and
                // re-added; one already in place just gets new parameters and is brought to the
                // front.
                if (parent == null) {
                    // 在布局中，但未加入到Layout中的，添加进去
                    targetContainer.addView(view, gridParams[gridIndex++]);
                } else if (targetContainer != parent) {
                    // Parent不一致，移到正确的地方
                    ViewBinder.detach(view);
                    targetContainer.addView(view, gridParams[gridIndex++]);
                } else {
                    // 已经在正确的位置，重设LayoutParams
                    view.setLayoutParams(gridParams[gridIndex++]);
                    // 置顶，让新的内容显示出来
                    view.bringToFront();
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout bad gridParams: ", gridIndex, gridParams.length, size);
            return;
        } catch (NullPointerException nullPointerException) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout null: ", gridIndex, gridParams.length, size, nullPointerException);
            throw nullPointerException;
        }
    }

    /**
     * 添加网格视图
     */
    private void attachGridViews() {
        // The strategy's cell count can exceed the member count, and the remaining cells are
        // filled with placeholder views below.
        int size = layoutStrategy.getGridCount(memberViews.size());
        // 删除过期的内容
        removeStaleViews();

        // An empty member map combined with a cell count of 0 leads to the early return below
        // without attaching anything.
        RelativeLayout.LayoutParams[] gridParams = layoutStrategy.createGridParams(gridContainer, size, Longs.toArray(this.memberViews.keySet()));

        if (null == gridParams || size <= 0) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout null gridParams, size:", size);
            return;
        }

        int gridIndex = 0;
        try {
            // 对未Attach的成员进行放置
            Iterator<RelativeLayout> iterator = memberViews.values().iterator();

            // Views are placed in map order, so the first vid passed to applyLayout takes cell 0.
            while (iterator.hasNext()) {
                View view = iterator.next();
                ViewParent parent = view.getParent();
                if (null == parent) {
                    // 在布局中，但未加入到Layout中的，添加进去
                    gridContainer.addView(view, gridParams[gridIndex++]);
                } else if (this.gridContainer != parent) {
                    // Parent不一致，移到正确的地方
                    ViewBinder.removeFromParent(view);
                    gridContainer.addView(view, gridParams[gridIndex++]);
                } else {
                    // 已经在正确的位置，重设LayoutParams
                    view.setLayoutParams(gridParams[gridIndex++]);
                    // 置顶，让新的内容显示出来
                    view.bringToFront();
                }
            }

            // When members fill every cell, no placeholder is needed.
            if (gridIndex >= size) {
                return;
            }

            // 对剩下的空白位置补上占位背景View
            int childCount = this.gridContainer.getChildCount();
            // Stale placeholders were already removed, so the child count here equals the attached
            // members. Example: 3 members and 4 cells add one placeholder using cell parameters 3
            // and colour index 3.
            while (childCount < size) {
                View placeholder = createPlaceholderView(childCount);
                gridContainer.addView(placeholder, gridParams[gridIndex++]);
                childCount++;
            }
        } catch (IndexOutOfBoundsException e) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout bad gridParams: ", gridIndex, gridParams.length, size);
            return;
        } catch (NullPointerException nullPointerException) {
            Logger.e("VoipLayoutViewModel", "inflateGridLayout null: ", gridIndex, gridParams.length, size, nullPointerException);
            throw nullPointerException;
        }

    }

    /**
     * Resets includeSelf, makes this object track children being added or removed, and forces a
     * full rebuild through updateView.
     */
    private void layout() {
        if (gridContainer == null) {
            return;
        }
        this.includeSelf = true;
        // With this listener set, every child added or removed is marked attached or detached
        // through ViewUtils.
        this.gridContainer.setOnHierarchyChangeListener(this);

        needRebuild = true;
        updateView();
    }


    /**
     * For special meetings, the sorted members are filtered by the current flags and their order
     * is kept. Otherwise the room computes the vids, with order kept when screen sharing in a
     * share fragment or when the grid strategy is active; the previous vid set is passed to that
     * computation.
     */
    private long[] getVisibleVids(Set<Long> set) {
        long[] array;

        if (isSpecialMeeting()) {
            List<MeetingMember> meetingMembers = getSortedMembers();
            ArrayList<Long> visibleVids = new ArrayList<>();
            List<FilterFlag> filters = currentFilterFlags();
            boolean onlyEntered = filters.contains(FilterFlag.ENTER);
            boolean onlyVideoOn = filters.contains(FilterFlag.MEETING_VIDOE);
            for (MeetingMember next : meetingMembers) {
                if ((!onlyEntered || next.isEntered) && (!onlyVideoOn || next.isVideoOn)) {
                    visibleVids.add(Long.valueOf(next.member.vid));
                }
            }
            return Longs.toArray(visibleVids);
        }
        VoipCallState controller = VoipCallActivity.providerFor(gridContainer.getContext());
        Class callFragmentClass = controller.getCallFragmentClass();
        boolean keepOrder = controller.isShareFragment(callFragmentClass) && meetingState.isScreenSharing() || (this.layoutStrategy instanceof GridStrategy);
        array = meetingState.getLayoutVids(this.includeSelf, keepOrder, set);

        return array;
    }

    public void setModeListener(LayoutModeListener modeListener) {
        this.modeListener = modeListener;
    }

    /**
     * Returns early when the requested mode is already active. Otherwise it builds the matching
     * strategy: 1 grid, 2 share, 3 video, 4 special meeting, and any other value default. The
     * listener is told the new strategy's own mode, and a full layout runs only when
     * requestInvalidate is true.
     */
    @Deprecated
    public void setLayoutMode(int layoutMode, boolean requestInvalidate) {

        if (this.layoutStrategy != null && this.layoutStrategy.getMode() == layoutMode) {
            return;
        }

        if (1 == layoutMode) {
            // The grid strategy takes its maximum size from TextFormatter and reads member data
            // from the meeting state.
            this.layoutStrategy = new GridStrategy(TextFormatter.getVoipMaxSize(), this.meetingState);
        } else if (2 == layoutMode) {
            this.layoutStrategy = new ShareLayoutStrategy();
        } else if (3 == layoutMode) {
            this.layoutStrategy = new VideoLayoutStrategy();
        } else if (4 == layoutMode) {
            this.layoutStrategy = new SpecialMeetingLayoutStrategy();
        } else {
            this.layoutStrategy = new DefaultLayoutStrategy();
        }

        LayoutModeListener listener = this.modeListener;

        if (null != listener) {
            listener.onLayoutModeChanged(this.layoutStrategy.getMode());
        }

        if (requestInvalidate) {
            layout();
        }

    }

    /**
     * Accepts only a RelativeLayout; any other view type throws ClassCastException at the cast.
     */
    @Override
    public void bindView(View view) {
        bindContainer((RelativeLayout) view);
    }

    /**
     * A different container clears memberViews, so every member view is recreated for it. The
     * global layout listener moves from the old container to the new one, and a fixed-size
     * strategy gets no listener.
     */
    public void bindContainer(RelativeLayout container) {
        if (container != this.gridContainer) {
            this.memberViews.clear();
        }

        // Clear old listener
        if (null != this.gridContainer && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // removeOnGlobalLayoutListener exists only from Jelly Bean onward, hence the version
            // check.
            this.gridContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this.globalLayoutListener);
        }

        // With no strategy yet, the listener is added anyway, so the first measurement can still
        // happen.
        if (null == this.layoutStrategy || !this.layoutStrategy.isFixedSize()) {
            // Add new listener
            container.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
        }

        // The container is stored before the foreground lookup and layout(), because both read it.
        this.gridContainer = container;
        removeStaleForeground((View) container.getParent());
        findForegroundLayer((View) container.getParent());

        layout();

    }

    /**
     * Sends video events to every current renderer; a Throwable from any renderer ends the loop
     * and is swallowed.
     */
    public void dispatchVideoEvent(VoipEvent voipEvent) {
        try {
            Iterator<CloudVoipRenderer> presenterIterator = this.memberPresenters.values().iterator();
            while (presenterIterator.hasNext()) {
                presenterIterator.next().onVoipEvent(voipEvent);
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Reports 0 while no strategy exists.
     */
    public int getLayoutMode() {
        int ret;
        if (null == this.layoutStrategy) {
            ret = 0;
        } else {
            ret = this.layoutStrategy.getMode();
        }
        return ret;
    }

    public boolean isSingleLayout() {
        return getLayoutMode() == 1;
    }

    public void onChildViewAdded(View parent, View child) {
        ViewUtils.setAttached(child, true, false);
    }

    public void onChildViewRemoved(View parent, View child) {
        ViewUtils.setAttached(child, false, true);
    }

    /**
     * Talk-state events run a full updateView, while video events only reach renderers; an event
     * in both sets does both.
     */
    @Override
    public void onVoipEvent(VoipEvent voipEvent) {
        if (VoipEvent.STATE_ROOM_MEMBER_TALK_SET.contains(voipEvent)) {
            updateView();
        }
        if (VoipEvent.STATE_ROOM_VIDEO_SET.contains(voipEvent)) {
            dispatchVideoEvent(voipEvent);
        }
    }

    /**
     * Does nothing until a container is bound. Each call chooses a mode, sets the transition,
     * computes the visible vids and rebuilds when needed. It then rebinds renderers and refreshes
     * tags whether or not a rebuild happened.
     */
    public void updateView() {
        if (gridContainer == null) {
            return;
        }

        selectLayoutMode();

        updateTransitions();

        // This is the key view of the current map. applyLayout assigns a new map and leaves this
        // one untouched, so the size check further down still sees the previous count.
        Set<Long> prevVids = memberViews.keySet();
        // 成员列表
        long[] curVids = getVisibleVids(prevVids);

        // 判断最终是否重建 Layout
        if (measuring || this.layoutStrategy.needsRebuild(curVids)) {
            // A rebuild is forced while remeasuring or when the strategy asks for one.
            needRebuild = true;
        } else {
            boolean rebuild = curVids.length != prevVids.size();

            int count = 0;

            boolean specail = isSpecialMeeting();

            // 数量相同时：特殊会议要求顺序一致，其它只要求成员一致
            if (!rebuild) {
                // With equal counts, special meetings rebuild when the order changes, and others
                // only when the membership changes. Example: previous [A, B, C] and current [B, A,
                // C] rebuild for a special meeting but not otherwise.
                if (specail) {
                    if (curVids.length == prevVids.size()) {
                        for (long key : prevVids) {
                            if (curVids[count] != key) {
                                rebuild = true;
                                break;
                            }
                            count++;
                        }
                    }
                } else {
                    if (curVids.length == prevVids.size()) {
                        for (count = 0; count != curVids.length; count++) {
                            long vid = curVids[count];
                            if (!prevVids.contains(vid)) {
                                rebuild = true;
                                break;
                            }
                        }
                    }
                }
            }
            needRebuild = rebuild;
        }

        // After a rebuild, the grid strategy scrolls to the end when members were added, so the
        // new items are visible.
        if (this.needRebuild) {

            // 更新布局及绑定
            applyLayout(curVids);

            // 需要展示新的成员item，页面拉到最后
            if (prevVids.size() < curVids.length && this.layoutStrategy instanceof GridStrategy) {
                scrollToEnd();
            }
        }

        // 更新V层的绑定
        updatePresenters(curVids);

        // When the room reports every member disabled, tags are refreshed and each enabled view is
        // then disabled.
        if (this.meetingState.isAllDisabled()) {
            disableAllMembers();
        } else {
            refreshMemberTags();
        }

    }

    /**
     * Receives the mode reported by the strategy that setLayoutMode just installed.
     */
    public interface LayoutModeListener {
        void onLayoutModeChanged(int mode);
    }
}
