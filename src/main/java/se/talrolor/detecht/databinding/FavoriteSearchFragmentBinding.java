/*
 * Declares the binding type for favorite_search_fragment, exposing eight views. These are close,
 * delete and cancel-search image buttons, a search bar container with its EditText, a RecyclerView
 * with its title TextView, and a screen title. A subclass fills the final fields through the
 * protected constructor. The static inflate and bind overloads end in inflateInternal or bind with
 * that layout id, and the default component comes from DataBindingUtil.getDefaultComponent().
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

public abstract class FavoriteSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton cancelSearchButton;

  @NonNull
  public final android.widget.ImageButton closeButton;

  @NonNull
  public final android.widget.ImageButton deleteButton;

  @NonNull
  public final android.widget.LinearLayout searchBarContainer;

  @NonNull
  public final android.widget.EditText searchBarText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchList;

  @NonNull
  public final android.widget.TextView searchListTitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * The parameters arrive alphabetically rather than in layout order. Three ImageButtons and two
   * TextViews share types, so passing them in the wrong order would still compile.
   */
  protected FavoriteSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageButton cancelSearchButton,
      android.widget.ImageButton closeButton,
      android.widget.ImageButton deleteButton,
      android.widget.LinearLayout searchBarContainer,
      android.widget.EditText searchBarText,
      androidx.recyclerview.widget.RecyclerView searchList,
      android.widget.TextView searchListTitle,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSearchButton = cancelSearchButton;
    this.closeButton = closeButton;
    this.deleteButton = deleteButton;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchList = searchList;
    this.searchListTitle = searchListTitle;
    this.title = title;
  }

  @NonNull
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root supplies layout params, and attachToRoot decides whether the view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FavoriteSearchFragmentBinding>inflateInternal(inflater, R.layout.favorite_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and has no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FavoriteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FavoriteSearchFragmentBinding>inflateInternal(inflater, R.layout.favorite_search_fragment, null, false, component);
  }

  public static FavoriteSearchFragmentBinding bind(@NonNull View view) {
    // The cast in the overload below relies on the view having been inflated from
    // favorite_search_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FavoriteSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FavoriteSearchFragmentBinding)bind(component, view, R.layout.favorite_search_fragment);
  }
}
