/*
 * Holds typed references to the eleven views of the chat_fragment layout. It offers static ways to
 * get them, either by inflating that layout or by attaching to a view already inflated from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.chat_fragment, and
 * every bind overload ends in ViewDataBinding.bind with the same layout id. The data binding
 * library uses that id to pick the concrete subclass that fills these fields. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;

public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton avatar;

  @NonNull
  public final LinearLayout backButtonContainer;

  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout frameLayout4;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final TextInputLayout textInput;

  @NonNull
  public final ConstraintLayout textInputContainer;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Views arrive in the order the subclass lists them from its slot array, and _localFieldCount
   * tells the base class how many observable values the subclass watches.
   */
  protected ChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton avatar, LinearLayout backButtonContainer, Toolbar chatToolbar, View divider,
      ConstraintLayout frameLayout4, RecyclerView messageList, ImageView sendButton,
      View separatorBottom, TextInputLayout textInput, ConstraintLayout textInputContainer,
      TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.backButtonContainer = backButtonContainer;
    this.chatToolbar = chatToolbar;
    this.divider = divider;
    this.frameLayout4 = frameLayout4;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.separatorBottom = separatorBottom;
    this.textInput = textInput;
    this.textInputContainer = textInputContainer;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is not attached anywhere and the caller must add
    // getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, root supplies layout parameters for the inflated view, and
    // attachToRoot true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root view gets no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ChatFragmentBinding>inflateInternal(inflater, R.layout.chat_fragment, null, false, component);
  }

  public static ChatFragmentBinding bind(@NonNull View view) {
    // The view is expected to be the root of a hierarchy inflated from chat_fragment, since the
    // layout id passed below selects the binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on R.layout.chat_fragment selecting a ChatFragmentBinding subclass.
    return (ChatFragmentBinding)bind(component, view, R.layout.chat_fragment);
  }
}
