/*
 * A country-code picker screen. It shows InternationalCodeEngine's list through a
 * CountryCodeAdapter, and the index bar jumps the list to a section. A search mode in the top bar
 * filters the list through the engine's search as text changes. Tapping a row puts that
 * CountryCode into the result, returns RESULT_OK and finishes. The fromPage extra, read in
 * initData, chooses between two top-bar stylings.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ContactIndexTitleView;
import com.tencent.wework.common.views.TopBarView;

import java.util.ArrayList;

import unnamed.CountryCode;
import unnamed.CountryCodeAdapter;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class InternationalCodeSelectorActivity
  extends SuperActivity
  implements TextWatcher, View.OnTouchListener, AdapterView.OnItemClickListener, ContactIndexTitleView.IndexTouchListener, TopBarView.OnTopBarButtonClickListener
{
  /**
   * A value of 1 selects the transparent-bar styling in updateTopBar and in search mode; any other
   * value uses the primary-colour bar.
   */
  private int fromPage = 0;
  private Views views = new Views();
  private SearchState searchState = new SearchState();
  private CountryCodeAdapter adapter = null;
  
  /**
   * Any Throwable is swallowed, so a styling failure leaves the bar partly set rather than
   * crashing. The title button is set in both branches.
   */
  private void updateTopBar()
  {
    try
    {
      if (this.fromPage == 1)
      {
        this.views.topBarView.setButton(1, 2131236414, 0);
        this.views.topBarView.setBackgroundColor(ResourceUtil.getColor(R.color.statusbar_color_transparent));
        this.views.topBarView.getButton(1).setBackgroundResource(0);
        this.views.topBarView.getButton(2).setTextColor(ResourceUtil.getColor(R.color.colorTextD));
        this.views.topBarView.setButton(8, R.drawable.topbar_icon_selector, 0);
      }
      else
      {
        this.views.topBarView.setButton(1, 2131236417, 0);
        this.views.topBarView.setBackgroundColor(ResourceUtil.getColor(R.color.primary_color));
        this.views.topBarView.setButton(8, R.drawable.topbar_icon_search_selector, 0);
      }
      this.views.topBarView.setButton(2, 0, R.string.location_selector_title);
    }
    catch (Throwable e) {}
  }
  
  /**
   * The adapter must already exist here, since both the list and the index titles read from it;
   * onCreate builds the adapter first.
   */
  private void initUI()
  {
    this.views.topBarView = ((TopBarView)findViewById(R.id.country_list_top_bar));
    this.views.topBarView.setOnButtonClickedListener(this);
    updateTopBar();
    this.views.listView = ((ListView)findViewById(R.id.country_list));
    this.views.listView.setAdapter(this.adapter);
    this.views.listView.setOnItemClickListener(this);
    this.views.listView.setOnTouchListener(this);
    this.views.indexView = ((ContactIndexTitleView)findViewById(R.id.country_list_index_title));
    this.views.indexView.setIndexTitles(this.adapter.getIndexTitles());
    this.views.indexView.setOnIndexTouchLisener(this);
    this.views.indexView.setOnTouchListener(this);
    this.views.root = findViewById(R.id.root);
  }

  /**
   * Callers pass fromPage, which initData reads back under the same extra key.
   */
  public static Intent createIntent(Context context, int fromPage) {
    Intent intent = new Intent();
    intent.setClass(context, InternationalCodeSelectorActivity.class);
    intent.putExtra("extra_key_from_page", fromPage);
    return intent;
  }
  
  @Override
  public void onIndexSelected(int lastIndex, String indexTitle)
  {
    // Scrolls the list to the position the adapter reports for the touched index title.
    int position = this.adapter.getPositionForKey(indexTitle);
    this.views.listView.setSelection(position);
  }
  
  @Override
  public void afterTextChanged(Editable s) {}
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    if (getIntent() != null) {
      // Stays 0 when the extra is absent.
      this.fromPage = getIntent().getIntExtra("extra_key_from_page", 0);
    }
  }
  
  @Override
  public boolean isLoginActivity()
  {
    return true;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.country_list);
    
    // getList returns null if the engine's initData has not run yet, and the adapter then receives
    // that null.
    this.adapter = new CountryCodeAdapter(this, InternationalCodeEngine.INSTANCE.getList());
    initUI();
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    Intent data = new Intent();
    this.adapter.getCountryCode(position).putResult(data);
    // putResult fills the data for the caller.
    setResult(Activity.RESULT_OK, data);
    finish();
  }
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Empty text restores the full list; anything else goes through the subsequence search. The
    // index titles are reset afterwards, so the index bar matches the shown rows.
    if (s.toString().equals(""))
    {
      this.adapter.update(InternationalCodeEngine.INSTANCE.getList());
    }
    else
    {
      ArrayList<CountryCode> list = InternationalCodeEngine.INSTANCE.search(s.toString());
      this.adapter.update(list);
    }
    this.views.indexView.setIndexTitles(this.adapter.getIndexTitles());
  }
  
  @Override
  public void onTopBarViewButtonClicked(View topbar, int button)
  {
    // Button 1 is back. In search mode it only leaves search and restyles the bar. Otherwise it
    // hides the keyboard and cancels with RESULT_CANCELED. Button 8 enters search mode and passes
    // this activity in; the activity implements TextWatcher, and its onTextChanged does the
    // filtering.
    if (button == 1)
    {
      if (this.searchState.searching)
      {
        this.views.topBarView.setNoneSearchMode();
        updateTopBar();
        this.searchState.searching = false;
      }
      else
      {
        ResourceUtil.hideSoftInput(this);
        setResult(Activity.RESULT_CANCELED);
        finish();
      }
    }
    else if (button == 8)
    {
      if (this.fromPage == 1)
      {
        this.views.topBarView.setSearchMode(this, null, -1, 2131236414);
        this.views.topBarView.changeSearchDeleteIcon(R.drawable.topbar_icon_deleteg);
        this.views.topBarView.changeSearchTextColor(ResourceUtil.getColor(R.color.colorTextD));
      }
      else
      {
        this.views.topBarView.setSearchMode(this);
      }
      this.searchState.searching = true;
    }
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    // Any touch on the list or the index bar hides the keyboard. Returning false lets the view
    // still scroll and click.
    Logger.u("InternationalCodeSelectorActivity:kross", "onTouch");
    ResourceUtil.hideSoftInput(this);
    return false;
  }
  
  @Override
  public void onTouchDown() {}
  
  @Override
  public void onTouchUp() {}
  
  /**
   * Tracks whether the top bar is in search mode, which decides what the back button does.
   */
  final class SearchState
  {
    boolean searching;
    
    private SearchState()
    {
      this.searching = false;
    }
  }
  
  /**
   * Holds the views found in initUI; they stay null until then.
   */
  final class Views
  {
    TopBarView topBarView;
    ListView listView;
    ContactIndexTitleView indexView;
    View root;
    
    private Views()
    {
      this.topBarView = null;
      this.listView = null;
      this.indexView = null;
      this.root = null;
    }
  }
}
