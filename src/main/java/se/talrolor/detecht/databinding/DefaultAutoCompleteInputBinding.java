/*
 * Abstract binding whose only exposed view is an AutoCompleteTextView, kept in a final field that
 * a subclass supplies through the protected constructor.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DefaultAutoCompleteInputBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.AutoCompleteTextView autoComplete;

  protected DefaultAutoCompleteInputBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.AutoCompleteTextView autoComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoComplete = autoComplete;
  }
}
