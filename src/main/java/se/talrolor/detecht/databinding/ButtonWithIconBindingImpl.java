/*
 * Keeps a bit mask of which inputs changed, so a rebind writes only the affected views of the
 * button layout. Each setter stores its value, sets its bit under the object lock, notifies
 * listeners with its property id and requests a rebind. invalidateAll instead sets the 0x100 bit,
 * which every mask in executeBindings includes, so the next pass rewrites all views.
 * executeBindings copies and clears the mask, works out text color, alpha, clickable state and
 * elevation from the current fields, and writes them to the background, icon and text views.
 */
package se.talrolor.detecht.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.extensions.SafeClickListener;

public class ButtonWithIconBindingImpl extends ButtonWithIconBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, and the constructor then replaces it through invalidateAll; bits
     * 0x1 to 0x80 mark single inputs and 0x100 marks a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ButtonWithIconBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings collects the three views into an array indexed by binding position: 0 is
        // background, 1 is icon, 2 is text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ButtonWithIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
        );
        // Clears the tags that mapBindings used to locate these views.
        this.background.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Schedules a first pass so every view gets its initial values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: the full-rebind bit is part of every input mask, so any
            // single bits still pending would add nothing.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, means executeBindings has not yet
            // consumed the latest changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (67 == variableId) {
            setTextColorResource((Integer) variable);
        } else if (11 == variableId) {
            setBackgroundDrawable((Drawable) variable);
        } else if (19 == variableId) {
            setDisabled((Boolean) variable);
        } else if (78 == variableId) {
            setWithElevation((Boolean) variable);
        } else if (12 == variableId) {
            setBackgroundTintColorResource((Integer) variable);
        } else if (28 == variableId) {
            setIconDrawable((Drawable) variable);
        } else if (14 == variableId) {
            setButtonText((String) variable);
        } else if (46 == variableId) {
            setOnClick((SafeClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTextColorResource(@Nullable Integer TextColorResource) {
        this.mTextColorResource = TextColorResource;
        synchronized (this) {
            // Marks only the text color input, which executeBindings tests through mask 0x101
            // together with the full-rebind bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable BackgroundDrawable) {
        this.mBackgroundDrawable = BackgroundDrawable;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setDisabled(@Nullable Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setWithElevation(@Nullable Boolean WithElevation) {
        this.mWithElevation = WithElevation;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Override
    public void setBackgroundTintColorResource(@Nullable Integer BackgroundTintColorResource) {
        this.mBackgroundTintColorResource = BackgroundTintColorResource;
    }

    @Override
    public void setIconDrawable(@Nullable Drawable IconDrawable) {
        this.mIconDrawable = IconDrawable;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setButtonText(@Nullable String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable SafeClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        Integer textColorResource = mTextColorResource;
        Drawable backgroundDrawable = mBackgroundDrawable;
        Boolean disabled = mDisabled;
        Boolean withElevation = mWithElevation;
        Drawable iconDrawable = mIconDrawable;
        String buttonText = mButtonText;
        SafeClickListener onClick = mOnClick;
        int textColorResourceCalculated = 0;
        int androidxDataBindingViewDatabindingSafeUnboxTextColorResource = 0;
        boolean androidxDataBindingViewDatabindingSafeUnboxDisabled = false;
        float disabledBooleanF10Point5Base10F10Point5Disabled = 0.0f;
        boolean androidxDataBindingViewDatabindingSafeUnboxWithElevation = false;
        int androidxDataBindingViewDatabindingSafeUnboxWithElevation5Int = 0;
        boolean androidxDataBindingViewDatabindingSafeUnboxDisabled2 = false;
        boolean withElevationAndEnabled = false;
        boolean transparentColorInt_android_graphics_ColorTransparentIntTextColorResourceColorInt = false;

        // Text color: a null or zero resource id unboxes to 0 and selects the fallback branch (bit
        // 0x400), while any other id selects a lookup through the context (bit 0x200).
        if ((dirtyFlags & 0x101L) != 0) {

            // read ViewDataBinding.safeUnbox(textColorResource)
            androidxDataBindingViewDatabindingSafeUnboxTextColorResource = ViewDataBinding.safeUnbox(textColorResource);
            // read ViewDataBinding.safeUnbox(textColorResource) == 0
            transparentColorInt_android_graphics_ColorTransparentIntTextColorResourceColorInt = (androidxDataBindingViewDatabindingSafeUnboxTextColorResource) == (0);
            if ((dirtyFlags & 0x101L) != 0) {
                if (transparentColorInt_android_graphics_ColorTransparentIntTextColorResourceColorInt) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        }
        // Mask 0x184 covers disabled, onClick and full rebind, because attaching the click handler
        // needs the enabled state; a null disabled unboxes to false.
        if (((dirtyFlags & 0x184L) != 0)) {
            // read ViewDataBinding.safeUnbox(disabled)
            androidxDataBindingViewDatabindingSafeUnboxDisabled = ViewDataBinding.safeUnbox(disabled);
            if ((dirtyFlags & 0x104L) != 0) {
                if (androidxDataBindingViewDatabindingSafeUnboxDisabled) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (androidxDataBindingViewDatabindingSafeUnboxDisabled) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            // Alpha follows the disabled state: true gives 0.5, while false or null gives 1.0.
            if ((dirtyFlags & 0x104L) != 0) {
                // read ViewDataBinding.safeUnbox(disabled) ? 0.5f : 1.0f
                disabledBooleanF10Point5Base10F10Point5Disabled = ((androidxDataBindingViewDatabindingSafeUnboxDisabled) ? (0.5f) : (1.0f));
            }
            // read !ViewDataBinding.safeUnbox(disabled)
            androidxDataBindingViewDatabindingSafeUnboxDisabled2 = !androidxDataBindingViewDatabindingSafeUnboxDisabled;
        }
        // Mask 0x10c covers withElevation, disabled and full rebind because elevation depends on
        // both inputs; bit 0x1000 records that elevation was requested.
        if (((dirtyFlags & 0x10cL) != 0)) {

            // read ViewDataBinding.safeUnbox(withElevation)
            androidxDataBindingViewDatabindingSafeUnboxWithElevation = ViewDataBinding.safeUnbox(withElevation);
            if ((dirtyFlags & 0x10cL) != 0) {
                if (androidxDataBindingViewDatabindingSafeUnboxWithElevation) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // Only when elevation was requested is disabled read again, to decide whether the enabled
        // state permits it.
        if ((dirtyFlags & 0x1000L) != 0) {
            // with elevation the disabled state is needed as well
            boolean disabledForElevation = ViewDataBinding.safeUnbox(disabled);
            if ((dirtyFlags & 0x104L) != 0) {
                if (disabledForElevation) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                if (disabledForElevation) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            withElevationAndEnabled = !disabledForElevation;
        }

        // Resolves the resource id to a color int only on the non-zero branch, so a zero id never
        // reaches getColor.
        if ((dirtyFlags & 0x200L) != 0) {
            // read getColor(ViewDataBinding.safeUnbox(textColorResource))
            textColorResourceCalculated = getRoot().getContext().getColor(androidxDataBindingViewDatabindingSafeUnboxTextColorResource);
        }
        // On the zero branch the color comes from R.color.textColor through getColorFromResource
        // on the text view; when the text color input is clean the value stays 0 and goes unused,
        // because the text color write below is skipped.
        if ((dirtyFlags & 0x101L) != 0) {
            // no color resource set, fall back to the default text color
            if (transparentColorInt_android_graphics_ColorTransparentIntTextColorResourceColorInt) {
                textColorResourceCalculated = se.talrolor.detecht.databinding.ButtonWithIconBindingImpl.getColorFromResource(text, R.color.textColor);
            }
        } else {
            textColorResourceCalculated = 0;
        }
        // Elevation is 5 only when withElevation is true and the button is enabled; for example,
        // withElevation true with disabled false gives 5, disabled true gives 0, and withElevation
        // null gives 0.
        if ((dirtyFlags & 0x10cL) != 0) {
            // elevation only applies while the button is enabled
            if (!androidxDataBindingViewDatabindingSafeUnboxWithElevation) {
                withElevationAndEnabled = false;
            }
            if ((dirtyFlags & 0x10cL) != 0) {
                if (withElevationAndEnabled) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if (withElevationAndEnabled) {
                androidxDataBindingViewDatabindingSafeUnboxWithElevation5Int = 5;
            }
        }
        if ((dirtyFlags & 0x10cL) != 0) {
            // The elevation write is skipped on builds below API 21.
            if (getBuildSdkInt() >= 21) {
                this.background.setElevation(androidxDataBindingViewDatabindingSafeUnboxWithElevation5Int);
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            // The alpha write is skipped on builds below API 11, in the same way elevation is
            // guarded at 21.
            if (getBuildSdkInt() >= 11) {
                this.background.setAlpha(disabledBooleanF10Point5Base10F10Point5Disabled);
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {
            ViewBindingAdapter.setBackground(this.background, backgroundDrawable);
        }
        // The listener is attached with !disabled as the clickable flag, so a disabled button is
        // both dimmed and made not clickable.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapter.setOnClick(this.background, onClick, androidxDataBindingViewDatabindingSafeUnboxDisabled2);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            TextViewBindingAdapter.setText(this.text, buttonText);
        }
        // Written whenever the text color input or a full rebind is dirty, using the color
        // produced by whichever branch ran above.
        if ((dirtyFlags & 0x101L) != 0) {
            this.text.setTextColor(textColorResourceCalculated);
        }
    }
}
