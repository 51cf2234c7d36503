/*
 * Declares the binding for the category_part_bottom_sheet_option_item layout, which exposes five
 * views and no bindable inputs. Callers get an instance through inflate or bind. They then reach
 * the button row, checkbox, separator and both text views directly through the public fields,
 * since neither this type nor its subclass writes values into them.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class CategoryPartBottomSheetOptionItemBinding extends ViewDataBinding {
    /**
     * Clickable row inside the root layout; the subclass holds the root itself separately.
     */
    @NonNull
    public final LinearLayout button;
    @NonNull
    public final AppCompatCheckBox checkbox;
    @NonNull
    public final View lineSeperator;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * Receives views the subclass has already located; the parameter order here differs from their
     * positions in the lookup array.
     */
    protected CategoryPartBottomSheetOptionItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout button, AppCompatCheckBox checkbox, View lineSeperator,
            TextView subTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.checkbox = checkbox;
        this.lineSeperator = lineSeperator;
        this.subTitle = subTitle;
        this.title = title;
    }

    /**
     * The parent root only provides layout parameters unless attachToRoot is true, in which case
     * the inflated view is added to it.
     */
    @NonNull
    public static CategoryPartBottomSheetOptionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CategoryPartBottomSheetOptionItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CategoryPartBottomSheetOptionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CategoryPartBottomSheetOptionItemBinding>inflateInternal(inflater, R.layout.category_part_bottom_sheet_option_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CategoryPartBottomSheetOptionItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CategoryPartBottomSheetOptionItemBinding>inflateInternal(inflater, R.layout.category_part_bottom_sheet_option_item, null, false, component);
    }

    /**
     * Attaches to a view already inflated from this layout, using the default binding component.
     */
    public static CategoryPartBottomSheetOptionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CategoryPartBottomSheetOptionItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (CategoryPartBottomSheetOptionItemBinding) bind(component, view, R.layout.category_part_bottom_sheet_option_item);
    }
}
