/*
 * Exposes the views of the alarm_canceled_fragment layout: two title TextViews, an EditText inside
 * a TextInputLayout, a RecyclerView and an included layout held as a DefaultButtonBinding. It also
 * offers static ways to inflate or bind the layout. sendButton is a binding in its own right, so
 * the included views are reached through it rather than through fields here. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.alarm_canceled_fragment.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import se.talrolor.detecht.R;

public abstract class AlarmCanceledFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextInputLayout inputContainer;

  @NonNull
  public final RecyclerView reasonList;

  /**
   * Typed as a nested binding rather than a view. The subclass registers it as a contained binding
   * so its invalidation and pending state follow this one's.
   */
  @NonNull
  public final DefaultButtonBinding sendButton;

  @NonNull
  public final TextView title;

  /**
   * Stores the views as given. The subclass passes 1 for _localFieldCount because it observes
   * sendButton as its only local field.
   */
  protected AlarmCanceledFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentTitle, EditText input, TextInputLayout inputContainer, RecyclerView reasonList, DefaultButtonBinding sendButton, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTitle = contentTitle;
    this.input = input;
    this.inputContainer = inputContainer;
    this.reasonList = reasonList;
    this.sendButton = sendButton;
    this.title = title;
  }

  @NonNull
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and attaches to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AlarmCanceledFragmentBinding>inflateInternal(inflater, R.layout.alarm_canceled_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller places the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlarmCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AlarmCanceledFragmentBinding>inflateInternal(inflater, R.layout.alarm_canceled_fragment, null, false, component);
  }

  public static AlarmCanceledFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlarmCanceledFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an alarm_canceled_fragment inflation for this cast to hold.
    return (AlarmCanceledFragmentBinding)bind(component, view, R.layout.alarm_canceled_fragment);
  }
}
