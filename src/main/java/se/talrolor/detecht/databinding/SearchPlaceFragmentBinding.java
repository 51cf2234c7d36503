/*
 * Declares the binding for the place search screen. It holds a back button area, a search bar with
 * a text field and a cancel button, and two sets of favorites and search result lists with titles,
 * one set suffixed Landscape. The binding keeps only view references and has no bindable
 * variables; a concrete subclass maps the views and passes them to the constructor. Every static
 * inflate and bind method targets R.layout.search_place_fragment.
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

public abstract class SearchPlaceFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout backButtonContainer;

  @NonNull
  public final android.widget.ImageButton cancelSearchButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView favorites;

  /**
   * Portrait and landscape lists are separate views held side by side in one binding, so filling
   * one leaves the other untouched.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView favoritesLandscape;

  @NonNull
  public final android.widget.LinearLayout listsContainer;

  @NonNull
  public final android.widget.LinearLayout listsContainerLandscape;

  @NonNull
  public final android.widget.LinearLayout searchBarContainer;

  @NonNull
  public final android.widget.EditText searchBarText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView searchListLandscape;

  @NonNull
  public final android.widget.TextView searchListTitle;

  @NonNull
  public final android.widget.TextView searchListTitleLandscape;

  /**
   * Each argument is stored in the final field of the same name. The subclass must pass views in
   * exactly this order, because several share a type and a swap would still compile.
   */
  protected SearchPlaceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout backButtonContainer,
      android.widget.ImageButton cancelSearchButton,
      androidx.recyclerview.widget.RecyclerView favorites,
      androidx.recyclerview.widget.RecyclerView favoritesLandscape,
      android.widget.LinearLayout listsContainer,
      android.widget.LinearLayout listsContainerLandscape,
      android.widget.LinearLayout searchBarContainer,
      android.widget.EditText searchBarText,
      androidx.recyclerview.widget.RecyclerView searchList,
      androidx.recyclerview.widget.RecyclerView searchListLandscape,
      android.widget.TextView searchListTitle,
      android.widget.TextView searchListTitleLandscape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonContainer = backButtonContainer;
    this.cancelSearchButton = cancelSearchButton;
    this.favorites = favorites;
    this.favoritesLandscape = favoritesLandscape;
    this.listsContainer = listsContainer;
    this.listsContainerLandscape = listsContainerLandscape;
    this.searchBarContainer = searchBarContainer;
    this.searchBarText = searchBarText;
    this.searchList = searchList;
    this.searchListLandscape = searchListLandscape;
    this.searchListTitle = searchListTitle;
    this.searchListTitleLandscape = searchListTitleLandscape;
  }

  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the inflated view.
    return ViewDataBinding.<SearchPlaceFragmentBinding>inflateInternal(inflater, R.layout.search_place_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchPlaceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return ViewDataBinding.<SearchPlaceFragmentBinding>inflateInternal(inflater, R.layout.search_place_fragment, null, false, component);
  }

  public static SearchPlaceFragmentBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchPlaceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from search_place_fragment.
    return (SearchPlaceFragmentBinding)bind(component, view, R.layout.search_place_fragment);
  }
}
