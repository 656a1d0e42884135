/*
 * Activity that shows its content as a vertical RecyclerView list. onCreate first builds the brick
 * reflectively from getBrickClass, then initView creates the controller and hands its single data
 * source to both the adapter and the divider decoration, so rows and dividers read the same data.
 */
package com.tencent.toybrick.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.mm.ui.WeUILog;
import com.tencent.toybrick.brick.VerticalToyBrick;

import unnamed.ToyAdapter;
import unnamed.ToyController;
import unnamed.ToyController.ToyDataSource;
import unnamed.ToyItemDecoration;
import unnamed.ToyModel;
import unnamed.ToyViewPool;

public  abstract class VerticalToyUI<T extends ToyModel> extends BaseToyUI<VerticalToyBrick> {

    private ToyAdapter adapter;
    private ToyDataSource callback;
    private ToyController controller;

    protected T brick = null;

    protected Class getBrickClass() {
        return null;
    }

    private void initView() {

        // The controller must exist before the next step can read its data source.
        controller = createController();

        callback = controller.getDataSource();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.d1w);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext());

        // Lets up to four items be laid out ahead of time when this list is nested inside another
        // scrolling list.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setItemPrefetchEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new ToyAdapter(VerticalToyUI.this, callback);
        recyclerView.setAdapter(adapter);
        // Replaces the list's own recycled-view pool with the pool that ToyViewPool returns.
        recyclerView.setRecycledViewPool(ToyViewPool.getViewPool());
        // no custom cache: always fall back to the recycler's own lookup
        recyclerView.setViewCacheExtension(new RecyclerView.ViewCacheExtension() {
            @Override
            public View getViewForPositionAndType(RecyclerView.Recycler recycler, int position, int type) {
                return null;
            }
        });
        ToyItemDecoration dividerLine = new ToyItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerLine.setDataSource(callback);

        recyclerView.addItemDecoration(dividerLine);
        // Forces a full rebind now that the adapter is attached; before this point refresh does
        // nothing because adapter is still null.
        refresh();
    }

    protected ToyController createController() {
        return new ToyController(VerticalToyUI.this);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Reflective construction needs an accessible no-argument constructor. On either
            // caught error the stack trace is logged, brick stays null, and initView still runs.
            brick = (T) getBrickClass().newInstance();
        } catch (InstantiationException e) {
            WeUILog.printErrStackTrace("VerticalToyUI", e, "");
        } catch (IllegalAccessException e) {
            WeUILog.printErrStackTrace("VerticalToyUI", e, "");
        }
        initView();
    }

}
