/*
 * Lists either code languages or display themes, and returns the user's pick to the caller as an
 * activity result. The caller builds the launch intent with createIntent, whose extras initData
 * reads back into scene, the preselected language, the file name and the current theme. initData
 * also creates the adapter and its click handler; initView, which needs both the views found in
 * bindView and that adapter, fills the list through populateItems. A click builds a
 * ShowHighLightCodeActivity intent holding the chosen language or theme, sets it as the RESULT_OK
 * result and finishes.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.common.views.codeview.CodeLanguage;
import com.tencent.wework.common.views.codeview.Theme;
import com.tencent.wework.statistics.SS;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.ResourceUtil;
import unnamed.CodeLanguageAdapter;
import unnamed.CodeLanguageAdapter.HeaderItem;
import unnamed.CodeLanguageAdapter.LanguageItem;
import unnamed.CodeLanguageAdapter.ListItem;
import unnamed.CodeLanguageAdapter.OnItemClickListener;
import unnamed.CodeLanguageAdapter.ThemeItem;
import unnamed.StringUtil;

/**
 * Closing through the top bar's button 1 finishes without setting a result.
 */
public class ChooseCodeLanguageActivity extends SuperActivity implements OnTopBarButtonClickListener
{
  private CodeLanguageAdapter adapter;
  /**
   * 1 means languages are listed; any other value lists themes.
   */
  private int scene = 1;
  private CodeLanguage choosenCodeLanguage = new CodeLanguage();
  private Theme currentTheme = Theme.DEFAULT;
  /**
   * Holds headers and language items in scene 1 and theme items otherwise; click positions index
   * into it.
   */
  private List<ListItem> languageItems = new ArrayList();
  /**
   * The file's extension decides which languages are listed first.
   */
  private String mFileName = "";
  private RecyclerView mRecyclerView;
  private TopBarView mTopBarView;
  
  /**
   * With null params no extras are added, so initData uses scene 1 and the missing serializable
   * and string extras come back null.
   */
  public static Intent createIntent(Activity activity, ChooseParams params)
  {
    Intent intent = new Intent(activity, ChooseCodeLanguageActivity.class);
    if (params != null)
    {
      intent.putExtra("key_choose_sence", params.scene);
      intent.putExtra("key_choosen_code_language", params.choosenCodeLanguage);
      intent.putExtra("key_file_name", params.fileName);
      intent.putExtra("key_current_theme", params.currentTheme);
    }
    return intent;
  }
  
  // Languages matching the file extension come first, then all other selectable languages; otherwise themes sorted by name.
  private void populateItems()
  {
    // The first header leads the languages that match the file extension; the second leads the
    // rest, so a matching language is not listed twice.
    if (this.scene == 1)
    {
      List languages = CodeLanguage.getCodeLanguageList();
      this.languageItems.add(new HeaderItem());
      Iterator iterator = languages.iterator();
      while (iterator.hasNext())
      {
        CodeLanguage language = (CodeLanguage)iterator.next();
        // Matching compares the extracted extension against each language's extension list.
        if (language.getmFileExtNameList().contains(StringUtil.getFileExtension(this.mFileName))) {
          this.languageItems.add(new LanguageItem(language));
        }
      }
      this.languageItems.add(new HeaderItem());
      iterator = languages.iterator();
      while (iterator.hasNext())
      {
        CodeLanguage language = (CodeLanguage)iterator.next();
        // Languages of type 0 or 1 are left out of the second section, so they appear only when
        // they match the extension.
        if ((language.getmType() != 0) && (language.getmType() != 1) && (!language.getmFileExtNameList().contains(StringUtil.getFileExtension(this.mFileName)))) {
          this.languageItems.add(new LanguageItem(language));
        }
      }
    }
    else
    {
      Iterator themes = Theme.getThemesMap().values().iterator();
      while (themes.hasNext()) {
        this.languageItems.add(new ThemeItem((Theme)themes.next()));
      }
      // Only the theme list is sorted; languages keep the order of getCodeLanguageList.
      Collections.sort(this.languageItems, new CodeLanguageComparator());
    }
    // Appends to languageItems without clearing it, and the adapter receives the list once it is
    // complete.
    this.adapter.setItems(this.languageItems);
  }
  
