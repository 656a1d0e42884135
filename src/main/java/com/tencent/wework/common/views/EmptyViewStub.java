/*
 * A zero-size, non-drawing placeholder that replaces itself in its parent with one of several
 * empty-state layouts when shown or inflated, then fills that layout's image, text and button
 * children by id. Setters called before inflation are queued, values in pendingValues and
 * listeners in pendingClickListeners. They are replayed in insertion order right after inflate()
 * has cached the new children in viewsById; setters called afterwards go straight to the cached
 * child. The layout must be chosen with trySetLayoutResource or the setType family before
 * inflation, because inflate() reads mLayoutResource once and any later call only logs. After
 * inflation, setVisibility and getVisibility act on the inflated root through a weak reference.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;

import unnamed.Logger;
import unnamed.PendingResource;
import unnamed.PendingType;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

public class EmptyViewStub extends View
{
  /**
   * Maps the integer layout attribute read in readAttributes to a layout: index 0 is
   * LAYOUT_RES_DEFAULT and 2 is LAYOUT_RES_TWO_BUTTONS. LAYOUT_RES_TRIPLE_TEXT is not in it, so
   * that layout can only be chosen through trySetLayoutResource and the setType family.
   */
  private static final int[] LAYOUT_RES_ARRAY;
  public static final int LAYOUT_RES_1 = 2131494178;
  public static final int LAYOUT_RES_3 = 2131494182;
  public static final int LAYOUT_RES_4 = 2131494183;
  public static final int LAYOUT_RES_5 = 2131494181;
  public static final int LAYOUT_RES_6 = 2131494179;
  public static final int LAYOUT_RES_7 = 2131494177;
  public static final int LAYOUT_RES_DEFAULT = 2131494180;
  public static final int LAYOUT_RES_TRIPLE_TEXT = 2131494176;
  public static final int LAYOUT_RES_TWO_BUTTONS = 2131493936;
  /** The main (action) button of a layout, the same view as BUTTON_LEFT_ID. */
  public static final int EMPTY_VIEW_ID_MAIN_BUTTON = 2131299164;
  /** The child whose showing a flag turns on or off (setBoolean): the main button. */
  public static final int KEY_FLAG = EMPTY_VIEW_ID_MAIN_BUTTON;
  /**
   * Child view ids inside the inflated layouts, assigned in the static block; getViewById, the
   * setters and the pending queues all key on them.
   */
  public static final int TEXT_ID;
  public static final int TEXT_LEFT_ID;
  public static final int TEXT_RIGHT_ID;
  public static final int TITLE_ID;
  public static final int BUTTON_LEFT_ID;
  public static final int BUTTON_RIGHT_ID;
  public static final int ICON_TEXT_ID;
  public static final int IMAGE_ID;
  public static final int SUBTEXT_ID;
  // Other names callers use for the child ids above.
  public static final int VIEW_IMAGE;
  public static final int KEY_IMAGE;
  public static final int VIEW_ICON;
  public static final int ICON;
  public static final int ROW_ICON;
  public static final int CHILD_IMAGE;
  public static final int IMAGE;
  public static final int ITEM_IMAGE;
  public static final int GUIDE_IMAGE;
  public static final int VIEW_KEY_IMAGE;
  public static final int ATTR_ICON;
  public static final int VIEW_TEXT;
  public static final int KEY_TEXT;
  public static final int ROW_TEXT;
  public static final int MAIN_TEXT;
  public static final int ITEM_TEXT;
  public static final int GUIDE_TEXT;
  public static final int VIEW_KEY_TEXT;
  public static final int CONTENT_ID;
  public static final int BLACK_TEXT;
  public static final int ATTR_TEXT;
  public static final int KEY_HINT;
  public static final int VIEW_TITLE;
  public static final int VIEW_MAIN_TITLE;
  public static final int CHILD_TITLE;
  public static final int TITLE;
  public static final int KEY_TITLE;
  public static final int VIEW_SUB_TITLE;
  public static final int SUBTITLE;
  public static final int GRAY_TEXT;
  public static final int VIEW_DESCRIPTION;
  public static final int KEY_DESCRIPTION;
  public static final int KEY_DETAIL;
  public static final int VIEW_DETAIL;
  public static final int VIEW_EXTRA_TEXT;
  public static final int VIEW_BUTTON;
  public static final int BUTTON_ID;
  public static final int ROW_BUTTON;
  public static final int BUTTON;
  public static final int CHILD_BUTTON;
  public static final int ACTION;
  public static final int ACTION_BUTTON_ID;
  public static final int VIEW_FIRST_BUTTON;
  public static final int VIEW_SECOND_BUTTON;
  public static final int VIEW_LINK;
  /** Attribute for setIntAttr: the top margin, in pixels, of the inflated content. */
  public static final int ATTR_MARGIN_TOP = 1;
  // Other names callers use for the layouts above, as passed to setType and its kin.
  public static final int TYPE_DEFAULT = LAYOUT_RES_DEFAULT;
  public static final int MODE_DEFAULT = LAYOUT_RES_DEFAULT;
  public static final int STYLE_DEFAULT = LAYOUT_RES_DEFAULT;
  public static final int STYLE_NORMAL = LAYOUT_RES_DEFAULT;
  public static final int TYPE_NORMAL = LAYOUT_RES_DEFAULT;
  public static final int LAYOUT_TYPE_DEFAULT = LAYOUT_RES_DEFAULT;
  public static final int LAYOUT_DEFAULT = LAYOUT_RES_DEFAULT;
  public static final int DEFAULT_TYPE = LAYOUT_RES_DEFAULT;
  public static final int TYPE_EMPTY = LAYOUT_RES_DEFAULT;
  public static final int STATE_EMPTY = LAYOUT_RES_DEFAULT;
  public static final int STYLE_EMPTY = LAYOUT_RES_DEFAULT;
  public static final int EMPTY_TYPE_NO_DATA = LAYOUT_RES_DEFAULT;
  public static final int TYPE_NO_DATA = LAYOUT_RES_DEFAULT;
  public static final int STYLE_COMMON = LAYOUT_RES_DEFAULT;
  public static final int TYPE_IMAGE_TEXT = LAYOUT_RES_DEFAULT;
  public static final int STYLE_IMAGE_TEXT = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TEXT = LAYOUT_RES_DEFAULT;
  public static final int STYLE_NO_BUTTON = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TITLES = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TITLES_ALT = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TITLES_LINK = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TEXT_LINK = LAYOUT_RES_DEFAULT;
  public static final int TYPE_CUSTOM = LAYOUT_RES_DEFAULT;
  public static final int EMPTY_STYLE_GUIDE = LAYOUT_RES_DEFAULT;
  public static final int TYPE_ICON_TEXT_BUTTON = LAYOUT_RES_TWO_BUTTONS;
  public static final int TYPE_ICON_BUTTON = LAYOUT_RES_TWO_BUTTONS;
  public static final int STYLE_WITH_BUTTON = LAYOUT_RES_TWO_BUTTONS;
  public static final int STYLE_IMAGE_TEXT_BUTTONS = LAYOUT_RES_TWO_BUTTONS;
  public static final int TYPE_ICON_TEXT_BUTTON_EXTRA = LAYOUT_RES_TRIPLE_TEXT;
  
  protected void dispatchDraw(Canvas canvas) {}
  
  @Override
  public void draw(Canvas canvas) {}
  
  /**
   * Assigns the base child ids first and the aliases after them, because each alias reads a base
   * id that must already be set.
   */
  static
  {
    LAYOUT_RES_ARRAY = new int[] { LAYOUT_RES_DEFAULT, LAYOUT_RES_1, LAYOUT_RES_TWO_BUTTONS, LAYOUT_RES_3, LAYOUT_RES_4, LAYOUT_RES_5, LAYOUT_RES_6, LAYOUT_RES_7 };
    IMAGE_ID = 2131299157;
    TEXT_ID = 2131299155;
    BUTTON_RIGHT_ID = 2131299161;
    BUTTON_LEFT_ID = 2131299164;
    SUBTEXT_ID = 2131299162;
    TITLE_ID = 2131299165;
    ICON_TEXT_ID = 2131299153;
    TEXT_LEFT_ID = 2131297138;
    TEXT_RIGHT_ID = 2131300006;
    VIEW_IMAGE = IMAGE_ID;
    KEY_IMAGE = IMAGE_ID;
    VIEW_ICON = IMAGE_ID;
    ICON = IMAGE_ID;
    ROW_ICON = IMAGE_ID;
    CHILD_IMAGE = IMAGE_ID;
    IMAGE = IMAGE_ID;
    ITEM_IMAGE = IMAGE_ID;
    GUIDE_IMAGE = IMAGE_ID;
    VIEW_KEY_IMAGE = IMAGE_ID;
    ATTR_ICON = IMAGE_ID;
    VIEW_TEXT = TEXT_ID;
    KEY_TEXT = TEXT_ID;
    ROW_TEXT = TEXT_ID;
    MAIN_TEXT = TEXT_ID;
    ITEM_TEXT = TEXT_ID;
    GUIDE_TEXT = TEXT_ID;
    VIEW_KEY_TEXT = TEXT_ID;
    CONTENT_ID = TEXT_ID;
    BLACK_TEXT = TEXT_ID;
    ATTR_TEXT = TEXT_ID;
    KEY_HINT = TEXT_ID;
    VIEW_TITLE = TITLE_ID;
    VIEW_MAIN_TITLE = TITLE_ID;
    CHILD_TITLE = TITLE_ID;
    TITLE = TITLE_ID;
    KEY_TITLE = TITLE_ID;
    VIEW_SUB_TITLE = SUBTEXT_ID;
    SUBTITLE = SUBTEXT_ID;
    GRAY_TEXT = SUBTEXT_ID;
    VIEW_DESCRIPTION = SUBTEXT_ID;
    KEY_DESCRIPTION = SUBTEXT_ID;
    KEY_DETAIL = SUBTEXT_ID;
    VIEW_DETAIL = SUBTEXT_ID;
    VIEW_EXTRA_TEXT = SUBTEXT_ID;
    VIEW_BUTTON = BUTTON_LEFT_ID;
    BUTTON_ID = BUTTON_LEFT_ID;
    ROW_BUTTON = BUTTON_LEFT_ID;
    BUTTON = BUTTON_LEFT_ID;
    CHILD_BUTTON = BUTTON_LEFT_ID;
    ACTION = BUTTON_LEFT_ID;
    ACTION_BUTTON_ID = BUTTON_LEFT_ID;
    VIEW_FIRST_BUTTON = BUTTON_LEFT_ID;
    VIEW_SECOND_BUTTON = BUTTON_RIGHT_ID;
    VIEW_LINK = ICON_TEXT_ID;
  }

  /**
   * Static initializers run in textual order, so these read IMAGE_ID and SUBTEXT_ID after the
   * static block has assigned them.
   */
  public static final int TYPE_ICON = IMAGE_ID;
  public static final int TYPE_DESCRIPTION = SUBTEXT_ID;
  
  /**
   * Every view with an id in the inflated tree, filled by cacheViewsById. It is empty before
   * inflation, and that emptiness is how the setters know to queue instead of applying.
   */
  private SparseArray<View> viewsById = new SparseArray();
  /**
   * Queued child values in insertion order, added whenever the target child is not cached, and
   * cleared at the end of inflate().
   */
  private LinkedHashSet<PendingResource> pendingValues = new LinkedHashSet();
  /**
   * One queued listener per child id; a second call for the same id before inflation replaces the
   * first.
   */
  private SparseArray<View.OnClickListener> pendingClickListeners = new SparseArray();
  /**
   * Root of the inflated layout, held strongly; setIntAttr edits its layout params.
   */
  private View inflatedRootView;
  /**
   * Id given to the inflated root; -1 keeps the id the layout declares.
   */
  private int mInflatedId;
  /**
   * Set only when inflate() succeeds and doubles as its already-inflated marker; getVisibility,
   * setVisibility, isInstalled and trySetLayoutResource read the view it references.
   */
  private WeakReference<View> mInflatedViewRef;
  /**
   * Optional inflater; when null, inflate() uses LayoutInflater.from(getContext()).
   */
  private LayoutInflater mInflater;
  /**
   * Layout that inflate() uses; 0 makes it log and return null.
   */
  private int mLayoutResource = LAYOUT_RES_DEFAULT;
  
  public EmptyViewStub(Context context) {
    this(context, 0);
  }
  
  /**
   * Sets mLayoutResource after the delegated constructors return, so it replaces the field
   * default.
   */
  public EmptyViewStub(Context context, int layoutResource) {
    this(context, null);
    mLayoutResource = layoutResource;
  }
  
  public EmptyViewStub(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  /**
   * Every constructor ends here, so readAttributes always runs and the stub always starts GONE.
   */
  public EmptyViewStub(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(attrs);
  }
  
  /**
   * Queues a value object for a child. A CharSequence is kept only for STRING and a Drawable only
   * for DRAWABLE; other values, null included, are queued without a check, and inflate() replays a
   * null value through its resource-id branch.
   */
  private void addPendingValue(int type, Object value, int viewId) {
    if (value != null) {
      if (((value instanceof CharSequence)) && (type != PendingType.STRING)) {
        return;
      }
      if (((value instanceof Drawable)) && (type != PendingType.DRAWABLE)) {
        return;
      }
    }

    pendingValues.add(new PendingResource(viewId, type, value));
  }
  
  /**
   * A resource id of 0 means the attribute is absent, so nothing is queued.
   */
  private void addPendingResource(TypedArray typedArray, int attrIndex, int type, int viewId) {
    int resId = typedArray.getResourceId(attrIndex, 0);
    if (resId == 0) {
      return;
    }

    addPendingResourceId(type, resId, viewId);
  }
  
  /**
   * A non-zero id is dropped silently unless resId & 0xFF0000 equals type; id 0 is queued and
   * later replayed as resource 0.
   */
  private void addPendingResourceId(int type, int resId, int viewId) {
    if ((resId != 0) && ((0xFF0000 & resId) != type)) {
      return;
    }

    pendingValues.add(new PendingResource(viewId, type, resId));
  }
  
  /**
   * Attribute index 0 becomes the stub's own id, 6 the inflated id and 7 the layout index; the
   * rest are queued as image or text resources for fixed children. Without attrs, only the
   * visibility and drawing flags below are set.
   */
  private void readAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.EMPTY_VIEW_STUB, 0, 0);
      mInflatedId = typedArray.getResourceId(6, -1);
      // Example: a layout attribute of 2 gives LAYOUT_RES_TWO_BUTTONS, while 8 or a negative value
      // falls back to the current mLayoutResource.
      mLayoutResource = resolveLayoutResource(typedArray.getInt(7, 0));
      addPendingResource(typedArray, 3, PendingType.DRAWABLE, IMAGE_ID);
      addPendingResource(typedArray, 2, PendingType.STRING, TEXT_ID);
      addPendingResource(typedArray, 4, PendingType.STRING, BUTTON_RIGHT_ID);
      addPendingResource(typedArray, 5, PendingType.STRING, SUBTEXT_ID);
      addPendingResource(typedArray, 8, PendingType.STRING, TITLE_ID);
      addPendingResource(typedArray, 9, PendingType.STRING, BUTTON_LEFT_ID);
      addPendingResource(typedArray, 1, PendingType.STRING, ICON_TEXT_ID);
      setId(typedArray.getResourceId(0, -1));
      typedArray.recycle();
    }

    // GONE is set while nothing is inflated, so setVisibility only hides the stub and does not
    // trigger inflation.
    setVisibility(View.GONE);
    setWillNotDraw(true);
  }
  
  /**
   * Depth-first walk that records each view whose id is not -1; an unnamed ViewGroup is not
   * recorded itself, but its children are still walked. When two views share an id, the one
   * visited later replaces the earlier in viewsById.
   */
  private void cacheViewsById(View view) {
    if (view == null) {
      return;
    }

    if (-1 != view.getId()) {
      viewsById.put(view.getId(), view);
    }
    if (!(view instanceof ViewGroup)) {
      return;
    }

    ViewGroup group = (ViewGroup)view;
    int childCount = group.getChildCount();
    for (int index = 0;; index++)
    {
      if (index >= childCount) {
        return;
      }

      cacheViewsById(group.getChildAt(index));
    }
  }
  
  /**
   * An index outside 0..7 throws ArrayIndexOutOfBoundsException, which is caught here and keeps
   * the current layout.
   */
  private int resolveLayoutResource(int index) {
    try {
      int it = LAYOUT_RES_ARRAY[index];
      return it;
    } catch (Exception e) {
      return mLayoutResource;
    }
  }

  /**
   * If trySetLayoutResource refuses, one of two things happens: with no parent, inflate() fails
   * and the setters below queue; after an earlier inflation, the setters reach the children that
   * already exist.
   */
  public void setupTwoButtons(int img, int text, int btn_left_text, OnClickListener listener) {
    trySetLayoutResource(LAYOUT_RES_TWO_BUTTONS);
    inflateWithDefaults();
    setImageResource(IMAGE_ID, img);
    setTextResource(TEXT_ID, text);
    setTextResource(BUTTON_LEFT_ID, btn_left_text);
    setClickListener(BUTTON_LEFT_ID, listener);
  }

  /**
   * Same pattern with the triple-text layout; here the listener goes on the right button, not the
   * main one.
   */
  public void setupTripleText(int img, CharSequence text_left, CharSequence text_right, CharSequence btn_right_text, OnClickListener listener) {
    trySetLayoutResource(LAYOUT_RES_TRIPLE_TEXT);
    inflateWithDefaults()
        .setImageResource(IMAGE_ID, img)
        .setText(TEXT_LEFT_ID, text_left)
        .setText(TEXT_RIGHT_ID, text_right)
        .setText(BUTTON_RIGHT_ID, btn_right_text);
    setClickListener(BUTTON_RIGHT_ID, listener);
  }

  public void showWithText(int img, CharSequence text) {
    trySetLayoutResource(LAYOUT_RES_DEFAULT);
    inflateWithDefaults()
        .setImageResource(IMAGE_ID, img)
        .setText(TEXT_ID, text);
  }

  /**
   * Inflates, passes the result to ViewUtils.markInflated and returns this for chaining.
   */
  public EmptyViewStub inflateWithDefaults() {
    return inflateOptionally(true);
  }

  /**
   * inflate() runs whatever the flag is; the flag only decides whether ViewUtils.markInflated is
   * called. After the first inflation a repeat only logs and passes null.
   */
  public EmptyViewStub inflateOptionally(boolean inflate) {
    View view = inflate();
    if (inflate) {
      ViewUtils.markInflated(view);
    }

    return this;
  }

  /**
   * Does nothing if the child is not cached, and nothing is queued, so calling it before inflation
   * has no lasting effect.
   */
  public EmptyViewStub setChildVisibleOrInvisible(int childId, boolean visible) {
    View v = getViewById(childId);
    if (null != v) {
      v.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    return this;
  }

  /**
   * GONE removes the child from layout, where INVISIBLE keeps its space; as with the other
   * child-state setters, nothing is queued before inflation.
   */
  public EmptyViewStub setChildVisibleOrGone(int childId, boolean visible) {
    View v = getViewById(childId);
    if (null != v) {
      v.setVisibility(visible ? VISIBLE : GONE);
    }

    return this;
  }

  /**
   * Ignored before inflation as well.
   */
  public EmptyViewStub setChildEnabled(int childId, boolean enabled) {
    View v = getViewById(childId);
    if (null != v) {
      v.setEnabled(enabled);
    }

    return this;
  }

  /**
   * Applies the listener now if the child is cached; otherwise it queues the listener by id, and
   * inflate() replays it.
   */
  public EmptyViewStub setClickListener(int childId, View.OnClickListener listener) {
    View v = getViewById(childId);
    if (null != v) {
      v.setOnClickListener(listener);
    } else {
      pendingClickListeners.put(childId, listener);
    }

    return this;
  }

  /**
   * childId must name a TextView or an uncached id; a cached view of another type fails with
   * ClassCastException at this cast.
   */
  public EmptyViewStub setText(int childId, CharSequence text) {
    TextView tv = (TextView)getViewById(childId);

    if (null != tv) {
      tv.setText(text);
    } else {
      addPendingValue(PendingType.STRING, text, childId);
    }

    return this;
  }

  /**
   * Applied through TextView.setText(int) or, before inflation, queued after the type check in
   * addPendingResourceId.
   */
  public EmptyViewStub setTextResource(int childId, int resid) {
    TextView tv = (TextView)getViewById(childId);

    if (null != tv) {
      tv.setText(resid);
    } else {
      addPendingResourceId(PendingType.STRING, resid, childId);
    }

    return this;
  }

  /**
   * As with setText, a cached child that is not an ImageView fails at the cast.
   */
  public EmptyViewStub setImageDrawable(int childId, Drawable drawable) {
    ImageView imageView = (ImageView)getViewById(childId);

    if (null != imageView) {
      imageView.setImageDrawable(drawable);
    } else {
      addPendingValue(PendingType.DRAWABLE, drawable, childId);
    }

    return this;
  }

  /**
   * An uncached child queues through addPendingResourceId, so an id of the wrong resource type is
   * dropped there.
   */
  public EmptyViewStub setImageResource(int childId, int resid) {
    ImageView imageView = (ImageView)getViewById(childId);

    if (null != imageView) {
      imageView.setImageResource(resid);
    } else {
      addPendingResourceId(PendingType.DRAWABLE, resid, childId);
    }

    return this;
  }

  /**
   * Null until inflate() succeeds.
   */
  public View getInflateRootView() {
    return inflatedRootView;
  }

  public int getInflatedId() {
    return mInflatedId;
  }

  public LayoutInflater getLayoutInflater() {
    return mInflater;
  }

  public int getLayoutResource() {
    return mLayoutResource;
  }

  /**
   * Returns null for any id not cached, which includes every id before inflation. The cast is
   * unchecked, so a wrong T fails at the caller's assignment, not here.
   */
  public <T extends View> T getViewById(int id) {
    try {
      return (T) viewsById.get(id);
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Once inflated, and while the root is still referenced, this reports the root's visibility, so
   * isVisible follows the content rather than the stub.
   */
  @Override
  public int getVisibility() {
    WeakReference inflatedRef = this.mInflatedViewRef;
    if (inflatedRef != null) {
      View view = (View) inflatedRef.get();
      if (view != null) {
        return view.getVisibility();
      }
    }

    return super.getVisibility();
  }

  public void hide() {
    setVisibility(GONE);
  }

  /**
   * Needs a ViewGroup parent and a non-zero layout, otherwise it logs and returns null. It removes
   * the stub, and a later call only logs and returns null.
   */
  public View inflate() {
    // mInflatedViewRef is set only by a successful inflate, so this blocks a second inflation even
    // after the referenced view has been collected.
    if (mInflatedViewRef != null) {
      Logger.warn("EmptyViewStub", new Object[]{"EmptyViewStub has already been inflated"});
      return null;
    }
    ViewParent parent = getParent();
    if (parent == null || !(parent instanceof ViewGroup)) {
      Logger.warn("EmptyViewStub", new Object[]{"EmptyViewStub must have a non-null ViewGroup viewParent"});
      return null;
    }

    if (mLayoutResource != 0) {
      ViewGroup parentGroup = (ViewGroup) parent;
      LayoutInflater inflater = this.mInflater;
      if (inflater == null) {
        inflater = LayoutInflater.from(getContext());
      }

      // With attachToRoot false, the layout's own root comes back with layout params generated
      // from parentGroup, ready to be inserted at the stub's index below.
      View view = inflater.inflate(mLayoutResource, parentGroup, false);
      inflatedRootView = view;

      int inflatedId = mInflatedId;
      if (inflatedId != -1) view.setId(inflatedId);

      // The index is read before removal so the content takes the stub's exact slot; the stub's
      // own layout params, when present, go to the content.
      int index = parentGroup.indexOfChild(this);
      parentGroup.removeViewInLayout(this);
      ViewGroup.LayoutParams layoutParams = getLayoutParams();
      if (layoutParams != null) {
        parentGroup.addView(view, index, layoutParams);
      } else {
        parentGroup.addView(view, index);
      }

      // Marks the stub inflated before the replay. cacheViewsById must run before the replay,
      // since the setters find children only through viewsById.
      mInflatedViewRef = new WeakReference(view);

      cacheViewsById(view);

      // Iterates over a copy because a setter whose child is missing from this layout queues into
      // pendingValues again, which would break iteration over the live set; clear() then drops
      // those leftovers.
      ArrayList<PendingResource> pendingValuesList = new ArrayList(pendingValues);
      for (PendingResource pending : pendingValuesList) {
        int pendingType = pending.type;
        if (pendingType == PendingType.DRAWABLE) {
          if (pending.value == null) {
            setImageResource(pending.viewid, pending.resid);
          } else {
            setImageDrawable(pending.viewid, (Drawable) pending.value());
          }
        } else if (pendingType == PendingType.STRING) {
          if (pending.value == null) {
            setTextResource(pending.viewid, pending.resid);
          } else {
            setText(pending.viewid, (CharSequence) pending.value());
          }
        }
      }
      pendingValues.clear();

      // click listener
      SparseArray<OnClickListener> pcl = pendingClickListeners.clone();
      int c = pcl.size();
      for(int j=0; j<c; ++j) {
        setClickListener(pcl.keyAt(j), pcl.valueAt(j));
      }
      pendingClickListeners.clear();

      return view;
    }

    Logger.warn("EmptyViewStub", new Object[]{"EmptyViewStub must have a valid layoutResource"});
    return null;
  }
  
  /**
   * True only after inflation, and only while the weak reference still holds the view.
   */
  public boolean isInstalled() {
    WeakReference inflatedRef = this.mInflatedViewRef;
    boolean installed = false;
    if (inflatedRef != null) {
      if (inflatedRef.get() != null) {
        installed = true;
      }

      return installed;
    }

    return false;
  }
  
  public boolean isVisible() {
    return getVisibility() == VISIBLE;
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Measures 0 by 0, so the stub never takes space while it waits in the parent.
    setMeasuredDimension(0, 0);
  }
  
  public void setInflatedId(int inflatedId) {
    // Takes effect only if set before inflate().
    mInflatedId = inflatedId;
  }
  
  public void setLayoutInflater(LayoutInflater inflater) {
    mInflater = inflater;
  }
  
  public void setLayoutResource(int layoutResource) {
    // Unlike trySetLayoutResource, this sets the layout without checks; it still matters only
    // before inflate().
    mLayoutResource = layoutResource;
  }
  
  public void setTextColor(int id, int color) {
    View view = getViewById(id);
    if ((view != null) && ((view instanceof TextView))) {
      ((TextView)view).setTextColor(color);
    }
  }
  
  @Override
  public void setVisibility(int visibility) {
    // The stub itself is always updated first. After inflation, the value goes to the inflated
    // root, and a collected root throws IllegalStateException. Before inflation, VISIBLE or
    // INVISIBLE triggers inflate(), while GONE only hides the stub.
    super.setVisibility(visibility);

    WeakReference inflatedRef = this.mInflatedViewRef;
    if (inflatedRef != null) {
      View view = (View) inflatedRef.get();
      if (view == null) {
        throw new IllegalStateException("setVisibility called on un-referenced view");
      }

      view.setVisibility(visibility);
    } else if ((visibility == VISIBLE) || (visibility == INVISIBLE)) {
      inflate();
    }
  }
  
  public EmptyViewStub show() {
    // The first call inflates through setVisibility; later calls show the inflated root.
    setVisibility(VISIBLE);
    return this;
  }

  /**
   * Specifies the layout resource to inflate
   * @param layoutResource the layout to inflate
   * @return false if the stub has no parent or has already been inflated
   */
  public boolean trySetLayoutResource(int layoutResource) {
    // A null parent covers both a stub that was never attached and one removed by inflate(); the
    // weak-reference check catches a stub that setup re-added after inflating.
    if (getParent() == null) return false;
    WeakReference inflatedWeak = mInflatedViewRef;
    if (inflatedWeak != null && inflatedWeak.get() != null) return false;
    mLayoutResource = layoutResource;
    return true;
  }

  // The methods below are the other names callers use for the layout choice, the builder, the
  // child setters and the listeners above; each maps onto them and returns this for chaining.

  public EmptyViewStub setType(int layoutResource) {
    // A refused layout change is ignored and this is returned either way, so the caller cannot
    // tell whether the layout took effect.
    trySetLayoutResource(layoutResource);
    return this;
  }

  public EmptyViewStub setStyle(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setEmptyType(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setEmptyStyle(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setMode(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setLayoutType(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setState(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub setLayoutRes(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub init(int layoutResource) {
    return setType(layoutResource);
  }

  public EmptyViewStub getConfig() {
    return this;
  }

  public EmptyViewStub edit() {
    return this;
  }

  public EmptyViewStub config() {
    return this;
  }

  public EmptyViewStub builder() {
    return this;
  }

  public EmptyViewStub getBuilder() {
    return this;
  }

  public EmptyViewStub getContent() {
    return this;
  }

  public EmptyViewStub getViewHelper() {
    return this;
  }

  public EmptyViewStub getViewConfig() {
    return this;
  }

  public EmptyViewStub getEmptyView() {
    return this;
  }

  public EmptyViewStub getViewHolder() {
    return this;
  }

  public EmptyViewStub getEditor() {
    return this;
  }

  public EmptyViewStub getConfigurator() {
    return this;
  }

  public EmptyViewStub guideBuilder() {
    return this;
  }

  public EmptyViewStub getButtonBuilder() {
    return this;
  }

  public EmptyViewStub getEmptyConfig() {
    return this;
  }

  public EmptyViewStub getEmptyTip() {
    return this;
  }

  public EmptyViewStub setDescription(int childId, CharSequence text) {
    return setText(childId, text);
  }

  public EmptyViewStub getContentConfig() {
    return this;
  }

  public EmptyViewStub getBinder() {
    return this;
  }

  public EmptyViewStub inflateContent() {
    return inflateWithDefaults();
  }

  public EmptyViewStub inflateView() {
    return inflateWithDefaults();
  }

  public EmptyViewStub setup() {
    return inflateWithDefaults();
  }

  public EmptyViewStub setupEmptyView() {
    return inflateWithDefaults();
  }

  /**
   * Image, title, text and a button with its listener, in the current layout. The stub stays in its place beside
   * what it inflated, so a screen that finds it by id shows and hides that content through it.
   */
  public EmptyViewStub setup(int imageResId, CharSequence title, CharSequence text, CharSequence buttonText, View.OnClickListener listener) {
    // The parent and index are read before inflate() removes the stub. Example: with the stub at
    // index 2, the content is inserted at 2 and the stub removed, then the stub is re-added at 2,
    // so the content moves to 3.
    ViewParent parent = getParent();
    int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(this) : -1;
    inflateWithDefaults();
    // getParent() is null only if this call's inflate removed the stub; a second setup finds the
    // stub already re-added and does not add it again.
    if (index >= 0 && getParent() == null) {
      ((ViewGroup) parent).addView(this, index);
    }
    setImageResource(IMAGE_ID, imageResId);
    setText(TITLE_ID, title);
    setText(TEXT_ID, text);
    setText(BUTTON_LEFT_ID, buttonText);
    return setClickListener(BUTTON_LEFT_ID, listener);
  }

  /** Image, title and a button with its listener, in the current layout. */
  public EmptyViewStub setup(int imageResId, int titleResId, int buttonTextResId, View.OnClickListener listener) {
    // Unlike the CharSequence overload, this one does not put the stub back into the parent after
    // inflating.
    inflateWithDefaults();
    setImageResource(IMAGE_ID, imageResId);
    setTextResource(TITLE_ID, titleResId);
    setTextResource(BUTTON_LEFT_ID, buttonTextResId);
    return setClickListener(BUTTON_LEFT_ID, listener);
  }

  public EmptyViewStub setImage(int childId, int resId) {
    return setImageResource(childId, resId);
  }

  public EmptyViewStub setImage(int childId, Drawable drawable) {
    return setImageDrawable(childId, drawable);
  }

  public EmptyViewStub setIconRes(int childId, int resId) {
    return setImageResource(childId, resId);
  }

  public EmptyViewStub setIcon(int childId, int resId) {
    return setImageResource(childId, resId);
  }

  public EmptyViewStub setImageRes(int childId, int resId) {
    return setImageResource(childId, resId);
  }

  public EmptyViewStub setItemImage(int childId, int resId) {
    return setImageResource(childId, resId);
  }

  public EmptyViewStub setText(int childId, int resId) {
    return setTextResource(childId, resId);
  }

  public EmptyViewStub setTextRes(int childId, int resId) {
    return setTextResource(childId, resId);
  }

  public EmptyViewStub setItemText(int childId, int resId) {
    return setTextResource(childId, resId);
  }

  public EmptyViewStub setTextAttr(int childId, int resId) {
    return setTextResource(childId, resId);
  }

  public EmptyViewStub setButton(int childId, int resId) {
    return setTextResource(childId, resId);
  }

  /** Shows (true) or removes (false) the child. */
  public EmptyViewStub setFlag(int childId, boolean shown) {
    return setChildVisibleOrGone(childId, shown);
  }

  public EmptyViewStub setButtonVisible(int childId, boolean shown) {
    return setChildVisibleOrGone(childId, shown);
  }

  public EmptyViewStub setBoolean(int childId, boolean shown) {
    return setChildVisibleOrGone(childId, shown);
  }

  public EmptyViewStub setChildShown(int childId, boolean shown) {
    return setChildVisibleOrGone(childId, shown);
  }

  public EmptyViewStub setVisible(int childId, boolean shown) {
    return setChildVisibleOrGone(childId, shown);
  }

  public EmptyViewStub setShowIcon(boolean shown) {
    return setChildVisibleOrGone(IMAGE_ID, shown);
  }

  public EmptyViewStub setOnClickListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  public EmptyViewStub setButtonListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  public EmptyViewStub setChildOnClickListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  public EmptyViewStub setViewOnClickListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  public EmptyViewStub setViewClickListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  public EmptyViewStub setOnButtonClickListener(int childId, View.OnClickListener listener) {
    return setClickListener(childId, listener);
  }

  /** Sets an int attribute (ATTR_MARGIN_TOP) of the inflated content, once there is one. */
  public EmptyViewStub setIntAttr(int attr, int value) {
    View root = getInflateRootView();
    // Only ATTR_MARGIN_TOP is handled, and only once the root exists with margin params; a value
    // given before inflation is not queued. Example: setIntAttr(ATTR_MARGIN_TOP, 48) sets a 48 px
    // top margin and asks for a new layout pass.
    if (attr == ATTR_MARGIN_TOP && root != null && root.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      ((ViewGroup.MarginLayoutParams) root.getLayoutParams()).topMargin = value;
      root.requestLayout();
    }
    return this;
  }
}
