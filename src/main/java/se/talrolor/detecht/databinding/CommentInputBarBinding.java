/*
 * Holds the views of comment_input_bar and a bindable CommentInputViewModel. The subclass reads a
 * show-media LiveData from that model to toggle one container's visibility. Inflate overloads all
 * reach ViewDataBinding.inflateInternal with R.layout.comment_input_bar, and bind overloads reach
 * ViewDataBinding.bind with the same id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). setViewModel marks the binding dirty, and the views
 * update when pending bindings execute.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import se.talrolor.detecht.R;
import se.talrolor.detecht.data.viewModels.CommentInputViewModel;

public abstract class CommentInputBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addImage;

  @NonNull
  public final CardView commentImageContainer;

  @NonNull
  public final ImageView commentMedia;

  @NonNull
  public final ImageView deleteBtn;

  @NonNull
  public final LinearLayout extraContainer;

  @NonNull
  public final TextInputLayout input;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final RecyclerView userList;

  /**
   * Holds the last model given to setViewModel; null is allowed and leaves the media container
   * hidden on the next pass.
   */
  @Bindable
  protected CommentInputViewModel mViewModel;

  /**
   * Views arrive in the order the subclass lists them from its slot array, and _localFieldCount
   * tells the base class how many observable values it watches.
   */
  protected CommentInputBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addImage, CardView commentImageContainer, ImageView commentMedia,
      ImageView deleteBtn, LinearLayout extraContainer, TextInputLayout input,
      ConstraintLayout inputContainer, ImageView sendButton, RecyclerView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.commentImageContainer = commentImageContainer;
    this.commentMedia = commentMedia;
    this.deleteBtn = deleteBtn;
    this.extraContainer = extraContainer;
    this.input = input;
    this.inputContainer = inputContainer;
    this.sendButton = sendButton;
    this.userList = userList;
  }

  /**
   * The implementation reads the new model's LiveData only on the next bind pass, where it also
   * moves the observation to that LiveData.
   */
  public abstract void setViewModel(@Nullable CommentInputViewModel viewModel);

  @Nullable
  public CommentInputViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the bar is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommentInputBarBinding>inflateInternal(inflater, R.layout.comment_input_bar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommentInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the root to a container and give it layout
    // parameters.
    return ViewDataBinding.<CommentInputBarBinding>inflateInternal(inflater, R.layout.comment_input_bar, null, false, component);
  }

  public static CommentInputBarBinding bind(@NonNull View view) {
    // The view is expected to be the root of a hierarchy inflated from comment_input_bar.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommentInputBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting a CommentInputBarBinding subclass.
    return (CommentInputBarBinding)bind(component, view, R.layout.comment_input_bar);
  }
}
