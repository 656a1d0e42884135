/*
 * Builds a debug demo screen that shows the app's palette colors as a two-column grid of swatches.
 * initView finds the RecyclerView and gives it a two-span GridLayoutManager whose lookup puts each
 * item in one span. It then fills an ItemAdapter with ColorSwatchItem entries, each holding a Pair
 * of a resolved color int and a text label. When a row is bound, ColorSwatchItem paints its
 * TextView with the color, writes the hex code and label, and sets the text color to
 * ColorUtil.reverse of that color. onDestroyView clears the view lookup cache after the base class
 * has torn down its views.
 */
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
import unnamed.UnsignedUtil;
import unnamed.ViewUtils;

/**
 * Demo page showing the palette colors as a grid of swatches.
 */
@Keep
public final class DemoColorsFragment extends DemoBaseFragment {
    /**
     * Shared Companion instance, built through the marker constructor; it declares no members of
     * its own.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * View lookup cache; it stays null until something assigns it, so every use must check for
     * null first.
     */
    private HashMap _$_findViewCache;

    /**
     * Layout resource id the base fragment asks for as this page's content area.
     */
    public int baseContentLayout() {
        return 2131493863;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // The field is read once into a local; a null map means there is nothing cached, so the
        // method returns without doing anything.
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void initView() {
        // The base setup runs first, and the view lookups below act on whatever views exist after
        // it.
        super .initView();
        View view = findViewById(2131297965);
        // A missing view and a view of another type both become null, so each later step is
        // skipped instead of throwing ClassCastException.
        if (!(view instanceof RecyclerView)) {
            view = null;
        }
        RecyclerView rvColorSwatches = (RecyclerView) view;
        View baseContentView = getBaseContentView();
        if (baseContentView != null) {
            // The page background is set only when the base content view exists; the swatch grid
            // is set up independently of it.
            baseContentView.setBackgroundColor(ResourceUtil.getColor(2131101760));
        }
        if (rvColorSwatches != null) {
            // Two spans per row; with the span lookup below, each swatch fills half a row.
            RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
            GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Every position takes one of the two spans, so the 46 swatches added below fill 23
            // rows.
            gridManager.setSpanSizeLookup(new SingleSpanSizeLookup());
            rvColorSwatches.setLayoutManager(manager);
        }
        // A second null check guards adapter setup, so a missing RecyclerView leaves the screen
        // without a list rather than crashing.
        if (rvColorSwatches != null) {
            ItemAdapter adapter = new ItemAdapter();
            // The grid shows items in insertion order: the BK grays first, then the BU, RD, GN and
            // YE groups.
            List items = (List) new ArrayList();
            ColorSwatchItem bk0Swatch = new ColorSwatchItem();
            // Each Pair holds the color int resolved at this moment and a label; text after a
            // newline appears under the code as a usage note.
            bk0Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099648)), "BK0\n纯黑"));
            items.add(bk0Swatch);
            ColorSwatchItem bk10Swatch = new ColorSwatchItem();
            bk10Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099649)), "BK10"));
            items.add(bk10Swatch);
            ColorSwatchItem bk20Swatch = new ColorSwatchItem();
            bk20Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099651)), "BK20\n大号加粗字体；工作台9宫格应用"));
            items.add(bk20Swatch);
            ColorSwatchItem bk30Swatch = new ColorSwatchItem();
            bk30Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099652)), "BK30"));
            items.add(bk30Swatch);
            ColorSwatchItem bk40Swatch = new ColorSwatchItem();
            bk40Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099653)), "BK40\n电脑登录状态，日程"));
            items.add(bk40Swatch);
            ColorSwatchItem bk45Swatch = new ColorSwatchItem();
            bk45Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099654)), "BK45\n群聊个人名称"));
            items.add(bk45Swatch);
            ColorSwatchItem bk50Swatch = new ColorSwatchItem();
            bk50Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099655)), "BK50\n名片公司名、个人信息"));
            items.add(bk50Swatch);
            ColorSwatchItem bk55Swatch = new ColorSwatchItem();
            bk55Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099656)), "BK55"));
            items.add(bk55Swatch);
            ColorSwatchItem bk60Swatch = new ColorSwatchItem();
            bk60Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099657)), "BK60\n聊天首页内容；搜索；cell标题；工作台标题；+附件栏；文件的描述；文件角标"));
            items.add(bk60Swatch);
            ColorSwatchItem bk70Swatch = new ColorSwatchItem();
            bk70Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099658)), "BK70\n聊天时间，评论数等小字"));
            items.add(bk70Swatch);
            ColorSwatchItem bk75Swatch = new ColorSwatchItem();
            bk75Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099659)), "BK75"));
            items.add(bk75Swatch);
            ColorSwatchItem bk80Swatch = new ColorSwatchItem();
            bk80Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099660)), "BK80"));
            items.add(bk80Swatch);
            ColorSwatchItem bk85Swatch = new ColorSwatchItem();
            bk85Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099661)), "BK85\n通用分割线颜色，同事吧 placeholder"));
            items.add(bk85Swatch);
            ColorSwatchItem bk90Swatch = new ColorSwatchItem();
            bk90Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099662)), "BK90\n通用分割线颜色"));
            items.add(bk90Swatch);
            ColorSwatchItem bk93Swatch = new ColorSwatchItem();
            bk93Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099663)), "BK93\n浅色分割线，工作台上应用的分割线"));
            items.add(bk93Swatch);
            ColorSwatchItem bk95Swatch = new ColorSwatchItem();
            bk95Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099664)), "BK95\n灰色背景，通用背景色"));
            items.add(bk95Swatch);
            ColorSwatchItem bk98Swatch = new ColorSwatchItem();
            bk98Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099665)), "BK98\n白色背景上的灰色卡片"));
            items.add(bk98Swatch);
            ColorSwatchItem bk100Swatch = new ColorSwatchItem();
            bk100Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099650)), "BK100\n纯白"));
            items.add(bk100Swatch);
            ColorSwatchItem bu01Swatch = new ColorSwatchItem();
            bu01Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099666)), "BU01\n蓝色文字"));
            items.add(bu01Swatch);
            ColorSwatchItem bu02Swatch = new ColorSwatchItem();
            bu02Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099667)), "BU02\nLink"));
            items.add(bu02Swatch);
            ColorSwatchItem bu03Swatch = new ColorSwatchItem();
            bu03Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099668)), "BU03\n按钮颜色"));
            items.add(bu03Swatch);
            ColorSwatchItem bu04Swatch = new ColorSwatchItem();
            bu04Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099669)), "BU04\n品牌色"));
            items.add(bu04Swatch);
            ColorSwatchItem bu05Swatch = new ColorSwatchItem();
            bu05Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099670)), "BU05\n外部群Tag"));
            items.add(bu05Swatch);
            ColorSwatchItem bu06Swatch = new ColorSwatchItem();
            bu06Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099671)), "BU06\n审批图标"));
            items.add(bu06Swatch);
            ColorSwatchItem bu07Swatch = new ColorSwatchItem();
            bu07Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099672)), "BU07\n蓝色Bar,插图浅色部分"));
            items.add(bu07Swatch);
            ColorSwatchItem bu08Swatch = new ColorSwatchItem();
            bu08Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099673)), "BU08"));
            items.add(bu08Swatch);
            ColorSwatchItem bu09Swatch = new ColorSwatchItem();
            bu09Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099674)), "BU09"));
            items.add(bu09Swatch);
            ColorSwatchItem bu10Swatch = new ColorSwatchItem();
            bu10Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099675)), "BU10\n导航栏颜色"));
            items.add(bu10Swatch);
            ColorSwatchItem bu11Swatch = new ColorSwatchItem();
            bu11Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099676)), "BU11\nProfile Link颜色"));
            items.add(bu11Swatch);
            ColorSwatchItem bu12Swatch = new ColorSwatchItem();
            bu12Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099677)), "BU12"));
            items.add(bu12Swatch);
            ColorSwatchItem rd01Swatch = new ColorSwatchItem();
            rd01Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099784)), "RD01"));
            items.add(rd01Swatch);
            ColorSwatchItem rd02Swatch = new ColorSwatchItem();
            rd02Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099785)), "RD02"));
            items.add(rd02Swatch);
            ColorSwatchItem rd03Swatch = new ColorSwatchItem();
            rd03Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099786)), "RD03\n红色未读数"));
            items.add(rd03Swatch);
            ColorSwatchItem rd04Swatch = new ColorSwatchItem();
            rd04Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099787)), "RD04\n红色文字操作"));
            items.add(rd04Swatch);
            ColorSwatchItem rd05Swatch = new ColorSwatchItem();
            rd05Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099788)), "RD05"));
            items.add(rd05Swatch);
            ColorSwatchItem rd06Swatch = new ColorSwatchItem();
            rd06Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099789)), "RD06\n红色Bar背景"));
            items.add(rd06Swatch);
            ColorSwatchItem gn01Swatch = new ColorSwatchItem();
            gn01Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099722)), "GN01\n@微信"));
            items.add(gn01Swatch);
            ColorSwatchItem gn02Swatch = new ColorSwatchItem();
            gn02Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099723)), "GN02"));
            items.add(gn02Swatch);
            ColorSwatchItem gn03Swatch = new ColorSwatchItem();
            gn03Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099724)), "GN03\n审批图标"));
            items.add(gn03Swatch);
            ColorSwatchItem ye01Swatch = new ColorSwatchItem();
            ye01Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099802)), "YE01\n外企业"));
            items.add(ye01Swatch);
            ColorSwatchItem ye02Swatch = new ColorSwatchItem();
            ye02Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099803)), "YE02\n审批图标"));
            items.add(ye02Swatch);
            ColorSwatchItem ye03Swatch = new ColorSwatchItem();
            ye03Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099804)), "YE03"));
            items.add(ye03Swatch);
            ColorSwatchItem ye04Swatch = new ColorSwatchItem();
            ye04Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099805)), "YE04"));
            items.add(ye04Swatch);
            ColorSwatchItem ye05Swatch = new ColorSwatchItem();
            ye05Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099806)), "YE05"));
            items.add(ye05Swatch);
            ColorSwatchItem ye06Swatch = new ColorSwatchItem();
            ye06Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099807)), "YE06"));
            items.add(ye06Swatch);
            ColorSwatchItem ye07Swatch = new ColorSwatchItem();
            ye07Swatch.setData(new Pair(Integer.valueOf(ResourceUtil.getColor(2131099808)), "YE07"));
            items.add(ye07Swatch);
            // The list is bound before the adapter is attached, so the first layout pass already
            // sees every swatch.
            adapter.bindData(items);
            rvColorSwatches.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        // The base teardown runs before the lookup cache is cleared.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Keep
    static final class ColorSwatchItem extends ListItem<Pair<? extends Integer, ? extends String>> {
        public ColorSwatchItem() {
        }

        @Override
        public void onBindData(ViewHolder holder, ListItem<?> aHead, ListItem<?> aMe, ListItem<?> aNext) {
            View view;
            TextView swatchView;
            // With a null holder there is no view, so every view step is skipped, but the color is
            // still resolved, reversed and logged.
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
            // If aMe is not a ColorSwatchItem, data stays null: the color falls back to the fixed
            // constant and the label becomes empty.
            if (!(aMe instanceof ColorSwatchItem)) {
                aMe = null;
            }
            ColorSwatchItem colorSwatchItem = (ColorSwatchItem) aMe;
            Pair<? extends Integer, ? extends String> data = colorSwatchItem != null ? colorSwatchItem.data : null;
            Integer first = data != null ? data.getFirst() : null;
            // This fallback is a long constant cast to int; it is used when there is no data or
            // when the pair's first value is null.
            int color = first != null ? first : (int) 4278190080L;
            if (swatchView != null) {
                swatchView.setBackgroundColor(color);
            }
            if (swatchView != null) {
                String second = data != null ? data.getSecond() : null;
                // A null label is replaced so that string concatenation never prints the word
                // null.
                if (second == null) {
                    second = "";
                }
                // The color is made unsigned before it is written in base 16, which keeps a minus
                // sign out of the text. For example, an int of -1 becomes 4294967295, which is
                // then written as hex digits.
                swatchView.setText('#' + RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(color), 16) + StringUtil.getEmpty() + second);
            }
            // The reverse color is computed even when there is no view, because the log call below
            // also uses it.
            int reverseColor = ColorUtil.reverse(color);
            // Both values go to the log in the same unsigned hex form as the on-screen code, so
            // log lines can be matched to swatches.
            Logger.debug("DemoColorsFragment", new Object[]{"color", RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(color), 16),
                    "reverseColor", RadixUtil.toRadixString(UnsignedUtil.toUnsignedLong(reverseColor), 16)});
            if (swatchView != null) {
                // Text is drawn in the reverse color on a background of the original color.
                swatchView.setTextColor(reverseColor);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup aParent, int viewType) {
            // The item layout is inflated into the parent; the swatch setup below needs its root
            // to be a TextView, otherwise swatch is null and that setup is skipped.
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
                // A minimum of 100dp each way keeps swatches at least square when their text is
                // short; longer labels can make them taller.
                swatch.setMinHeight(ResourceUtil.dp(100.0f));
            }
            if (swatch != null) {
                swatch.setMinWidth(ResourceUtil.dp(100.0f));
            }
            TextView textView = swatch;
            // The 5dp inset is computed once and used for all four sides.
            int dp = ResourceUtil.dp(5.0f);
            ViewUtils.setPadding(textView, dp, dp, dp, dp);
            // The holder wraps the configured TextView and keeps the viewType passed in by the
            // adapter.
            return new ViewHolder(textView, viewType);
        }
    }

    @Keep
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Keep
    public static final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        /**
         * Package-private constructor; initView creates one instance per grid setup.
         */
        SingleSpanSizeLookup() {
        }

        @Override
        public int getSpanSize(int position) {
            // Returns a constant width of one span for every position, whatever the data, so the
            // two-span grid always shows two items per row.
            return 1;
        }
    }
}
