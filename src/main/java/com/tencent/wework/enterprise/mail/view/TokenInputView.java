/*
 * A text field that turns typed text into a row of token views, with a prefix label, a summary
 * text, an autocomplete edit text, a footer and an optional accessory view as children. Text
 * becomes a token through the subclass's parseToken when the user types a comma or fires an editor
 * action. A backspace on empty text removes the selected token or the last one. In expanded mode
 * the tokens wrap into lines below the prefix. In collapsed mode the token views leave the
 * hierarchy and only the prefix, summary text and footer are placed. An optional observer is told
 * of focus, selection, token and text changes; init must run first because it inflates and finds
 * the fixed children.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StyleableAttrs;
import unnamed.TokenView;

/**
 * tokens and tokenViews are parallel lists, so index i in one belongs to index i in the other.
 * addToken and removeToken change both together, which lets getSelectedToken map a selected view
 * back to its token.
 */
public abstract class TokenInputView<T> extends ViewGroup {
  /**
   * When false, addToken rejects a token already in the list, judged by ArrayList.contains, which
   * uses equals.
   */
  private boolean allowDuplicates = false;
  private AutoCompleteTextView editText = null;
  /**
   * Picks the measure/layout pair used by onMeasure and onLayout; it starts true, so tokens are
   * shown at first.
   */
  private boolean expanded = true;
  private View footerView = null;
  private int footerLeftMargin = 0;
  private int footerRightMargin = 0;
  /**
   * Mirrors the edit text's focus as last reported to focusListener; drives accessory and edit
   * text visibility and isActive.
   */
  private boolean focused = false;
  /**
   * Horizontal insets read from attributes; layout uses these instead of the view's own left and
   * right padding.
   */
  private int leftPadding = 0;
  private int rightPadding = 0;
  /**
   * Height of the first line, the one holding the prefix; with attributes present it defaults to
   * 83 px, and with none it stays 0.
   */
  private int lineHeight = 0;
  /**
   * Height of every line after the first; measureExpanded sets it to the measured height of the
   * last non-gone token view, so it is 0 until a token is measured.
   */
  private int rowHeight = 0;
  private int lineSpacing = 0;
  private TextView prefixTextView = null;
  /**
   * Horizontal gap after the prefix and after each token; init sets it to 0.
   */
  private int tokenSpacing;
  private TextView simpleTextView = null;
  private View accessoryView = null;
  private ArrayList<T> tokens = new ArrayList<T>();
  private ArrayList<TokenView> tokenViews = new ArrayList<TokenView>();
  private TokenInputViewObserver<T> observer = null;
  /**
   * One shared instance handed to the prefix, the edit text, each token view and the accessory
   * view.
   */
  private final LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
      LayoutParams.WRAP_CONTENT);

  /**
   * On an editor action, empty text returns false so the default handling runs. Otherwise the
   * listener returns true even when parseToken gives null, consuming the action while the typed
   * text stays for editing.
   */
  private OnEditorActionListener editorActionListener = new OnEditorActionListener() {
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
    {
      if (view == TokenInputView.this.editText)
      {
        if (TokenInputView.this.editText.getText().length() == 0) {
          return false;
        }

          T token = TokenInputView.this.parseToken(TokenInputView.this.editText.getText().toString());
        if (token != null)
        {
          // Clearing first means the watcher's onTextChanged reports the empty text to the
          // observer before onTokenAdded.
          TokenInputView.this.editText.setText("");
          TokenInputView.this.addToken(token);
        }
        return true;
      }
      return false;
    }
  };

  private final OnKeyListener keyListener = new OnKeyListener() {
    public boolean onKey(View view, int keyCode, KeyEvent event) {
      // Only ACTION_DOWN is handled, so one press removes one token and not another on the key-up.
      // Returning true consumes the key.
      boolean ret=false;
      // backspace on an empty field removes the selected token, or the last one
      if ((view == TokenInputView.this.editText) && (keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN) && (TokenInputView.this.editText.getText().length() == 0))
      {
        T selectedToken = TokenInputView.this.getSelectedToken();
        if (selectedToken != null)
          TokenInputView.this.removeToken(selectedToken);
        else {
          TokenInputView.this.removeLastToken();
        }
        ret=true;
      }
      return ret;
    }
  };

  private final OnFocusChangeListener focusListener = new OnFocusChangeListener() {
    public void onFocusChange(View view, boolean hasFocus) {
      // Callbacks that repeat the current state are ignored, so the observer gets one gained or
      // lost call per real change.
      if ((view == TokenInputView.this.editText) && (TokenInputView.this.focused != hasFocus)) {
        TokenInputView.this.focused = hasFocus;
        TokenInputView.this.setAccessoryVisibility(TokenInputView.this.focused);
        TokenInputView.this.setEditTextVisibility(TokenInputView.this.focused);
        if (TokenInputView.this.observer != null)
          if (TokenInputView.this.focused) {
            TokenInputView.this.observer.onFocusGained(TokenInputView.this);
          } else {
            TokenInputView.this.observer.onFocusLost(TokenInputView.this);
          }
      }
    }
  };

  /**
   * Shared by token views, the edit text and the container itself (set in init). Any click while
   * unfocused first shows and focuses the edit text.
   */
  private final OnClickListener mClickListener = new OnClickListener() {
    public void onClick(View view) {
      if (!TokenInputView.this.focused) {
        TokenInputView.this.setEditTextVisibility(true);
        TokenInputView.this.editText.requestFocus();
      }
      if ((view instanceof TokenView)) {
        // Clicking an already selected token reports it. Clicking another token selects it and
        // clears the rest, keeping at most one selected.
        if (view.isSelected()) {
          if (TokenInputView.this.observer != null)
            TokenInputView.this.observer.onSelectedTokenClicked(TokenInputView.this.getSelectedToken());
        }
        else {
          view.setSelected(true);
          for (int i = 0; i < TokenInputView.this.tokenViews.size(); i++) {
            TokenView tokenView = TokenInputView.this.tokenViews.get(i);
            if ((tokenView.isSelected()) && (tokenView != view)) {
              tokenView.setSelected(false);
            }
          }
        }
        // Reached after every token click, whether or not the selection changed.
        if (TokenInputView.this.observer != null)
          TokenInputView.this.observer.onSelectionCleared();
      }
      else if (view == TokenInputView.this.editText)
        TokenInputView.this.clearSelection();
    }
  };

  public TokenInputView(Context context) {
    super(context);
    init(context, null);
  }

  public TokenInputView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public TokenInputView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  /**
   * Vertical space taken by a line: the first line is lineHeight tall, every later line is a row
   * plus its spacing.
   */
  private int getLineSpan(int line)
  {
    if (line <= 1)
      return this.lineHeight;
    return this.rowHeight + this.lineSpacing;
  }

  /**
   * Walks children left to right with a cursor x and a line number, wrapping when a child would
   * overflow. Example: availableWidth 500, rightPadding 20, x 400 and a token 90 wide gives
   * 90+400+20=510 > 500, so the token starts a new line at leftPadding.
   */
  private void layoutExpanded(boolean changed, int left, int top, int right, int bottom) {
    int x = this.leftPadding;
    int y = getPaddingTop();
    int availableWidth = right - left;
    int line = 1;
    int accessorySize;
    // The accessory is a square with sides equal to its smaller measured side; that width plus
    // rightPadding is taken off the wrapping width.
    if (hasAccessoryView()) {
      accessorySize = Math.min(this.accessoryView.getMeasuredWidth(), this.accessoryView.getMeasuredHeight());
      availableWidth -= accessorySize + this.rightPadding;
    }
    else {
      accessorySize = 0;
    }
    if (isPrefixVisible()) {
      int prefixWidth = this.prefixTextView.getMeasuredWidth();
      int prefixHeight = this.prefixTextView.getMeasuredHeight();
      y = getLineTop(1);
      TextView prefixView = this.prefixTextView;
      int firstLineHeight = this.lineHeight;
      prefixView.layout(x, y + (firstLineHeight - prefixHeight) / 2, x + prefixWidth, y + (firstLineHeight - prefixHeight) / 2 + prefixHeight);
      x += this.tokenSpacing + prefixWidth;
      if (prefixWidth + x + this.rightPadding > availableWidth) {
        line = 2;
        x = this.leftPadding;
      }
      else
      {
        line = 1;
      }
    }
    // The summary text is placed on the first line even here; expand makes it INVISIBLE, which
    // keeps its place without drawing it.
    y += (this.lineHeight - this.simpleTextView.getMeasuredHeight()) / 2;
    this.simpleTextView.layout(x, y, right - this.rightPadding, y + this.simpleTextView.getMeasuredHeight());

    for (int index = 0; index < this.tokenViews.size(); index++) {
      View tokenView = (View)this.tokenViews.get(index);
      // Gone tokens take no space, matching measureExpanded, which skips them too.
      if (tokenView.getVisibility() == View.GONE)
        continue;
      int tokenWidth = tokenView.getMeasuredWidth();
      int tokenHeight = tokenView.getMeasuredHeight();
      int tokenLeft = x;
      int tokenLine = line;
      if (tokenWidth + x + this.rightPadding > availableWidth) {
        tokenLeft = this.leftPadding;
        tokenLine++;
      }
      int tokenTop = getLineTop(tokenLine);
      // Only first-line tokens are centred in lineHeight; tokens on later lines sit at the line
      // top.
      if (tokenLine == 1)
        tokenTop += (getLineSpan(1) - tokenHeight) / 2;
      tokenView.layout(tokenLeft, tokenTop, tokenLeft + tokenWidth, tokenTop + tokenHeight);
      x = tokenLeft + tokenWidth + this.tokenSpacing;
      line = tokenLine;
    }

    if (isEditTextVisible()) {
      int editWidth = this.editText.getMeasuredWidth();
      int editHeight = this.editText.getMeasuredHeight();
      int editLeft = x;
      // The edit text wraps by the same rule as tokens. When it stays, it stretches from the
      // cursor to the right inset.
      if (editWidth + x + this.rightPadding - availableWidth > 0) {
        editLeft = this.leftPadding;
        line++;
      }

      int editTop = getLineTop(line);
      // On later lines the edit text is centred within rowHeight, excluding the spacing.
      if (line == 1)
        editTop += (getLineSpan(1) - editHeight) / 2;
      else
        editTop += (this.rowHeight - editHeight) / 2;
      this.editText.layout(editLeft, editTop, right - this.rightPadding, editTop + editHeight);
    }

    // The footer starts just under the last used line, so it moves down as tokens wrap.
    int lineBottom = getLineBottom(line);
    this.footerView.layout(left + this.footerLeftMargin, lineBottom, right - this.footerRightMargin, lineBottom + this.footerView.getMeasuredHeight());

    if (isAccessoryVisible()) {
      int accessoryLeft = right - this.rightPadding - accessorySize;
      // Centres the accessory between the top and the last line's bottom; a result of 0 or less
      // falls back to centring in the full height.
      int accessoryTop = (lineBottom - top - accessorySize) / 2;
      if (accessoryTop <= 0)
        accessoryTop = (bottom - top - accessorySize) / 2;
      this.accessoryView.layout(accessoryLeft, accessoryTop, accessoryLeft + accessorySize, accessoryTop + accessorySize);
    }
  }

  private boolean hasAccessoryView() {
    boolean bool;
    if (this.accessoryView != null)
      bool = true;
    else
      bool = false;
    return bool;
  }

  private boolean isAccessoryVisible() {
    boolean bool;
    if ((this.accessoryView != null) && (this.accessoryView.getVisibility() == View.VISIBLE))
      bool = true;
    else
      bool = false;
    return bool;
  }

  private boolean isPrefixVisible() {
    boolean bool;
    if ((this.prefixTextView != null) && (this.prefixTextView.getVisibility() == View.VISIBLE))
      bool = true;
    else
      bool = false;
    return bool;
  }

  private boolean isEditTextVisible() {
    boolean bool;
    if ((this.editText != null) && (this.editText.getVisibility() == View.VISIBLE))
      bool = true;
    else
      bool = false;
    return bool;
  }

  /**
   * Places only the prefix, summary text and footer on a single line, because collapse removed the
   * token views.
   */
  private void layoutCollapsed(boolean changed, int left, int top, int right, int bottom) {
    int x = this.leftPadding;
    int y = getPaddingTop();
    int firstLineHeight = this.lineHeight;
    int footerTop = 0;
    if (isPrefixVisible()) {
      int prefixWidth = this.prefixTextView.getMeasuredWidth();
      int prefixHeight = this.prefixTextView.getMeasuredHeight();
      TextView prefixView = this.prefixTextView;

      prefixView.layout(x, y + (firstLineHeight - prefixHeight) / 2, x + prefixWidth, 
          y + (firstLineHeight - prefixHeight) / 2 + prefixHeight);
      x += this.tokenSpacing + prefixWidth;
      // If the prefix overflows, the cursor returns to leftPadding and y to 0, so the summary
      // starts at the left edge.
      if (prefixWidth + x + this.rightPadding > right - left) {
        x = this.leftPadding;
        y = 0;
      }
      // footerTop stays 0 when no prefix is visible, putting the footer at the top.
      footerTop = y + firstLineHeight > 0 ? y + firstLineHeight : 0;
    }
    y += (firstLineHeight - this.simpleTextView.getMeasuredHeight()) / 2;
    this.simpleTextView.layout(x, y, right - this.rightPadding, y + this.simpleTextView.getMeasuredHeight());
    this.footerView.layout(left + this.footerLeftMargin, footerTop, right - this.footerRightMargin, footerTop + this.footerView.getMeasuredHeight());
  }

  /**
   * Repeats layoutExpanded's wrapping rules to count lines without placing anything. Height is
   * lineHeight + (lines-1)*(rowHeight+lineSpacing) + vertical padding + footer. Example: 83 +
   * 2*(60+20) + 10 + 10 + 0 = 263 for three lines.
   */
  private void measureExpanded(int widthMeasureSpec, int heightMeasureSpec) {
    int x = this.leftPadding;
    int lines = 1;
    // Width is 100 px when the spec is unspecified, otherwise what the spec allows.
    int width = resolveSize(100, widthMeasureSpec);
    int availableWidth;
    // Width for the accessory is reserved whenever one is set, even while it is GONE, so the
    // wrapping width does not change with focus.
    if (hasAccessoryView()) {
      this.accessoryView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.accessoryView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.accessoryView.getLayoutParams().height));

      availableWidth = width - this.accessoryView.getMeasuredWidth() - this.rightPadding;
    }
    else {
      availableWidth = width;
    }

    if (isPrefixVisible()) {
      this.prefixTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.prefixTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.prefixTextView.getLayoutParams().height));

      if (this.prefixTextView.getMeasuredWidth() + x + this.rightPadding > availableWidth) {
        lines = 2;
        x = this.leftPadding;
      }
      x += this.prefixTextView.getMeasuredWidth() + this.tokenSpacing;
    }

    for (int index = 0; index < this.tokenViews.size(); index++) {
      View tokenView = (View)this.tokenViews.get(index);
      if (tokenView.getVisibility() == View.GONE)
        continue;
      tokenView.measure(getChildMeasureSpec(widthMeasureSpec, 0, tokenView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, tokenView.getLayoutParams().height));

      int tokenWidth = tokenView.getMeasuredWidth();
      this.rowHeight = tokenView.getMeasuredHeight();
      int tokenLeft = x;
      int tokenLine = lines;
      if (tokenWidth + x + this.rightPadding > availableWidth) {
        tokenLeft = this.leftPadding;
        tokenLine++;
      }
      x = tokenLeft + tokenWidth + this.tokenSpacing;
      lines = tokenLine;
    }

    if (isEditTextVisible()) {
      this.editText.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.editText.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.editText.getLayoutParams().height));
      if (x + this.editText.getMeasuredWidth() + this.rightPadding - availableWidth > 0) {
        x = this.leftPadding;
        lines++;
      }
    }

    this.simpleTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.simpleTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.simpleTextView.getLayoutParams().height));

    // The summary width is fixed to the space beside the prefix. The guard calls setLayoutParams,
    // which requests another layout, only when the measured width differs.
    if (this.simpleTextView.getMeasuredWidth() != availableWidth - this.prefixTextView.getMeasuredWidth() - this.leftPadding - this.tokenSpacing) {
      ViewGroup.LayoutParams layoutParams = this.simpleTextView.getLayoutParams();
      layoutParams.width = (availableWidth - this.prefixTextView.getMeasuredWidth() - this.leftPadding - 
        this.tokenSpacing);
      this.simpleTextView.setLayoutParams(layoutParams);
    }

    this.footerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.footerView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.footerView.getLayoutParams().height));

    int firstLineHeight = this.lineHeight;
    int tokenRowHeight = this.rowHeight;
    int spacing = this.lineSpacing;
    int paddingTop = getPaddingTop();
    int paddingBottom = getPaddingBottom();
    int footerHeight = this.footerView.getMeasuredHeight();
    setMeasuredDimension(resolveSize(100, widthMeasureSpec), resolveSize(firstLineHeight + (lines - 1) * (tokenRowHeight + spacing) + paddingTop + paddingBottom + footerHeight, heightMeasureSpec));
  }

  /**
   * A single line: height is top padding + lineHeight + bottom padding + footer height, whatever
   * the number of tokens.
   */
  private void measureCollapsed(int widthMeasureSpec, int heightMeasureSpec)
  {
    int paddingTop = getPaddingTop();
    int firstLineHeight = this.lineHeight;
    int width = resolveSize(100, widthMeasureSpec);
    if (isPrefixVisible()) {
      if (this.prefixTextView.getLayoutParams() != null) {
        this.prefixTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.prefixTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.prefixTextView.getLayoutParams().height));

      }

      this.prefixTextView.getMeasuredWidth();
    }

    if (this.simpleTextView.getLayoutParams() != null) {
      this.simpleTextView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.simpleTextView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.simpleTextView.getLayoutParams().height));

      if (this.simpleTextView.getMeasuredWidth() != width - this.prefixTextView.getMeasuredWidth() - this.leftPadding - this.tokenSpacing) {
        ViewGroup.LayoutParams layoutParams = this.simpleTextView.getLayoutParams();
        layoutParams.width = (width - this.prefixTextView.getMeasuredWidth() - this.leftPadding - 
          this.tokenSpacing);
        this.simpleTextView.setLayoutParams(layoutParams);
      }

    }

    this.footerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, this.footerView.getLayoutParams().width), getChildMeasureSpec(heightMeasureSpec, 0, this.footerView.getLayoutParams().height));

    setMeasuredDimension(width, resolveSize(0 + (paddingTop + firstLineHeight + getPaddingBottom() + this.footerView.getMeasuredHeight()), heightMeasureSpec));
  }

  private int getLineBottom(int line)
  {
    if (line <= 1)
      return getPaddingTop() + this.lineHeight;
    return getPaddingTop() + this.lineHeight + (line - 1) * (this.rowHeight + this.lineSpacing);
  }

  private int getLineTop(int line) {
    if (line <= 1)
      return getPaddingTop();
    return getPaddingTop() + this.lineHeight + (line - 2) * (this.rowHeight + this.lineSpacing);
  }

  private void setAccessoryVisibility(boolean visible) {
    if (this.accessoryView != null) {
      // GONE rather than INVISIBLE, so isAccessoryVisible is false and layout skips placing it.
      this.accessoryView.setVisibility(visible ? View.VISIBLE : View.GONE);
      requestLayout();
    }
  }

  private void setEditTextVisibility(boolean visible) {
    if (this.editText != null) {
      // A gone edit text takes no line in measureExpanded, so unfocused fields can be shorter.
      this.editText.setVisibility(visible ? View.VISIBLE : View.GONE);
      requestLayout();
      if (visible)
    	  ResourceUtil.showSoftInput(this.editText);
    }
  }

  protected abstract TokenView createTokenView(T token);

  protected abstract T parseToken(String text);

  /**
   * Returns null when there are no tokens. An empty array or one at least as long as the list goes
   * to ArrayList.toArray, which then holds all tokens. A shorter array gets only the leading
   * tokens: 5 tokens into length 2 yields the first two.
   */
  public T[] toArray2(T[] array) {
    if (this.tokens.size() <= 0) {
      return null;
    }
    if ((array == null) || (array.length <= 0) || (array.length >= this.tokens.size())) {
      return this.tokens.toArray(array);
  }
    return this.tokens.subList(0, array.length).toArray(array);

  }

  /**
   * Token views leave the hierarchy but stay in tokenViews, so expand can add them back in the
   * same order. The observer hears only a real change.
   */
  public void collapse() {
    if (this.expanded) {
      this.expanded = false;
      for (TokenView tokenView : this.tokenViews) {
        removeView((View)tokenView);
      }
      this.simpleTextView.setVisibility(View.VISIBLE);
      requestLayout();
      if (this.observer != null)
        this.observer.onExpandedChanged(false);
    }
  }

  /**
   * Same as deselectAll, but also notifies the observer.
   */
  public void clearSelection() {
    for (TokenView tokenView : this.tokenViews) {
      tokenView.setSelected(false);
    }

    if (this.observer != null)
      this.observer.onSelectionCleared();
  }

  public void deselectAll()
  {
    for (TokenView tokenView : this.tokenViews)
      tokenView.setSelected(false);
  }

  /**
   * No-op on an empty list; removeToken then removes every entry identical to the last token.
   */
  public void removeLastToken()
  {
    if (this.tokens.size() <= 0) {
      return;
    }

    removeToken(this.tokens.get(this.tokens.size() - 1));
  }

  public boolean hasTokens() {
	  boolean ret;
	  if (getTokenCount() > 0) {
		  ret=true;
	  } else {
	     ret=false;
	  }
      return ret;
  }

  public boolean isTokenSelected(T token) {
	  boolean ret;
	  if ((token != null) && (token == getSelectedToken())) {
		  ret=true;
	  } else {
	     ret=false;
	  }
      return ret;
  }

  /**
   * Null, duplicates (when not allowed) and a null view from createTokenView all return before
   * either list changes, keeping the lists the same length.
   */
  public void addToken(T token) {
    if (token == null) {
      return;
    }
    if (!(this.allowDuplicates) && 
      (this.tokens.contains(token))) {
      return;
    }

    TokenView tokenView = createTokenView(token);
    if (tokenView == null) {
      return;
    }

    this.tokens.add(token);
    this.tokenViews.add(tokenView);
    View view = (View)tokenView;
    view.setOnClickListener(this.mClickListener);

    // Removing first stops addView from failing if the view already has a parent.
    removeView(view);
    addView(view, this.defaultLayoutParams);
    requestLayout();

    if (this.observer != null)
      this.observer.onTokenAdded(token);
  }

  /**
   * contains uses equals as a gate. The loop then removes every entry that is the very same
   * object, walking backwards so that removing index i leaves the unvisited lower indices
   * unchanged.
   */
  public void removeToken(T token)
  {
    if (token == null) {
      return;
    }
    if (!this.tokens.contains(token)) {
      return;
    }

    boolean changed = false;
    for (int i = this.tokens.size() - 1; i >= 0; i--) {
      if (token == this.tokens.get(i)) {
        removeView((View)this.tokenViews.get(i));
        this.tokenViews.remove(i);
        this.tokens.remove(i);
        changed = true;
      }
    }

    // The observer hears once, even if several identical entries went.
    if ((changed) && 
      (this.observer != null))
      this.observer.onTokenRemoved(token);
  }

  public void expand()
  {
    if (this.expanded) {
      return;
    }

    // Each view is removed before being added, since addView needs a view with no parent. With no
    // layout params given, ViewGroup supplies wrap-content defaults.
    this.expanded = true;
    for (TokenView tokenView : this.tokenViews) {
      removeView((View)tokenView);
    }

    for (TokenView tokenView : this.tokenViews) {
      addView((View)tokenView);
    }
    this.simpleTextView.setVisibility(View.INVISIBLE);
    requestLayout();
    if (this.observer != null)
      this.observer.onExpandedChanged(true);
  }

  public View getAccessoryView()
  {
    return this.accessoryView;
  }

  public AutoCompleteTextView getEditText() {
    return this.editText;
  }

  public TextView getPrefixTextView() {
    return this.prefixTextView;
  }

  /**
   * Returns the token at the index of the first selected view, or null when none is selected.
   */
  public T getSelectedToken()
  {
    for (int i = 0; i < this.tokenViews.size(); i++) {
      if (this.tokenViews.get(i).isSelected()) {
        return this.tokens.get(i);
      }

    }

    return null;
  }

  public TextView getSimpleTextView() {
    return this.simpleTextView;
  }

  public int getTokenCount() {
    return this.tokens.size();
  }

  protected void init(Context context, AttributeSet attrs)
  {
    // The spacing call is skipped in the layout editor, where isInEditMode is true, leaving
    // lineSpacing at 0.
    this.tokenSpacing = 0;

    if (!isInEditMode()) {
      this.lineSpacing = ResourceUtil.dip2px(10.0F);
    }

    int color = 0;
    String prefixText = "";
    // Without attributes, or if reading them throws, the defaults above stay and the failure is
    // only logged.
    if (attrs != null)
      try {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.TokenInputView);
        this.lineHeight = attributes.getLayoutDimension(2, 83);
        this.leftPadding = attributes.getLayoutDimension(0, 0);
        this.rightPadding = attributes.getLayoutDimension(1, 0);
        this.footerLeftMargin = attributes.getLayoutDimension(5, 0);
        this.footerRightMargin = attributes.getLayoutDimension(6, 0);
        prefixText = attributes.getString(4);
        color = attributes.getColor(3, 1711276032);
        attributes.recycle();
      }
      catch (Throwable throwable) {
        Logger.log("TokenInputView", new Object[] { "init", throwable });
      }
    // The inflated layout must contain the prefix, summary, edit text and footer ids looked up
    // below; later code uses them without null checks.
    LayoutInflater.from(context).inflate(2131495832, this);

    this.prefixTextView = ((TextView)findViewById(2131304350));
    this.prefixTextView.setText(prefixText);
    this.prefixTextView.setTextColor(color);

    this.simpleTextView = ((TextView)findViewById(2131303849));
    this.editText = ((AutoCompleteTextView)findViewById(2131298982));
    this.editText.setDropDownBackgroundResource(2131100855);
    // Anchors the suggestion drop-down to this whole view rather than the edit text alone.
    this.editText.setDropDownAnchor(getId());
    this.footerView = findViewById(2131300954);

    this.prefixTextView.setLayoutParams(this.defaultLayoutParams);
    this.editText.setLayoutParams(this.defaultLayoutParams);

    this.editText.setOnKeyListener(this.keyListener);
    this.editText.setOnFocusChangeListener(this.focusListener);
    this.editText.setOnClickListener(this.mClickListener);
    this.editText.setOnEditorActionListener(this.editorActionListener);
    // Changing s inside afterTextChanged runs the watcher again. Once s is cleared the loop finds
    // no length and stops.
    this.editText.addTextChangedListener(new TextWatcher() {
      public void afterTextChanged(Editable s) {
        // a comma ends the text typed so far and turns it into a token
        for (int i = 0; i < s.length(); i++)
          if (s.charAt(i) == ',') {
            // A leading comma deletes everything typed. Otherwise the text before the first comma
            // is parsed, and s is cleared whether or not parsing succeeded. Example: "abc,de" adds
            // a token for "abc" and drops "de".
            if (i == 0)
              s.delete(i, s.length());
            else {
              Object text = s.subSequence(0, i);
              T token = TokenInputView.this.parseToken(text.toString());
              if (token != null) {
                TokenInputView.this.editText.setText("");
                TokenInputView.this.addToken(token);
              }
              s.clear();
            }
          }
      }

      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      // Forwards every change, including the clears made by setText("") and s.clear().
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (TokenInputView.this.observer != null)
          TokenInputView.this.observer.onTextChanged2(text.toString());
      }
    });
    setOnClickListener(this.mClickListener);
  }

  public boolean isActive() {
	  boolean ret;
	  if (this.focused) {
		  ret=true;
	  } else {
	     ret=false;
	  }
      return ret;
  }

  /**
   * Both this and onMeasure branch on expanded, so collapse and expand request a layout after
   * flipping it.
   */
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (this.expanded)
      layoutExpanded(changed, left, top, right, bottom);
    else
      layoutCollapsed(changed, left, top, right, bottom);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    if (this.expanded)
      measureExpanded(widthMeasureSpec, heightMeasureSpec);
    else
      measureCollapsed(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Replaces any previous accessory. The new one starts visible only while the field has focus.
   */
  public void setAccessoryView(View view)
  {
    if (this.accessoryView != null) {
      removeView(this.accessoryView);
    }

    this.accessoryView = view;

    if (this.accessoryView != null) {
      addView(this.accessoryView, this.defaultLayoutParams);
      this.accessoryView.setVisibility(this.focused ? View.VISIBLE : View.GONE);
    }
  }

  public void setAllowDuplicates(boolean allowDuplicates) {
    this.allowDuplicates = allowDuplicates;
  }

  /**
   * The focus change then reaches focusListener, which sets visibility again, updates the
   * accessory and notifies the observer.
   */
  public void setFocus() {
    this.editText.setVisibility(View.VISIBLE);
    this.editText.requestFocus();
  }

  public void setTokenInputViewObserver(TokenInputViewObserver<T> observer) {
    this.observer = observer;
  }

  /**
   * Callbacks fired from the listeners and the token, selection and expand methods above; all are
   * called on the same thread as those methods.
   */
  public static abstract interface TokenInputViewObserver<T> {
    public abstract void onFocusGained(TokenInputView view);
    public abstract void onFocusLost(TokenInputView view);
    public abstract void onSelectionCleared();
    public abstract void onTokenAdded(T token);
    public abstract void onTokenRemoved(T token);
    public abstract void onSelectedTokenClicked(T token);
    public abstract void onExpandedChanged(boolean expanded);
    public abstract void onTextChanged2(String text);
  }
}
