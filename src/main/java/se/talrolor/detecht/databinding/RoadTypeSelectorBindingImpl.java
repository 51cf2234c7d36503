/*
 * Binds its layout by inheriting every view, variable, setter and rebind step from
 * RoadTypeSelectorCurvyOnlyBindingImpl; the constructor only forwards its arguments.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Its layout has the same bound views and variables (roadType, iconsOnly) as road_type_selector_curvy_only. */
public class RoadTypeSelectorBindingImpl extends RoadTypeSelectorCurvyOnlyBindingImpl {
    public RoadTypeSelectorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
