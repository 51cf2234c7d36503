/*
 * Fills the nine view fields of DefaultSocialFeedToolbarBinding from the inflated layout. A static
 * id table tells mapBindings which array slot each view with an id goes to, and the constructor
 * hands those slots to the superclass in its parameter order. With no variables, the dirty flag
 * only records that a pass is pending, and executeBindings just clears it.
 */
package se.talrolor.detecht.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public class DefaultSocialFeedToolbarBindingImpl extends DefaultSocialFeedToolbarBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 1 to 8 come from view ids, and slot 0 is left for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_deal_btn_container, 1);
    sViewsWithIds.put(R.id.toolbar_deal_btn, 2);
    sViewsWithIds.put(R.id.toolbar_create_post_btn_container, 3);
    sViewsWithIds.put(R.id.toolbar_create_post_btn, 4);
    sViewsWithIds.put(R.id.toolbar_image, 5);
    sViewsWithIds.put(R.id.toolbar_noti_btn_container, 6);
    sViewsWithIds.put(R.id.toolbar_noti_btn, 7);
    sViewsWithIds.put(R.id.separatorBottom, 8);
  }

  public DefaultSocialFeedToolbarBindingImpl(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Nine slots: the root plus the eight ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private DefaultSocialFeedToolbarBindingImpl(final DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (View) bindings[8]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[3]
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[1]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (LinearLayout) bindings[6]
        );
    this.container.setTag(null);
    setRootTag(root);
    // Schedules one pass whose only effect is clearing the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist, so the id and value are ignored and every call returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    return false ;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass: hasPendingBindings reports false afterward, and no view
    // is changed.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // only flag 0x1L (invalidate all) is used; there are no variables
  private long mDirtyFlags = 0xffffffffffffffffL;
}
