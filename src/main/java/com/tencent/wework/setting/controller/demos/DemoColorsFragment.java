package com.tencent.wework.setting.controller.demos;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.setting.controller.debugswitch.demos.DemoBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

import unnamed.ListItem;
import unnamed.ResourceUtil;
import unnamed.ColorUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ItemAdapter;
import unnamed.ViewHolder;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.RadixUtil;
import unnamed.StringUtil;
import kotlin.Unit;
import unnamed.UnsignedUtil;
import unnamed.ViewUtils;

/**
 * Demo page showing the palette colors as a grid of swatches.
 */
@Keep
public final class DemoColorsFragment extends DemoBaseFragment {
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    /**
     * This returns the layout resource used as the page's base content. initView looks up the grid
     * inside it.
     */
    public int baseContentLayout() {
        return 2131493863;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The cache is never created here, so this can be null. Clearing then does nothing.
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void initView() {
        super .initView();
        View view = findViewById(2131297965);
        // If the id does not resolve to a RecyclerView, the view becomes null. The layout manager
        // and adapter setup below are then skipped, and the page shows only the background.
        if (!(view instanceof RecyclerView)) {
            view = null;
        }
        RecyclerView rvColorSwatches = (RecyclerView) view;
        View baseContentView = getBaseContentView();
        if (baseContentView != null) {
            // The background is set only when the base content view exists. It is independent of
            // whether the grid was found.
            baseContentView.setBackgroundColor(ResourceUtil.getColor(2131101760));
            Unit unit = Unit.INSTANCE;
        }
        if (rvColorSwatches != null) {
            // The grid has two columns. SingleSpanSizeLookup gives every position one span, so
            // items fill rows of two, left to right and top to bottom.
            RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new SingleSpanSizeLookup());
            Unit unit2 = Unit.INSTANCE;
            rvColorSwatches.setLayoutManager(manager);
        }
        if (rvColorSwatches != null) {
            ItemAdapter adapter = new ItemAdapter();
            // The order of this list is the order on screen; resource ids do not decide it. BK100
            // uses an id that sits between BK10 and BK20, yet it shows after BK98. Each label
            // starts with the swatch code. An optional usage note follows after a newline.
            List items = (List) new ArrayList();
            ColorSwatchItem colorSwatchItem0 = new ColorSwatchItem();
            colorSwatchItem0.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099648)), "BK0\n纯黑"));
            Unit unit = Unit.INSTANCE;
            items.add(colorSwatchItem0);
            ColorSwatchItem colorSwatchItem01 = new ColorSwatchItem();
            colorSwatchItem01.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099649)), "BK10"));
            Unit unit3 = Unit.INSTANCE;
            items.add(colorSwatchItem01);
            ColorSwatchItem colorSwatchItem02 = new ColorSwatchItem();
            colorSwatchItem02.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099651)), "BK20\n大号加粗字体；工作台9宫格应用"));
            Unit unit5 = Unit.INSTANCE;
            items.add(colorSwatchItem02);
            ColorSwatchItem colorSwatchItem03 = new ColorSwatchItem();
            colorSwatchItem03.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099652)), "BK30"));
            Unit unit7 = Unit.INSTANCE;
            items.add(colorSwatchItem03);
            ColorSwatchItem colorSwatchItem04 = new ColorSwatchItem();
            colorSwatchItem04.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099653)), "BK40\n电脑登录状态，日程"));
            Unit unit9 = Unit.INSTANCE;
            items.add(colorSwatchItem04);
            ColorSwatchItem colorSwatchItem05 = new ColorSwatchItem();
            colorSwatchItem05.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099654)), "BK45\n群聊个人名称"));
            Unit unit11 = Unit.INSTANCE;
            items.add(colorSwatchItem05);
            ColorSwatchItem colorSwatchItem06 = new ColorSwatchItem();
            colorSwatchItem06.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099655)), "BK50\n名片公司名、个人信息"));
            Unit unit13 = Unit.INSTANCE;
            items.add(colorSwatchItem06);
            ColorSwatchItem colorSwatchItem07 = new ColorSwatchItem();
            colorSwatchItem07.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099656)), "BK55"));
            Unit unit15 = Unit.INSTANCE;
            items.add(colorSwatchItem07);
            ColorSwatchItem colorSwatchItem08 = new ColorSwatchItem();
            colorSwatchItem08.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099657)), "BK60\n聊天首页内容；搜索；cell标题；工作台标题；+附件栏；文件的描述；文件角标"));
            Unit unit17 = Unit.INSTANCE;
            items.add(colorSwatchItem08);
            ColorSwatchItem colorSwatchItem09 = new ColorSwatchItem();
            colorSwatchItem09.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099658)), "BK70\n聊天时间，评论数等小字"));
            Unit unit19 = Unit.INSTANCE;
            items.add(colorSwatchItem09);
            ColorSwatchItem colorSwatchItem010 = new ColorSwatchItem();
            colorSwatchItem010.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099659)), "BK75"));
            Unit unit21 = Unit.INSTANCE;
            items.add(colorSwatchItem010);
            ColorSwatchItem colorSwatchItem011 = new ColorSwatchItem();
            colorSwatchItem011.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099660)), "BK80"));
            Unit unit23 = Unit.INSTANCE;
            items.add(colorSwatchItem011);
            ColorSwatchItem colorSwatchItem012 = new ColorSwatchItem();
            colorSwatchItem012.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099661)), "BK85\n通用分割线颜色，同事吧 placeholder"));
            Unit unit25 = Unit.INSTANCE;
            items.add(colorSwatchItem012);
            ColorSwatchItem colorSwatchItem013 = new ColorSwatchItem();
            colorSwatchItem013.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099662)), "BK90\n通用分割线颜色"));
            Unit unit27 = Unit.INSTANCE;
            items.add(colorSwatchItem013);
            ColorSwatchItem colorSwatchItem014 = new ColorSwatchItem();
            colorSwatchItem014.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099663)), "BK93\n浅色分割线，工作台上应用的分割线"));
            Unit unit29 = Unit.INSTANCE;
            items.add(colorSwatchItem014);
            ColorSwatchItem colorSwatchItem015 = new ColorSwatchItem();
            colorSwatchItem015.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099664)), "BK95\n灰色背景，通用背景色"));
            Unit unit31 = Unit.INSTANCE;
            items.add(colorSwatchItem015);
            ColorSwatchItem colorSwatchItem016 = new ColorSwatchItem();
            colorSwatchItem016.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099665)), "BK98\n白色背景上的灰色卡片"));
            Unit unit33 = Unit.INSTANCE;
            items.add(colorSwatchItem016);
            ColorSwatchItem colorSwatchItem017 = new ColorSwatchItem();
            colorSwatchItem017.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099650)), "BK100\n纯白"));
            Unit unit35 = Unit.INSTANCE;
            items.add(colorSwatchItem017);
            ColorSwatchItem colorSwatchItem018 = new ColorSwatchItem();
            colorSwatchItem018.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099666)), "BU01\n蓝色文字"));
            Unit unit37 = Unit.INSTANCE;
            items.add(colorSwatchItem018);
            ColorSwatchItem colorSwatchItem019 = new ColorSwatchItem();
            colorSwatchItem019.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099667)), "BU02\nLink"));
            Unit unit39 = Unit.INSTANCE;
            items.add(colorSwatchItem019);
            ColorSwatchItem colorSwatchItem020 = new ColorSwatchItem();
            colorSwatchItem020.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099668)), "BU03\n按钮颜色"));
            Unit unit41 = Unit.INSTANCE;
            items.add(colorSwatchItem020);
            ColorSwatchItem colorSwatchItem021 = new ColorSwatchItem();
            colorSwatchItem021.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099669)), "BU04\n品牌色"));
            Unit unit43 = Unit.INSTANCE;
            items.add(colorSwatchItem021);
            ColorSwatchItem colorSwatchItem022 = new ColorSwatchItem();
            colorSwatchItem022.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099670)), "BU05\n外部群Tag"));
            Unit unit45 = Unit.INSTANCE;
            items.add(colorSwatchItem022);
            ColorSwatchItem colorSwatchItem023 = new ColorSwatchItem();
            colorSwatchItem023.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099671)), "BU06\n审批图标"));
            Unit unit47 = Unit.INSTANCE;
            items.add(colorSwatchItem023);
            ColorSwatchItem colorSwatchItem024 = new ColorSwatchItem();
            colorSwatchItem024.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099672)), "BU07\n蓝色Bar,插图浅色部分"));
            Unit unit49 = Unit.INSTANCE;
            items.add(colorSwatchItem024);
            ColorSwatchItem colorSwatchItem025 = new ColorSwatchItem();
            colorSwatchItem025.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099673)), "BU08"));
            Unit unit51 = Unit.INSTANCE;
            items.add(colorSwatchItem025);
            ColorSwatchItem colorSwatchItem026 = new ColorSwatchItem();
            colorSwatchItem026.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099674)), "BU09"));
            Unit unit53 = Unit.INSTANCE;
            items.add(colorSwatchItem026);
            ColorSwatchItem colorSwatchItem027 = new ColorSwatchItem();
            colorSwatchItem027.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099675)), "BU10\n导航栏颜色"));
            Unit unit55 = Unit.INSTANCE;
            items.add(colorSwatchItem027);
            ColorSwatchItem colorSwatchItem028 = new ColorSwatchItem();
            colorSwatchItem028.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099676)), "BU11\nProfile Link颜色"));
            Unit unit57 = Unit.INSTANCE;
            items.add(colorSwatchItem028);
            ColorSwatchItem colorSwatchItem029 = new ColorSwatchItem();
            colorSwatchItem029.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099677)), "BU12"));
            Unit unit59 = Unit.INSTANCE;
            items.add(colorSwatchItem029);
            ColorSwatchItem colorSwatchItem030 = new ColorSwatchItem();
            colorSwatchItem030.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099784)), "RD01"));
            Unit unit61 = Unit.INSTANCE;
            items.add(colorSwatchItem030);
            ColorSwatchItem colorSwatchItem031 = new ColorSwatchItem();
            colorSwatchItem031.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099785)), "RD02"));
            Unit unit63 = Unit.INSTANCE;
            items.add(colorSwatchItem031);
            ColorSwatchItem colorSwatchItem032 = new ColorSwatchItem();
            colorSwatchItem032.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099786)), "RD03\n红色未读数"));
            Unit unit65 = Unit.INSTANCE;
            items.add(colorSwatchItem032);
            ColorSwatchItem colorSwatchItem033 = new ColorSwatchItem();
            colorSwatchItem033.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099787)), "RD04\n红色文字操作"));
            Unit unit67 = Unit.INSTANCE;
            items.add(colorSwatchItem033);
            ColorSwatchItem colorSwatchItem034 = new ColorSwatchItem();
            colorSwatchItem034.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099788)), "RD05"));
            Unit unit69 = Unit.INSTANCE;
            items.add(colorSwatchItem034);
            ColorSwatchItem colorSwatchItem035 = new ColorSwatchItem();
            colorSwatchItem035.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099789)), "RD06\n红色Bar背景"));
            Unit unit71 = Unit.INSTANCE;
            items.add(colorSwatchItem035);
            ColorSwatchItem colorSwatchItem036 = new ColorSwatchItem();
            colorSwatchItem036.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099722)), "GN01\n@微信"));
            Unit unit73 = Unit.INSTANCE;
            items.add(colorSwatchItem036);
            ColorSwatchItem colorSwatchItem037 = new ColorSwatchItem();
            colorSwatchItem037.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099723)), "GN02"));
            Unit unit75 = Unit.INSTANCE;
            items.add(colorSwatchItem037);
            ColorSwatchItem colorSwatchItem038 = new ColorSwatchItem();
            colorSwatchItem038.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099724)), "GN03\n审批图标"));
            Unit unit77 = Unit.INSTANCE;
            items.add(colorSwatchItem038);
            ColorSwatchItem colorSwatchItem039 = new ColorSwatchItem();
            colorSwatchItem039.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099802)), "YE01\n外企业"));
            Unit unit79 = Unit.INSTANCE;
            items.add(colorSwatchItem039);
            ColorSwatchItem colorSwatchItem040 = new ColorSwatchItem();
            colorSwatchItem040.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099803)), "YE02\n审批图标"));
            Unit unit81 = Unit.INSTANCE;
            items.add(colorSwatchItem040);
            ColorSwatchItem colorSwatchItem041 = new ColorSwatchItem();
            colorSwatchItem041.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099804)), "YE03"));
            Unit unit83 = Unit.INSTANCE;
            items.add(colorSwatchItem041);
            ColorSwatchItem colorSwatchItem042 = new ColorSwatchItem();
            colorSwatchItem042.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099805)), "YE04"));
            Unit unit85 = Unit.INSTANCE;
            items.add(colorSwatchItem042);
            ColorSwatchItem colorSwatchItem043 = new ColorSwatchItem();
            colorSwatchItem043.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099806)), "YE05"));
            Unit unit87 = Unit.INSTANCE;
            items.add(colorSwatchItem043);
            ColorSwatchItem colorSwatchItem044 = new ColorSwatchItem();
            colorSwatchItem044.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099807)), "YE06"));
            Unit unit89 = Unit.INSTANCE;
            items.add(colorSwatchItem044);
            ColorSwatchItem colorSwatchItem045 = new ColorSwatchItem();
            colorSwatchItem045.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099808)), "YE07"));
            Unit unit91 = Unit.INSTANCE;
            items.add(colorSwatchItem045);
            Unit unit92 = Unit.INSTANCE;
            // The data is bound to the adapter before the adapter is attached, so the first layout
            // already sees all items.
            adapter.bindData(items);
            Unit unit93 = Unit.INSTANCE;
            rvColorSwatches.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view lookups when the view is destroyed keeps no references to views
        // from the destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    /**
     * Each item holds a pair of a resolved ARGB color and its label text. It renders as one
     * centered TextView swatch.
     */
    @Keep
    static final class ColorSwatchItem extends ListItem<Pair<? extends Integer, ? extends String>> {
        public ColorSwatchItem() {
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> aHead, ListItem<?> aMe, ListItem<?> aNext) {
            View view;
            TextView swatchView;
            if (holder != null) {
                view = holder.itemView;
            } else {
                view = null;
            }
            if (view instanceof TextView) {
                swatchView = (TextView) view;
            } else {
                swatchView = null;
            }
            // The data is read from aMe, not from this. If aMe is not a ColorSwatchItem, both
            // color and label fall back to their defaults. If the holder is null or its view is
            // not a TextView, every view call is skipped, but the reverse color is still computed
            // and logged.
            if (!(aMe instanceof ColorSwatchItem)) {
                aMe = null;
            }
            ColorSwatchItem colorSwatchItem = (ColorSwatchItem) aMe;
            Pair<? extends Integer, ? extends String> data = colorSwatchItem != null ? colorSwatchItem.data : null;
            Integer first = data != null ? data.getFirst() : null;
            // With no pair, or no color in it, the swatch falls back to 4278190080, which is
            // 0xFF000000, opaque black. Narrowed to int it is -16777216, the same ARGB bits.
            int color = first != null ? first : (int) 4278190080L;
            if (swatchView != null) {
                swatchView.setBackgroundColor(color);
            }
            if (swatchView != null) {
                String second = data != null ? data.getSecond() : null;
                if (second == null) {
                    second = "";
                }
                // The color is widened as unsigned before hex conversion so an opaque color prints
                // as bits rather than as a negative number. For example, -16777216 becomes
                // 4278190080 and prints as ff000000, so the text starts "#ff000000". The pair's
                // label follows, and a missing label becomes "".
                swatchView.setText('#' + RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(color), 16) + StringUtil.getEmpty() + second);
            }
            // The text color is derived from the swatch's own color through ColorUtil.reverse
            // rather than fixed. Each swatch's label is drawn in a color computed from that
            // background.
            int reverseColor = ColorUtil.reverse(color);
            // This logs both colors in hex on every bind, so scrolling the grid repeats the log
            // lines.
            Logger.debug("DemoColorsFragment", new Object[]{"color", RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(color), 16),
                    "reverseColor", RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(reverseColor), 16)});
            if (swatchView != null) {
                swatchView.setTextColor(reverseColor);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup aParent, int viewType) {
            // The row view is inflated from this layout. It is used as a TextView only if it is
            // one; otherwise the setters below are skipped.
            View view = ItemAdapter.inflate(aParent, 2131493876);
            View textViewOrNull = view;
            if (!(view instanceof TextView)) {
                textViewOrNull = null;
            }
            TextView swatch = (TextView) textViewOrNull;
            if (swatch != null) {
                // The code and label sit in the middle of the swatch.
                swatch.setGravity(Gravity.CENTER);
            }
            if (swatch != null) {
                // The minimum size of 100dp on both sides keeps short labels from shrinking the
                // swatch. Long labels can still make it grow.
                swatch.setMinHeight(ResourceUtil.dp(100.0f));
            }
            if (swatch != null) {
                swatch.setMinWidth(ResourceUtil.dp(100.0f));
            }
            TextView textView = swatch;
            // The same 5dp padding applies to all four sides.
            int dp = ResourceUtil.dp(5.0f);
            ViewUtils.setPadding(textView, dp, dp, dp, dp);
            return new ViewHolder(textView, viewType);
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Keep
    public static final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * Every position takes exactly one span. This keeps the two-column grid uniform whatever
         * the label length.
         */
        SingleSpanSizeLookup() {
        }

        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }
}
