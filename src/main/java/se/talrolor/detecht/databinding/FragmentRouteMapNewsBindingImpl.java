/*
 * Lets a second layout with the same views reuse the planned-route news binding: the constructor
 * only forwards the component and root to FragmentPlannedRouteNewsBindingImpl, which does all
 * lookup and binding.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Its layout has the same views and ids as fragment_planned_route_news, and no variables. */
public class FragmentRouteMapNewsBindingImpl extends FragmentPlannedRouteNewsBindingImpl {
    public FragmentRouteMapNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
