/*
 * Adapts a list of contact items to list rows, showing a plain header view for items of view type
 * 0 and a row bound through a SearchItemHolder for every other item. createView builds each view
 * and tags non-header rows with their holder, and bindView reads that holder back and runs the
 * bind helpers in turn for avatar, title, subtexts, background, right button and detail icon. The
 * right button shares state with the adapter: fastModePosition marks the row in fast mode and
 * pendingId the key of that row's contact, and taps go out through OnItemActionListener.
 * setContactList supplies the list, and markWorkmateAdded flags one contact and redraws.
 */
package com.tencent.wework.friends.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonListHeaderView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.IContactManager;

import java.util.Iterator;
import java.util.List;

import unnamed.AnimatorUtil;
import unnamed.BaseListAdapter;
import android.animation.ArgbEvaluator;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.SearchItemHolder;
import unnamed.UserInfo;

public class WorkmateRecommendListAdapter extends BaseListAdapter<IContactItem>
{
  /**
   * Held by reference as passed to setContactList; while it is null, getCount is 0 and
   * getContactItemAt returns null.
   */
  private List<IContactItem> contactList = null;
  /**
   * Position of the row whose right button is in fast mode, or -1 for none; bindRightButton
   * compares each row against this single value, so at most one row is in that state.
   */
  private int fastModePosition;
  /**
   * Set to true by setContactList when a non-null item is not handled; nothing here sets it back
   * to false.
   */
  private boolean hasPendingItems = false;
  private boolean hasRecommended = false;
  /**
   * While this is null, taps on the apply and fast-mode buttons do nothing.
   */
  private OnItemActionListener listener = null;
  private int pageMode;
  /**
   * Extra contact key of the row last put into fast mode; starts empty and is set to null when an
   * added button is tapped.
   */
  private String pendingId;
  
  public WorkmateRecommendListAdapter(Context context)
  {
    super(context);
    this.fastModePosition = -1;
    this.pendingId = "";
  }
  
  /**
   * Returns the avatar URL it bound, or null for the two special items of type 4, which get their
   * default icon instead of a contact image.
   */
  private String bindAvatar(IContactItem item, SearchItemHolder holder)
  {
    if ((item.getType() == 4) && ((item.getItemId() == -200008L) || (item.getItemId() == -200011L)))
    {
      holder.photoView.setImage(null, item.getDefaultIconRes(), null);
      return null;
    }
    String avatarUrl = item.getAvatarUrl();
    holder.photoView.setContact(avatarUrl);
    return avatarUrl;
  }
  
  /**
   * Unhandled items get a different background resource from handled ones; both branches set one,
   * so a recycled row never keeps the previous row's background.
   */
  private void bindBackground(IContactItem item, SearchItemHolder holder)
  {
    if (!item.isHandled()) {
      holder.contentView.setBackgroundResource(2131231828);
    } else {
      holder.contentView.setBackgroundResource(2131231825);
    }
  }
  
  private String bindHeaderTitle(IContactItem item, int position, SearchItemHolder holder)
  {
    // the neighbouring items are looked up, but no header title is shown
    if (position > 0)
    {
      try
      {
        getContactItemAt(position - 1);
      }
      catch (Exception e)
      {
        holder.setHeaderTitleTv(null);
        return null;
      }
    }
    try
    {
      getContactItemAt(position + 1);
    }
    catch (Exception e)
    {
      // ignored
    }
    holder.setHeaderTitleTv(null);
    return null;
  }
  
  /**
   * Always clears the text and returns the empty string.
   */
  private String bindLeftSub(IContactItem item, SearchItemHolder holder)
  {
    holder.setLeftSubTv("");
    return "";
  }
  
  private String bindLeftSubDesc(IContactItem item, SearchItemHolder holder)
  {
    holder.setLeftSubDescTv("");
    return "";
  }
  
