/*
 * Base type that exposes the four views of the premium launch layout as non-null final fields. A
 * subclass constructor fills the fields once, after passing the binding component, root and
 * observed-field count on to ViewDataBinding.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentPremiumLaunchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button premiumLaunchButton;

  @NonNull
  public final android.widget.ImageView premiumLaunchImage;

  @NonNull
  public final android.widget.TextView premiumLaunchText;

  @NonNull
  public final android.widget.TextView premiumLaunchTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track; the subclass below
   * passes 0.
   */
  protected FragmentPremiumLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button premiumLaunchButton, android.widget.ImageView premiumLaunchImage, android.widget.TextView premiumLaunchText, android.widget.TextView premiumLaunchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.premiumLaunchButton = premiumLaunchButton;
    this.premiumLaunchImage = premiumLaunchImage;
    this.premiumLaunchText = premiumLaunchText;
    this.premiumLaunchTitle = premiumLaunchTitle;
  }
}