  @Override
  public void bindView()
  {
    this.mTopBarView = ((TopBarView)findViewById(2131304652));
    this.mRecyclerView = ((RecyclerView)findViewById(2131302909));
  }
  
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
    if (getIntent() != null)
    {
      // A missing scene extra falls back to 1; a missing file name or serializable extra replaces
      // the field default with null.
      this.scene = getIntent().getIntExtra("key_choose_sence", 1);
      this.choosenCodeLanguage = ((CodeLanguage)getIntent().getSerializableExtra("key_choosen_code_language"));
      this.mFileName = getIntent().getStringExtra("key_file_name");
      this.currentTheme = ((Theme)getIntent().getSerializableExtra("key_current_theme"));
    }
    this.adapter = new CodeLanguageAdapter(context);
    this.adapter.setOnItemClickListener(new OnItemClickListener()
    {
      public void onItemClick(View view, int position)
      {
        // Positions at or past the end of the list are ignored, and no result is set for them.
        if (position < ChooseCodeLanguageActivity.this.languageItems.size())
        {
          SS.report(78503128, "code_file_change", 1);
          ShowHighLightCodeActivity.ExtraParams params = new ShowHighLightCodeActivity.ExtraParams();
          if (ChooseCodeLanguageActivity.this.scene == 1) {
            params.language = ((LanguageItem)ChooseCodeLanguageActivity.this.languageItems.get(position)).language;
          } else {
            params.theme = ((ThemeItem)ChooseCodeLanguageActivity.this.languageItems.get(position)).theme;
          }
          Intent intent = ShowHighLightCodeActivity.createIntent(ChooseCodeLanguageActivity.this, params);
          // Only one of language and theme is assigned in the returned
          // params, depending on the scene.
          ChooseCodeLanguageActivity.this.setResult(Activity.RESULT_OK, intent);
          ChooseCodeLanguageActivity.this.finish();
        }
      }
    });
    // The incoming selection is handed to the adapter before initView fills the list.
    this.adapter.setSelectedLanguage(this.choosenCodeLanguage);
    this.adapter.setSelectedTheme(this.currentTheme);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131492972);
    return null;
  }
  
  @Override
  public void initView()
  {
    this.mTopBarView.setButton(2, -1, ResourceUtil.getString(2131823622));
    this.mTopBarView.setButton(1, 2131236417, -1);
    this.mTopBarView.setOnButtonClickedListener(this);
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.setAdapter(this.adapter);
    // Runs after the adapter is attached to the RecyclerView, so setItems feeds a list that is
    // already showing.
    populateItems();
  }
  
  public void onTopBarViewButtonClicked(View view, int id)
  {
    if (id == 1) {
      finish();
    }
  }
  
  /**
   * Casts both arguments to ThemeItem, so it applies only to the theme list; names compare with an
   * English collator, e.g. a theme named Dark sorts before Light, and equal names return 0.
   */
  class CodeLanguageComparator
    implements Comparator
  {
    CodeLanguageComparator() {}
    
    public int compareItems(ListItem first, ListItem second)
    {
      Collator collator = Collator.getInstance(Locale.ENGLISH);
      ThemeItem firstTheme = (ThemeItem)first;
      String firstName = firstTheme.theme.getName();
      ThemeItem secondTheme = (ThemeItem)second;
      if (collator.compare(firstName, secondTheme.theme.getName()) > 0) {
        return 1;
      }
      if (collator.compare(firstTheme.theme.getName(), secondTheme.theme.getName()) < 0) {
        return -1;
      }
      return 0;
    }
    
    @Override
    public int compare(Object first, Object second)
    {
      return compareItems((ListItem)first, (ListItem)second);
    }
  }
  
  /**
   * Defaults match the activity's own field defaults, so an unmodified instance opens the language
   * list for an empty file name.
   */
  public static final class ChooseParams
  {
    public CodeLanguage choosenCodeLanguage = new CodeLanguage();
    public Theme currentTheme = Theme.DEFAULT;
    public String fileName = "";
    public int scene = 1;
  }
}