  /**
   * Puts the button in one of three states, checked in this order: added, then fast mode for the
   * row at fastModePosition, then apply. An added item takes the added state even when its row is
   * fastModePosition.
   */
  private void bindRightButton(final IContactItem item, final int position, final SearchItemHolder holder)
  {
    if (item.isAdded())
    {
      holder.setRightText(ResourceUtil.getString(2131827410));
      holder.setRightAddedMode();
      holder.rightButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // Clears the pending key and, when fastModePosition is above zero, drops fast mode and
          // redraws so that row is rebound without it.
          WorkmateRecommendListAdapter.this.pendingId = null;
          if (WorkmateRecommendListAdapter.this.fastModePosition > 0)
          {
            WorkmateRecommendListAdapter.this.fastModePosition = -1;
            WorkmateRecommendListAdapter.this.notifyDataSetChanged();
          }
        }
      });
    }
    else if (this.fastModePosition == position)
    {
      holder.setRightText(ResourceUtil.getString(2131827408));
      holder.setRightFastMode();
      holder.rightButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          // Action 2 reports a tap on a button that is already in fast mode.
          if (WorkmateRecommendListAdapter.this.listener != null) {
            WorkmateRecommendListAdapter.this.listener.onItemAction(position, 2, item);
          }
        }
      });
    }
    else
    {
      holder.setRightText(ResourceUtil.getString(2131827407));
      holder.setRightAddApplyMode();
      // Resetting it matters because playWidthAnimation leaves a fixed pixel
      // width on this recycled button.
      ViewGroup.LayoutParams layoutParams = holder.rightButton.getLayoutParams();
      layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      holder.rightButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          if (WorkmateRecommendListAdapter.this.listener != null)
          {
            // applyFastAddMode runs first so fastModePosition already names this row before
            // notifyDataSetChanged; the rebind then takes the fast-mode branch, which leaves the
            // widened width alone, while a row that was in fast mode before falls back to apply
            // mode with its width reset. Action 1 is reported last.
            WorkmateRecommendListAdapter.this.applyFastAddMode(item, position, holder);
            WorkmateRecommendListAdapter.this.notifyDataSetChanged();
            WorkmateRecommendListAdapter.this.listener.onItemAction(position, 1, item);
          }
        }
      });
    }
  }
  
  /**
   * Only the special item of type 4 with id -200011 shows the detail icon; every other row hides
   * it, which also clears the icon on recycled rows.
   */
  private void bindRightDetailIcon(IContactItem item, int position, SearchItemHolder holder)
  {
    if ((item.getType() == 4) && (item.getItemId() == -200011L)) {
      holder.setRightDetailIconVisible(true);
    } else {
      holder.setRightDetailIconVisible(false);
    }
  }
  
  /**
   * Picks a name by the item's name type, falls back to the display name when that is empty, then
   * writes it to nameView and returns it. Name types not handled here leave the name empty and so
   * end on the display name. Example: name type 5 with recommend source 2 uses the real name even
   * when shouldShowRealName is false.
   */
  private CharSequence bindTitle(IContactItem item, SearchItemHolder holder)
  {
    CharSequence name = "";
    if (item.getNameType() == 1)
    {
      if (UserInfo.shouldShowRealName(item.getUser())) {
        name = item.getRealName();
      } else {
        name = item.getDisplayName();
      }
    }
    else if (item.getNameType() == 2)
    {
      if (UserInfo.shouldShowRealName(item.getUser())) {
        name = item.getRealName();
      } else {
        name = item.getContactName(null);
      }
    }
    else if (item.getNameType() == 3)
    {
      name = item.getName();
    }
    else if (item.getNameType() == 5)
    {
      if ((UserInfo.shouldShowRealName(item.getUser())) || (item.getRecommendSource() != 1)) {
        name = item.getRealName();
      } else {
        name = item.getDisplayName();
      }
    }
    else if (item.getNameType() == 7)
    {
      name = item.getRealName();
    }
    else if (item.getNameType() == 17)
    {
      if (UserInfo.shouldShowRealName(item.getUser())) {
        name = item.getRealName();
      } else {
        name = item.getDisplayName();
      }
    }
    CharSequence title = name;
    if (TextUtils.isEmpty(name)) {
      title = item.getDisplayName();
    }
    // The two special items show their own title, and nameView is not set here when that title is
    // null.
    if ((item.getType() == 4) && ((item.getItemId() == -200008L) || (item.getItemId() == -200011L)))
    {
      if (item.getTitle() != null)
      {
        title = item.getTitle().toString();
        holder.nameView.setText(title);
      }
    }
    else
    {
      // Items for which isXidUser is true get the suffix from IContactManager, passed alongside
      // the title; all others get an empty suffix.
      String suffix = "";
      if (isXidUser(item)) {
        suffix = IContactManager.get().get_WECHAT_CONTACT_SUFFIX();
      }
      holder.nameView.setText(title, suffix, false);
      holder.nameView.setRightTextColor(ResourceUtil.getColor(2131101758));
    }
    return title;
  }
  
  /**
   * False for a null item or an item without a user, otherwise the user's isWeixinXidUser result.
   */
  private boolean isXidUser(IContactItem item)
  {
    if ((item == null) || (item.getUser() == null)) {
      return false;
    }
    return item.getUser().isWeixinXidUser();
  }
  
  /**
   * Widens the right button to 2.5 times its current width over 200 ms and, after a 100 ms delay,
   * animates its text colour over the next 100 ms with ArgbEvaluator, which blends colours channel
   * by channel. Example: a button 80 px wide targets Math.round(200.0) = 200 px. The property
   * names match ViewWrapper's setWidth and setTextColor. Any exception is logged rather than
   * thrown, so binding goes on.
   */
  private void playWidthAnimation(SearchItemHolder holder)
  {
    ViewWrapper viewWrapper = new ViewWrapper(holder.rightButton);
    int targetWidth = Math.round(holder.rightButton.getWidth() * 2.5F);
    try
    {
      AnimatorUtil.ofInt(viewWrapper, "width", new int[] { targetWidth }).setDuration(200L).start();
      AnimatorUtil colorAnimator = AnimatorUtil.ofInt(viewWrapper, "TextColor", new int[] { 16777215, -1 });
      colorAnimator.setStartDelay(100L);
      colorAnimator.setDuration(100L);
      colorAnimator.setEvaluator(new ArgbEvaluator());
      colorAnimator.start();
    }
    catch (Exception e)
    {
      Logger.error("WorkmateRecommendListAdapter", new Object[] { e });
    }
  }
  
  /**
   * Switches this row's button to fast mode at once on the given holder, records the row and its
   * contact key, then starts the animation. The text colour set here equals the colour animator's
   * start value, so it holds during the 100 ms delay. The new click listener reports action 2, as
   * the bound fast-mode state does.
   */
  public void applyFastAddMode(final IContactItem item, final int position, SearchItemHolder holder)
  {
    this.fastModePosition = position;
    this.pendingId = item.getExtraContactKey();
    holder.setRightText(ResourceUtil.getString(2131827408));
    holder.setRightFastMode();
    holder.rightButton.setTextColor(16777215);
    playWidthAnimation(holder);
    holder.rightButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        if (WorkmateRecommendListAdapter.this.listener != null) {
          WorkmateRecommendListAdapter.this.listener.onItemAction(position, 2, item);
        }
      }
    });
  }
  
  /**
   * A null item, such as one for an out-of-range position, binds nothing. Header items only get
   * their title and divider setup. Other rows read the SearchItemHolder that createView stored as
   * the tag; a wrong tag is logged before the cast, and holder.reset runs before any bind helper.
   */
  public void bindView(View view, int position, int viewType)
  {
    IContactItem item = getContactItemAt(position);
    if (item == null) {
      return;
    }
    if (item.getViewType() == 0)
    {
      CommonListHeaderView headerView = (CommonListHeaderView)view;
      headerView.setTitle(item.getTitle());
      headerView.setDividerVisible(true);
      headerView.setTitleDividerWide(false);
      return;
    }
    if (!(view.getTag() instanceof SearchItemHolder)) {
      Logger.error("WorkmateRecommendListAdapter", new Object[] { "bindView", "invalid view Tag" });
    }
    SearchItemHolder holder = (SearchItemHolder)view.getTag();
    holder.reset();
    bindHeaderTitle(item, position, holder);
    bindAvatar(item, holder);
    bindTitle(item, holder);
    bindLeftSub(item, holder);
    bindLeftSubDesc(item, holder);
    bindBackground(item, holder);
    bindRightButton(item, position, holder);
    bindRightDetailIcon(item, position, holder);
  }
  
  /**
   * Header items get a CommonListHeaderView whose title wraps to at most two lines; every other
   * item inflates the row layout and stores a new SearchItemHolder as its tag for bindView to read
   * back.
   */
  public View createView(int position, ViewGroup parent, int viewType)
  {
    if (getContactItemAt(position).getViewType() == 0)
    {
      CommonListHeaderView headerView = new CommonListHeaderView(this.mContext);
      headerView.getTitleTv().setSingleLine(false);
      headerView.getTitleTv().setMaxLines(2);
      headerView.setBackgroundColor(ResourceUtil.getColor(2131101760));
      return headerView;
    }
    View itemView = LayoutInflater.from(this.mContext).inflate(2131494458, null);
    itemView.setTag(new SearchItemHolder(itemView));
    return itemView;
  }
  
  /**
   * Returns null for a negative or too large position or while no list is set, so this method
   * never throws IndexOutOfBoundsException.
   */
  public IContactItem getContactItemAt(int position)
  {
    if ((position < 0) || (this.contactList == null) || (position >= this.contactList.size())) {
      return null;
    }
    return this.contactList.get(position);
  }
  
  public int getCount()
  {
    if (this.contactList != null) {
      return this.contactList.size();
    }
    return 0;
  }
  
  public Object getItem(int position)
  {
    return getContactItemAt(position);
  }
  
  public long getItemId(int position)
  {
    return 0L;
  }
  
  /**
   * Caps the type at 13 to fit getViewTypeCount of 14: a missing item or a view type of 14 or more
   * maps to 13. Example: view type 20 becomes 13, while view type 3 stays 3.
   */
  public int getItemViewType(int position)
  {
    IContactItem item = getContactItemAt(position);
    if (item == null) {
      return 13;
    }
    if (item.getViewType() >= 14) {
      return 13;
    }
    return item.getViewType();
  }
  
  public int getViewTypeCount()
  {
    return 14;
  }
  
  /**
   * A null argument does nothing. Otherwise the first type 1 item whose item id matches gets the
   * flag on its user info, and the list redraws only when such an item was found.
   */
  public void markWorkmateAdded(IContactItem addedItem)
  {
    if (addedItem == null) {
      return;
    }
    boolean found = false;
    Iterator iterator = this.contactList.iterator();
    while (iterator.hasNext())
    {
      IContactItem item = (IContactItem)iterator.next();
      if ((item.getType() == 1) && (item.getItemId() == addedItem.getItemId()))
      {
        item.getUser().getInfo().isRecommendWorkmateAdded = true;
        found = true;
        break;
      }
    }
    if (found) {
      notifyDataSetChanged();
    }
  }
  
  /**
   * Stores the list as given, logs its size and the type and id of each unhandled item, and always
   * redraws, also for a null or empty list.
   */
  public void setContactList(List<IContactItem> list)
  {
    Logger.d("WorkmateRecommendListAdapter", new Object[] { "updateData", "contactList", ResourceUtil.sizeOf(list) });
    this.contactList = list;
    if (!ResourceUtil.isEmpty(this.contactList))
    {
      StringBuffer buffer = new StringBuffer();
      for (IContactItem item : this.contactList)
      {
        if ((item != null) && (!item.isHandled()))
        {
          this.hasPendingItems = true;
          buffer.append(" getItemRawType:");
          buffer.append(item.getType());
          buffer.append(" getItemId:");
          buffer.append(item.getItemId());
        }
      }
      Logger.d("WorkmateRecommendListAdapter", new Object[] { "updateData", buffer });
    }
    notifyDataSetChanged();
  }
  
  /**
   * Pass -1 to leave no row in fast mode.
   */
  public void setFastModePosition(int position)
  {
    this.fastModePosition = position;
  }
  
  public void setListener(OnItemActionListener listener)
  {
    this.listener = listener;
  }
  
  public void setPageMode(int pageMode)
  {
    this.pageMode = pageMode;
  }
  
  /**
   * Gives the animator width, alpha and text colour accessors on the right button.
   */
  static class ViewWrapper
  {
    private TextView mTarget;
    
    public ViewWrapper(TextView target)
    {
      this.mTarget = target;
    }
    
    public float getAlpha()
    {
      return this.mTarget.getAlpha();
    }
    
    /**
     * Returns the view's current laid-out width, not the layout params value.
     */
    public int getWidth()
    {
      int width = this.mTarget.getLayoutParams().width;
      return this.mTarget.getWidth();
    }
    
    public void setAlpha(float alpha)
    {
      this.mTarget.setAlpha(alpha);
    }
    
    public void setTextColor(int color)
    {
      // The incoming value is a colour and is applied as it is.
      this.mTarget.setTextColor(color);
    }
    
    /**
     * Writes the layout params width and asks for a new layout so the new width takes effect.
     */
    public void setWidth(int width)
    {
      this.mTarget.getLayoutParams().width = width;
      this.mTarget.requestLayout();
    }
  }
  
  /**
   * Receives right button taps with the row position and item: action 1 for a tap in apply mode,
   * action 2 for a tap in fast mode.
   */
  public static abstract interface OnItemActionListener
  {
    public abstract void onItemAction(int position, int action, IContactItem item);
  }
}
