/*
 * Holds the country calling codes in one singleton. They are parsed from a string array resource
 * into a map keyed by code and a list sorted by name, ignoring case. initData must run before get,
 * getList or verifyLength have data. It reloads only when the current locale object changes.
 * search matches typed characters as an ordered subsequence.
 */
package com.tencent.wework.common.controller;

import android.content.Context;

import com.tencent.wework.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

import unnamed.CountryCode;
import unnamed.LocaleUtil2;

public enum InternationalCodeEngine
{
  INSTANCE;
  
  public static final String DEFAULT_INTERNATIONAL_CODE = "86";
  private static final String LOG_TAG_KROSS = "InternationalCodeEngine:kross";
  private Locale currentLocale;
  private ArrayList<CountryCode> mCountryNumberList = null;
  private HashMap<String, CountryCode> mCountryNumberMap = null;
  
  private InternationalCodeEngine() {}
  
  /**
   * Example: null, "" or "   " each give "86". Any other value is returned as given, untrimmed.
   */
  public static String getValidInternationalCode(String internationalCode)
  {
    if ((internationalCode == null) || (internationalCode.trim().equals(""))) {
      return "86";
    }
    return internationalCode;
  }
  
  public CountryCode get(String code)
  {
    // Before initData has run, the map is null and this throws NullPointerException.
    return this.mCountryNumberMap.get(code);
  }
  
  public ArrayList<CountryCode> getList()
  {
    return this.mCountryNumberList;
  }
  
  public void initData(Context context)
  {
    // The locale check compares by reference, so an equal but distinct Locale object still
    // triggers a reload.
    if ((this.currentLocale != null) && (this.currentLocale == LocaleUtil2.getCurrentLocale()) && (this.mCountryNumberList != null) && (this.mCountryNumberMap != null)) {
      return;
    }
    this.currentLocale = LocaleUtil2.getCurrentLocale();
    this.mCountryNumberMap = new HashMap();
    this.mCountryNumberList = new ArrayList();
    // If two entries share a code, the map keeps the later one, while the list keeps both.
    String[] strs = context.getResources().getStringArray(R.array.country_code_and_lengths);
    
    for (String code : strs)
    {
      CountryCode cc = CountryCode.fromString(code);
      this.mCountryNumberMap.put(cc.getCode(), cc);
      this.mCountryNumberList.add(cc);
    }
    Collections.sort(this.mCountryNumberList, new Comparator() {
      public int compareNames(CountryCode t1, CountryCode t2) {
        return t1.getName().compareToIgnoreCase(t2.getName());
      }
      
      @Override
      public int compare(Object t1, Object t2) {
        return this.compareNames((CountryCode)t1, (CountryCode)t2);
      }
    });
  }
  
  public ArrayList<CountryCode> search(String seq)
  {
    // Example: typing "ch" builds ".*c.*h.*", and each country's CountryCode.matches is tested
    // against it. Empty input builds ".*".
    StringBuilder sb = new StringBuilder();
    
    // matches the typed characters in order, with anything in between
    sb.append(".*");
    for (int i = 0; i < seq.length(); i++)
    {
      sb.append(seq.substring(i, i + 1)).append(".*");
    }
    ArrayList<CountryCode> result = new ArrayList();
    
    if (this.mCountryNumberList != null)
    {
      for (CountryCode code : this.mCountryNumberList) {
        
          if (code.matches(sb.toString())) {
            result.add(code);
          }
      }
    }
    return result;
  }
  
  public boolean verifyLength(String code, String phone)
  {
    try
    {
      // An unknown code, or a map that is not loaded, throws inside the try and yields false.
      // Example: lengths {11} with an 11-character phone gives true.
      CountryCode cc = this.mCountryNumberMap.get(code);
      int[] lengths = cc.getLengths(); for (int len : lengths) {
        
          if (phone.length() == len) {
            return true;
          }
      }
    }
    catch (Throwable e) {}
    return false;
  }
}
