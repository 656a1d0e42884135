/*
 * Shows the contacts picked on a multi-select screen as a horizontal strip of chips, with confirm
 * controls below it. Two structures hold the selection, and every add, remove, replace and clear
 * updates both: an ordered list that the adapter displays, and a map from a derived key to the
 * stored item for membership checks. The key function depends on the select scene. It is a
 * hash-code key by default and a phone-or-id key in the mobile search scenes 104 and 107. Each
 * adapter notification refreshes both confirm buttons, the check box and the tip view, so list
 * edits only need to notify the adapter.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.SafeLinearLayoutManager;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.model.ContactItem;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.StringUtil;
import unnamed.PhoneNumberUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.OnItemClickListener2;
import unnamed.ContactSelectView;
import unnamed.ContactMultiSelectCallback;
import unnamed.ContactInterruptClickListener;
import unnamed.ExtraLayoutParams;
import unnamed.SelectedContactAdapter;
import unnamed.IntRange;

public class InviteMultiContactSelectHListView extends RelativeLayout implements ContactSelectView {
   protected RecyclerView recyclerView;
   protected Context mContext;
   /**
    * Selected items in display order; the adapter is rebound to this list after every change, so
    * positions here are adapter positions.
    */
   private List<IContactItem> selectedItems = new LinkedList();
   protected ContactMultiSelectCallback multiSelectCallback;
   private int selectScene = 0;
   protected TextView confirmBtn;
   private SelectedContactAdapter adapter = new SelectedContactAdapter();
   protected View bottomWrapView;
   /**
    * Membership index over selectedItems, keyed by the current keyExtractor; must hold the same
    * items as selectedItems for containsItem and removeItem to agree with what is shown.
    */
   private Map<Object, IContactItem> selectedByKey = new HashMap();
   protected TextView subConfirmBtn;
   protected TextView checkBox;
   protected View notifyTipView;
   protected View topTitleLayout;
   protected TextView topTitleView;
   protected TextView topSubTitleView;
   private int maxCountLimit = 4;
   /**
    * Confirm button is enabled only when the selection count reaches this value, unless
    * confirmAlwaysEnable is set.
    */
   private int minCountLimit = 1;
   private int confirmTextRes = 2131823994;
   private int confirmTextCountRes = 2131823995;
   private boolean checkBoxSelected = false;
   /**
    * When true the bottom wrap view is shown and the main confirm button is hidden (see
    * shouldShowConfirm).
    */
   private boolean bottomWrapVisible = false;
   private boolean bottomNotifyTipVisible = true;
   private int viewType = 0;
   private ContactInterruptClickListener interruptClickListener;
   private View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
         int id = v.getId();
         // Routes clicks by view id; bindView attaches this listener to exactly the confirm,
         // sub-confirm and check box views whose ids are tested here.
         if (id == 2131303438) {
            InviteMultiContactSelectHListView.this.onConfirmClicked();
         } else if (id == 2131304069) {
            InviteMultiContactSelectHListView.this.onSubConfirmClicked();
         } else if (id == 2131297259) {
            InviteMultiContactSelectHListView.this.onCheckBoxClicked();
         }

      }
   };
   /**
    * Chosen by setSelectSence; keys already stored in selectedByKey were made by whichever
    * extractor was active at the time, so the scene should be set before items are added.
    */
   private KeyExtractor keyExtractor;
   private boolean confirmAlwaysEnable;
   static InviteMultiContactSelectHListView.KeyExtractor hashKeyExtractor = new InviteMultiContactSelectHListView.KeyExtractor() {
      @Override
      public Object extractKey(IContactItem contactItem) {
         // Autoboxed hash code, so two items collide only when their hashCode values match.
         return contactItem.hashCode();
      }
   };
   // Keys an item by its phone number when one is usable, otherwise by its id
   static InviteMultiContactSelectHListView.KeyExtractor contactKeyExtractor = new InviteMultiContactSelectHListView.KeyExtractor() {
      @Override
      public Object extractKey(IContactItem contactItem) {
         try {
            // Verified, hidden or filter-mode items fall back to the hash-code key, the same as
            // hashKeyExtractor.
            if (!contactItem.isVerified() && !contactItem.isHidden() && !contactItem.isUserMobileFilterModeOn()) {
               String fixedMobilePhone = PhoneNumberUtil.format(PhoneNumberUtil.normalize(contactItem.getPhone()));
               return !StringUtil.isEmpty(fixedMobilePhone) ? "tel://" + fixedMobilePhone : String.format("id://%d/%d", new Object[]{contactItem.getColor(), contactItem.getItemId()});
            } else {
               return contactItem.hashCode();
            }
         } catch (Exception e) {
            // Any exception from the accessors or phone utilities yields this fixed string as the
            // key.
            return "null";
         }
      }
   };
   private boolean extraFlag = false;

   // Returns the index of the matching item, -2 if it may not be selected, -1 if none matches
   @Override
   public int findItemIndex(int scene, List<? extends IContactItem> items, IContactItem target) {
      int result = -1;
      // Only scene 104 searches; for any other scene the result stays -1. Example: scene 104,
      // items [x, y], y matches target and has type 1, so the result is -2; if y's type is not 1
      // and its proxy source is not 1, the result is 1.
      if (104 == scene) {
         int size = items.size();
         int index = 0;

         while(index != size) {
            IContactItem item = (IContactItem)items.get(index);
            if (item == null || !item.matchesData(target)) {
               ++index;
               continue;
            }

            if (1 == item.getType() || item.getProxy() != null && 1 == item.getProxy().getSource()) {
               result = -2;
            } else {
               result = index;
            }
            // Stops at the first match, so later duplicates are never examined.
            break;
         }
      }

      return result;
   }

   @Override
   public void selectItem(final IContactItem item, boolean checked) {
      // Mobile search scenes skip items already present by key and may later upgrade a phone-only
      // entry to a full user.
      if (this.isMobileSearchScene()) {
         if (this.isSelected(item)) {
            return;
         }

         // addSingle returns false when the item was filtered out as already selected, so no
         // lookup is started for it.
         if (!this.addSingle(ContactItem.toContactItem(item))) {
            return;
         }

         if (item.getUser() != null) {
            return;
         }

         // Replace the phone-only entry with the matching user once it is found
         Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService().SearchUserByMobileNumber(item.getSubtitle(), 1, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] users) {
               // Uses the first non-null user in the result; on an error code, a null array or an
               // empty array the phone-only entry stays as it is.
               if (errorCode == 0 && users != null && users.length > 0) {
                  User[] userArray = users;
                  int count = userArray.length;

                  for(int i = 0; i < count; ++i) {
                     User user = userArray[i];
                     if (user != null) {
                        ContactItem userItem = new ContactItem(1, user, false);
                        // Converts the original item again and relies on ContactItem equality to
                        // find the stored entry; if it is no longer selected, replaceItem returns
                        // false and nothing changes.
                        InviteMultiContactSelectHListView.this.replaceItem(ContactItem.toContactItem(item), userItem);
                        return;
                     }
                  }
               }

            }
         });
      } else {
         // Other scenes add directly; duplicates by key are still dropped by filterUnselected
         // inside addItems.
         this.addSingle(ContactItem.toContactItem(item));
      }

   }

   @Override
   public boolean isCheckBoxSelected() {
      return this.checkBoxSelected;
   }

   @Override
   public boolean addItems(List<? extends IContactItem> items) {
      // Returns true only when at least one item was not already selected; a null or fully
      // selected list leaves the state untouched.
      items = this.filterUnselected(items);
      if (items != null && !items.isEmpty()) {
         this.selectedItems.addAll(items);
         this.selectedByKey.putAll((Map)InviteMultiContactSelectHListView.KeyExtractor.toKeyMap(this.keyExtractor, items));
         // Full rebind and scroll to the end, so a newly added chip is brought into view.
         this.refreshListAndScroll();
         return true;
      } else {
         return false;
      }
   }

   @Override
   public void removeItems(List<? extends IContactItem> items) {
      List ranges = new ArrayList();
      // Membership here uses the items' equals and hashCode, while the key map below is cleared by
      // extracted key.
      Set toRemove = new HashSet(items);

      int index;
      // Walk backwards and merge adjacent removed positions into ranges
      for(index = this.selectedItems.size() - 1; index >= 0; --index) {
         if (toRemove.contains(this.selectedItems.get(index))) {
            Iterator rangeIterator = ranges.iterator();
            boolean merged = false;

            while(rangeIterator.hasNext()) {
               IntRange range = (IntRange)rangeIterator.next();
               if (range.contains(index - 1) || range.contains(index) || range.contains(index + 1)) {
                  range.extend(index);
                  merged = true;
                  break;
               }
            }

            if (!merged) {
               ranges.add(IntRange.create(index, index));
            }

            this.selectedItems.remove(index);
         }
      }

      Iterator itemIterator = items.iterator();

      while(itemIterator.hasNext()) {
         IContactItem item = (IContactItem)itemIterator.next();
         if (item != null) {
            this.selectedByKey.remove(this.keyExtractor.extractKey(item));
         }
      }

      this.adapter.bindData(this.selectedItems);
      // Per-range notifications are used only when something matched and items remain; otherwise a
      // full refresh is issued.
      if (!ranges.isEmpty() && !this.selectedItems.isEmpty()) {
         Iterator rangeIterator = ranges.iterator();

         while(rangeIterator.hasNext()) {
            IntRange range = (IntRange)rangeIterator.next();
            index = range.getLower();
            int upper = range.getUpper();
            this.adapter.notifyItemRangeRemoved(index, upper - index + 1);
         }
      } else {
         this.adapter.notifyDataSetChanged();
      }

   }

   /**
    * Must run after initLayout, because every lookup expects the inflated children; the three
    * clickable views share one listener that dispatches by id.
    */
   protected void bindView() {
      this.confirmBtn = (TextView)this.findViewById(2131303438);
      this.recyclerView = (RecyclerView)this.findViewById(2131300167);
      this.bottomWrapView = this.findViewById(2131297270);
      this.topTitleLayout = this.findViewById(2131297261);
      this.topTitleView = (TextView)this.findViewById(2131297262);
      this.topSubTitleView = (TextView)this.findViewById(2131297263);
      this.subConfirmBtn = (TextView)this.findViewById(2131304069);
      this.checkBox = (TextView)this.findViewById(2131297259);
      this.confirmBtn.setOnClickListener(this.clickListener);
      this.subConfirmBtn.setOnClickListener(this.clickListener);
      this.checkBox.setOnClickListener(this.clickListener);
      this.notifyTipView = this.findViewById(2131297226);
   }

   @Override
   public void clearItems() {
      this.selectedItems.clear();
      this.selectedByKey.clear();
      // Rebind before notifying so the adapter reads the now-empty list.
      this.adapter.bindData(this.selectedItems);
      this.adapter.notifyDataSetChanged();
   }

   @Override
   public boolean containsItem(IContactItem item) {
      // Converts first, matching selectItem, which stores converted items, so keys are computed on
      // the same form.
      Object key = this.keyExtractor.extractKey(ContactItem.toContactItem(item));
      return this.selectedByKey.containsKey(key);
   }

   public boolean isSelected(IContactItem item) { return containsItem(item); }

   protected void initRecyclerView(Context context) {
      // Orientation 0 is horizontal in LinearLayoutManager; new children default to a square cell
      // sized from one dimension resource, plus a right margin.
      this.recyclerView.setLayoutManager(new SafeLinearLayoutManager(context, 0, false) {
         @Override
         public RecyclerView.LayoutParams generateDefaultLayoutParams() {
            RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
            params.height = ResourceUtil.getDimensionPixelSize(2131165905);
            params.width = ResourceUtil.getDimensionPixelSize(2131165905);
            params.rightMargin = ResourceUtil.getDimensionPixelSize(2131165906);
            return params;
         }

         @Override
         public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
            RecyclerView.LayoutParams params;
            if (source == null) {
               params = this.generateDefaultLayoutParams();
            } else {
               params = super.generateLayoutParams(source);
            }

            // Children whose ExtraLayoutParams has layoutType 1 keep the chip height but size
            // their width to content.
            if (source != null && source instanceof ExtraLayoutParams && ((ExtraLayoutParams)source).layoutType == 1) {
               params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
               params.height = ResourceUtil.getDimensionPixelSize(2131165905);
               params.rightMargin = ResourceUtil.getDimensionPixelSize(2131165906);
            }

            return params;
         }
      });
      this.recyclerView.setAdapter(this.adapter);
      this.adapter.setOnItemClickListener(new OnItemClickListener2() {
         public void onItemClick(int position, View v) {
            // Negative positions are ignored. Otherwise tapping a chip deselects it unless the
            // interrupt listener consumes the click, and the callback is told about the item
            // before it is removed.
            if (position >= 0) {
               IContactItem item = InviteMultiContactSelectHListView.this.selectedItems.get(position);
               if (InviteMultiContactSelectHListView.this.interruptClickListener == null || !InviteMultiContactSelectHListView.this.interruptClickListener.interceptItemClick(item)) {
                  if (InviteMultiContactSelectHListView.this.multiSelectCallback != null) {
                     InviteMultiContactSelectHListView.this.multiSelectCallback.onSelectedItemClick(item);
                  }

                  InviteMultiContactSelectHListView.this.removeItem(item);
               }
            }
         }
      });
      // Every kind of adapter change triggers refreshAll, so button state and counts follow the
      // list without separate calls at each edit.
      this.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
         @Override
         public void onChanged() {
            super.onChanged();
            InviteMultiContactSelectHListView.this.refreshAll();
         }

         @Override
         public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            InviteMultiContactSelectHListView.this.refreshAll();
         }

         @Override
         public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            InviteMultiContactSelectHListView.this.refreshAll();
         }

         @Override
         public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            InviteMultiContactSelectHListView.this.refreshAll();
         }
      });
   }

   @Override
   public void removeItem(IContactItem item) {
      // Looks up the stored instance by key, so an equal-keyed but different object still removes
      // the entry actually held in the list.
      Object key = this.keyExtractor.extractKey(ContactItem.toContactItem(item));
      IContactItem foundItem = item;
      if (key != null) {
         IContactItem selectedItem = this.selectedByKey.get(key);
         foundItem = item;
         if (selectedItem != null) {
            foundItem = selectedItem;
         }
      }

      int index = this.selectedItems.indexOf(foundItem);
      this.selectedItems.remove(foundItem);
      this.selectedByKey.remove(key);
      this.adapter.bindData(this.selectedItems);
      // Animates a single removal when the item was found and the list is still non-empty;
      // otherwise it falls back to a full refresh.
      if (index >= 0 && !ContactItem.toContactItems(this.selectedItems).isEmpty()) {
         this.adapter.notifyItemRemoved(index);
      } else {
         this.adapter.notifyDataSetChanged();
      }

   }

   @Override
   public List<IContactItem> getSelectedList() {
      // Returns a copy, so callers cannot change the internal selection through it.
      return new ArrayList(this.selectedItems);
   }

   public int getViewType() {
      return this.viewType;
   }

   private void initView() {
      this.initRecyclerView(this.mContext);
      // Runs refreshAll once, because the observer only fires on later adapter changes, and hides
      // the title area by passing nulls.
      this.refreshAll();
      this.setTopTitleInfo((CharSequence)null, (CharSequence)null);
   }

   protected void initLayout() {
      LayoutInflater.from(this.mContext).inflate(2131494679, this);
   }

   private boolean isMobileSearchScene() {
      boolean result;
      // Scenes 104 and 107 are the mobile search scenes; they also switch the key extractor in
      // setSelectSence.
      if (this.selectScene != 104 && this.selectScene != 107) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   private void onCheckBoxClicked() {
      // Toggles the local flag only; no callback is told of the change.
      this.checkBoxSelected = !this.checkBoxSelected;
      this.refreshCheckState();
   }

   private void onConfirmClicked() {
      if (this.multiSelectCallback != null) {
         this.multiSelectCallback.onConfirm();
      }

   }

   private void onSubConfirmClicked() {
      if (this.multiSelectCallback != null) {
         this.multiSelectCallback.onConfirm();
      }

   }

   private void refreshAll() {
      // Each update reads selectedItems.size(), so the list must already reflect the change before
      // this runs.
      this.updateConfirmBtn();
      this.updateSubConfirmBtn();
      this.refreshCheckState();
      this.updateNotifyTip();
   }

   private boolean addSingle(ContactItem item) {
      // Wraps a single item so it goes through the same duplicate filter and key indexing as batch
      // adds.
      ArrayList list = new ArrayList(1);
      list.add(item);
      return this.addItems(list);
   }

   private void refreshListAndScroll() {
      this.adapter.bindData(this.selectedItems);
      int size = this.selectedItems.size();
      this.adapter.notifyDataSetChanged();
      // Callers reach this only after a non-empty add, so size - 1 is a valid position.
      this.recyclerView.scrollToPosition(size - 1);
   }

   private void refreshCheckState() {
      if (this.checkBox != null) {
         this.checkBox.setSelected(this.checkBoxSelected);
      }

      if (this.bottomWrapView != null) {
         // The bottom wrap's visibility is refreshed together with the check state.
         this.bottomWrapView.setVisibility(this.bottomWrapVisible ? View.VISIBLE : View.GONE);
      }

   }

   private boolean replaceItem(ContactItem oldItem, ContactItem newItem) {
      // The new item takes the old item's position, and the old key is dropped before the new key
      // is stored, since the two keys may differ (for example a phone key versus a hash key).
      int index = this.selectedItems.indexOf(oldItem);
      if (index < 0) {
         return false;
      } else {
         this.selectedItems.remove(oldItem);
         this.selectedItems.add(index, newItem);
         Object key = this.keyExtractor.extractKey(oldItem);
         this.selectedByKey.remove(key);
         key = this.keyExtractor.extractKey(newItem);
         this.selectedByKey.put(key, newItem);
         this.adapter.bindData(this.selectedItems);
         this.adapter.notifyItemChanged(index);
         return true;
      }
   }

   private void updateConfirmBtn() {
      Object[] logArgs = new Object[]{"updateOkBtnStatus data count: ", this.selectedItems.size(), "view count:", this.adapter.getItemCount()};
      Logger.log("InviteMultiContactSelectHListView", logArgs);
      int selectCount = this.selectedItems.size();
      if (this.multiSelectCallback != null) {
         this.multiSelectCallback.onSelectCountChanged(selectCount);
      }

      if (this.confirmAlwaysEnable) {
         this.confirmBtn.setEnabled(true);
      } else {
         // Example: with the default minimum of 1, zero selections disable the button and one
         // enables it.
         this.confirmBtn.setEnabled(selectCount >= this.minCountLimit);
      }

      this.confirmBtn.setVisibility(this.shouldShowConfirm() ? View.VISIBLE : View.GONE);
      String text = ResourceUtil.getString(this.confirmTextRes);
      // With a selection, the count-format resource is used; for example, three items format
      // confirmTextCountRes with 3. Otherwise the plain text resource is used.
      if (selectCount > 0) {
         text = ResourceUtil.getString(this.confirmTextCountRes, new Object[]{selectCount});
      }

      this.confirmBtn.setText(text);
   }

   private void updateNotifyTip() {
      if (this.notifyTipView == null) {
         return;
      }
      this.notifyTipView.setVisibility(this.bottomNotifyTipVisible ? View.VISIBLE : View.INVISIBLE);
   }

   private boolean shouldShowConfirm() {
      return !this.bottomWrapVisible;
   }

   private void updateSubConfirmBtn() {
      Object[] logArgs = new Object[]{"updateSubOkBtnStatus data count: ", this.selectedItems.size(), "view count:", this.adapter.getItemCount()};
      Logger.log("InviteMultiContactSelectHListView", logArgs);
      int selectCount = this.selectedItems.size();
      if (this.multiSelectCallback != null) {
         this.multiSelectCallback.onSelectCountChanged(selectCount);
      }

      if (this.confirmAlwaysEnable) {
         this.subConfirmBtn.setEnabled(true);
      } else {
         // The sub-confirm button needs only one selection and ignores minCountLimit.
         this.subConfirmBtn.setEnabled(selectCount > 0);
      }

      String text = ResourceUtil.getString(this.confirmTextRes);
      if (selectCount > 0) {
         text = ResourceUtil.getString(this.confirmTextCountRes, new Object[]{selectCount});
      }

      this.subConfirmBtn.setText(text);
   }

   private List<IContactItem> filterUnselected(List<? extends IContactItem> items) {
      if (items == null) {
         return null;
      } else {
         ArrayList result = new ArrayList();
         Iterator iterator = items.iterator();

         while(iterator.hasNext()) {
            IContactItem item = (IContactItem)iterator.next();
            // Checks only against the current selection, not against other items in the same input
            // list.
            if (!this.isSelected(item)) {
               result.add(item);
            }
         }

         return result;
      }
   }

   @Override
   public void setBottomNotifyTipVisible(boolean show) {
      this.bottomNotifyTipVisible = show;
      // Visibility flags are applied through refreshAll, which also updates both buttons and the
      // check box.
      this.refreshAll();
   }

   @Override
   public void setBottomWrapVisible(boolean visible) {
      this.bottomWrapVisible = visible;
      this.refreshAll();
   }

   @Override
   public void setCheckBoxSelected(boolean selected) {
      this.checkBoxSelected = selected;
      this.refreshCheckState();
   }

   @Override
   public void setConfirmBtnAlwaysEnable(boolean enable) {
      this.confirmAlwaysEnable = enable;
      // Takes effect immediately for the main confirm button only; the sub-confirm button picks it
      // up at the next refreshAll.
      this.updateConfirmBtn();
   }

   @Override
   public void setConfirmBtnBg(int resId) {
      this.confirmBtn.setBackgroundResource(resId);
   }

   @Override
   public void setConfirmBtnText(int textRes, int countTextRes) {
      // Only stored; the new texts appear at the next button update triggered by an adapter change
      // or a visibility setter.
      this.confirmTextRes = textRes;
      this.confirmTextCountRes = countTextRes;
   }

   public InviteMultiContactSelectHListView(Context context) {
      this(context, (AttributeSet)null);
   }

   public InviteMultiContactSelectHListView(Context context, AttributeSet attrs) {
      // Order matters: initLayout inflates the children, bindView looks them up, and initView
      // wires the list that uses them.
      super(context, attrs);
      this.keyExtractor = hashKeyExtractor;
      this.confirmAlwaysEnable = false;
      this.extraFlag = false;
      this.mContext = context;
      this.initLayout();
      this.bindView();
      this.initView();
   }

   @Override
   public void setMaxCountLimit(int maxCount) {
      this.maxCountLimit = maxCount;
   }

   @Override
   public void setMinCountLimit(int minCount) {
      this.minCountLimit = minCount;
   }

   @Override
   public void setMultiSelectCallback(ContactMultiSelectCallback multiSelectCallback) {
      this.multiSelectCallback = multiSelectCallback;
   }

   @Override
   public void setOnInterruptItemClickListener(ContactInterruptClickListener interruptClickListener) {
      this.interruptClickListener = interruptClickListener;
   }

   @Override
   public void setSelectButtonOk(String text) {
      // This text is replaced the next time updateConfirmBtn runs.
      this.confirmBtn.setText(text);
   }

   @Override
   public void setSelectSence(int selectScene) {
      this.selectScene = selectScene;
      // Existing entries keep keys made by the previous extractor.
      if (this.isMobileSearchScene()) {
         this.keyExtractor = contactKeyExtractor;
      } else {
         this.keyExtractor = hashKeyExtractor;
      }

   }

   @Override
   public void setTopTitleInfo(CharSequence title, CharSequence subTitle) {
      // The subtitle is only considered when a non-empty title is given; an empty or null title
      // hides the whole title layout.
      if (title != null && title.length() > 0) {
         this.topTitleLayout.setVisibility(View.VISIBLE);
         this.topTitleView.setVisibility(View.VISIBLE);
         this.topTitleView.setText(title);
         if (subTitle != null && subTitle.length() > 0) {
            this.topSubTitleView.setVisibility(View.VISIBLE);
            this.topSubTitleView.setText(subTitle);
         } else {
            this.topSubTitleView.setVisibility(View.GONE);
         }
      } else {
         this.topTitleLayout.setVisibility(View.GONE);
      }

   }

   @Override
   public void setViewType(int type) {
      this.viewType = type;
      if (this.adapter != null) {
         this.adapter.setViewType(this.viewType);
      }

   }

   public void setWxInviteMode(boolean isWxInviteMode) {
   }

   abstract static class KeyExtractor {
      public abstract Object extractKey(IContactItem item);

      /**
       * Returns null for a null list and skips null items; when two items share a key, the later
       * one replaces the earlier in the map.
       */
      public static Map<Object, IContactItem> toKeyMap(InviteMultiContactSelectHListView.KeyExtractor extractor, List<? extends IContactItem> data) {
         if (data == null) {
            return null;
         } else {
            Map map = new HashMap();
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
               IContactItem item = (IContactItem)iterator.next();
               if (item != null) {
                  map.put(extractor.extractKey(item), item);
               }
            }

            return map;
         }
      }
   }
}
