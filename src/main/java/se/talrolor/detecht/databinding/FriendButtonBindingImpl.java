/*
 * Drives a friend-status button made of a root LinearLayout holding an icon and a label. It picks
 * the icon, label and background from a FriendStatus value and wires a click listener onto the
 * root. Each of the two setters stores its value, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under the object lock and reapplies only the
 * view properties whose inputs changed. Status drives all three views while the listener touches
 * only the root, so either can change without recomputing the other.
 */
package se.talrolor.detecht.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.extensions.SafeClickListener;
import se.talrolor.detecht.data.model.FriendStatus;

public class FriendButtonBindingImpl extends FriendButtonBinding {
    /**
     * Both are null, so the constructor relies on mapBindings alone to fill the three slots it
     * reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bit 1 means friend status changed, bit 2 the click listener, bit 4 a full invalidation;
     * apart from the constructor's first write it is only touched inside synchronized(this).
     */
    private long mDirtyFlags;

    public FriendButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the root, 1 the icon and 2 the label. Each tag is cleared once the view is
     * captured, and setRootTag links the root back to this binding before invalidateAll schedules
     * the first full bind.
     */
    private FriendButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Starts as all ones so nothing reads as clean before invalidateAll narrows it to bit 4.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 4 alone falls inside both the status mask 5 and the listener mask 6 used by
     * executeBindings, so every view property is reapplied.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a generic id to a typed setter: 22 to friend status, 46 to the click listener. Any
     * other id returns false and leaves state untouched, and an object of the wrong type for a
     * known id fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setFriendStatus((FriendStatus) variable);
        } else if (46 == variableId) {
            setOnClick((SafeClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted; executeBindings then matches none of the statuses and shows add_friend,
     * the Accept text and the plain rounded background.
     */
    public void setFriendStatus(@Nullable FriendStatus FriendStatus) {
        this.mFriendStatus = FriendStatus;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Fires the property-change callback with the same id that setVariable maps to this
        // setter, before the rebind is scheduled.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Only bit 2 is set, so the next pass reassigns the root's listener without touching icon,
     * label or background.
     */
    public void setOnClick(@Nullable SafeClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    /**
     * Always false: neither variable is observed, so only explicit setter calls mark the binding
     * dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Works in three cascading tests: NOT_FRIENDS, then FRIENDS, then REQUEST_SENT. Each test sets
     * higher bits that mark which branch background, icon and text still need. Example:
     * REQUEST_SENT after invalidateAll starts at 4, the first test adds 32, 2048 and 8192, the
     * second adds 8, 128 and 32768, and the third picks cancel_friend, Cancel and the gray rounded
     * shape.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets a fresh bit
        // that triggers another bind rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FriendStatus friendStatus = this.mFriendStatus;
        SafeClickListener onClick = this.mOnClick;
        // Bits 1, 2 and 4 mark changed variables; higher bits select which branch of each bound value is evaluated.
        boolean friendStatusNOTFRIENDS;
        // Mask 5 is a status change or a full invalidation.
        if ((dirtyFlags & 5) != 0) {
            if (friendStatus == FriendStatus.NOT_FRIENDS) {
                friendStatusNOTFRIENDS = true;
            } else {
                friendStatusNOTFRIENDS = false;
            }
            if ((dirtyFlags & 5) != 0) {
                if (friendStatusNOTFRIENDS) {
                    // NOT_FRIENDS settles all three values directly, so the FRIENDS test below is
                    // skipped.
                    dirtyFlags |= 64 | 4096 | 16384;
                } else {
                    dirtyFlags |= 32 | 2048 | 8192;
                }
            }
        } else {
            friendStatusNOTFRIENDS = false;
        }
        boolean friendStatusFRIENDS;
        // 10272 is 32 | 2048 | 8192, so this block runs only when the status is not NOT_FRIENDS.
        if ((dirtyFlags & 10272) != 0) {
            if (friendStatus == FriendStatus.FRIENDS) {
                friendStatusFRIENDS = true;
            } else {
                friendStatusFRIENDS = false;
            }
            // For each open branch, FRIENDS marks its final value (16, 256, 65536) and any other
            // status defers to the REQUEST_SENT test (8, 128, 32768).
            if ((dirtyFlags & 2048) != 0) {
                if (friendStatusFRIENDS) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 32) != 0) {
                if (friendStatusFRIENDS) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 8192) != 0) {
                if (friendStatusFRIENDS) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
        } else {
            friendStatusFRIENDS = false;
        }
        Drawable imageDrawable;
        String text;
        Drawable background;
        // 32904 is 8 | 128 | 32768, the three branches deferred by the FRIENDS test.
        if ((dirtyFlags & 32904) != 0) {
            // A null status compares false here, as in the two earlier tests.
            boolean friendStatusREQUESTSENT = friendStatus == FriendStatus.REQUEST_SENT;
            if ((dirtyFlags & 128) != 0) {
                if (friendStatusREQUESTSENT) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
            if ((dirtyFlags & 32768) != 0) {
                if (friendStatusREQUESTSENT) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            if ((dirtyFlags & 8) != 0) {
                if (friendStatusREQUESTSENT) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
            // The icon is cancel_friend for a sent request and add_friend otherwise, resolved with
            // the icon view's own context.
            if ((dirtyFlags & 128) != 0) {
                Context context = this.mboundView1.getContext();
                imageDrawable = friendStatusREQUESTSENT ? AppCompatResources.getDrawable(context, R.drawable.cancel_friend) : AppCompatResources.getDrawable(context, R.drawable.add_friend);
            } else {
                imageDrawable = null;
            }
            if ((dirtyFlags & 32768) != 0) {
                text = this.mboundView2.getResources().getString(friendStatusREQUESTSENT ? R.string.Cancel : R.string.Accept);
            } else {
                text = null;
            }
            if ((dirtyFlags & 8) != 0) {
                Context context2 = this.mboundView0.getContext();
                background = friendStatusREQUESTSENT ? AppCompatResources.getDrawable(context2, R.drawable.rounded_shape_gray) : AppCompatResources.getDrawable(context2, R.drawable.rounded_shape);
            } else {
                background = null;
            }
        } else {
            imageDrawable = null;
            text = null;
            background = null;
        }
        // The FRIENDS background overrides the value from the pass above. Bit 2048 is off only
        // when the status is NOT_FRIENDS or unchanged, and in those cases the nulled value is
        // never applied.
        if ((dirtyFlags & 2048) != 0) {
            if (friendStatusFRIENDS) {
                background = AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.rounded_shape_with_gray_border);
            }
        } else {
            background = null;
        }
        // Same pattern for the icon (bit 32) and, below, the label (bit 8192).
        if ((dirtyFlags & 32) != 0) {
            if (friendStatusFRIENDS) {
                imageDrawable = AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.is_friends);
            }
        } else {
            imageDrawable = null;
        }
        if ((dirtyFlags & 8192) != 0) {
            if (friendStatusFRIENDS) {
                text = this.mboundView2.getResources().getString(R.string.Friends);
            }
        } else {
            text = null;
        }
        long statusDirty = dirtyFlags & 5;
        Drawable mboundView0Background;
        Drawable mboundView1Src;
        String mboundView2Text;
        // NOT_FRIENDS overrides with add_friend, rounded_shape and the Add string; every other
        // status takes the values computed above.
        if (statusDirty != 0) {
            mboundView1Src = friendStatusNOTFRIENDS ? AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.add_friend) : imageDrawable;
            mboundView0Background = friendStatusNOTFRIENDS ? AppCompatResources.getDrawable(this.mboundView0.getContext(), R.drawable.rounded_shape) : background;
            mboundView2Text = friendStatusNOTFRIENDS ? this.mboundView2.getResources().getString(R.string.Add) : text;
        } else {
            mboundView0Background = null;
            mboundView1Src = null;
            mboundView2Text = null;
        }
        // Views are left as they are when only the listener changed.
        if (statusDirty != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, mboundView0Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1Src);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
        }
        // Mask 6 is a listener change or a full invalidation; passing a null listener clears the
        // root's click handling.
        if ((dirtyFlags & 6) != 0) {
            this.mboundView0.setOnClickListener(onClick);
        }
    }
}
