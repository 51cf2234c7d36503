/*
 * Typed handle on the fullscreen_text_input_fragment layout: an included toolbar binding, an
 * EditText for input, and a bindable FullscreenTextInputViewModel variable. A subclass supplies
 * the variable's setter. Callers set the view model after inflating and read it back through
 * getViewModel. Inflate and bind overloads resolve to ViewDataBinding calls keyed by the layout
 * id, using DataBindingUtil's default component when none is passed.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;
import se.talrolor.detecht.ui.common.fullscreenTextInput.FullscreenTextInputViewModel;

public abstract class FullscreenTextInputFragmentBinding extends ViewDataBinding {
    @NonNull
    public final DefaultToolbarBinding fullscreenTextInputToolbar;
    @NonNull
    public final EditText input;
    @Bindable
    protected FullscreenTextInputViewModel mViewModel;

    @Deprecated
    public static FullscreenTextInputFragmentBinding bind(@NonNull View view, @Nullable Object obj) {
        return (FullscreenTextInputFragmentBinding) bind(obj, view, R.layout.fullscreen_text_input_fragment);
    }

    public abstract void setViewModel(@Nullable FullscreenTextInputViewModel fullscreenTextInputViewModel);

    protected FullscreenTextInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, DefaultToolbarBinding fullscreenTextInputToolbar2, EditText input2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fullscreenTextInputToolbar = fullscreenTextInputToolbar2;
        this.input = input2;
    }

    @NonNull
    public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Null root with attachToRoot false leaves the new view unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FullscreenTextInputFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fullscreen_text_input_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FullscreenTextInputFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FullscreenTextInputFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fullscreen_text_input_fragment, null, false, component);
    }

    @NonNull
    public static FullscreenTextInputFragmentBinding bind(@NonNull View view) {
        // Binds an existing view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FullscreenTextInputViewModel getViewModel() {
        // Returns the stored field as is, null until a model has been set.
        return this.mViewModel;
    }
}
