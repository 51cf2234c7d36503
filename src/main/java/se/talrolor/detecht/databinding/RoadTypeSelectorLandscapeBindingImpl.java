/*
 * Binds the landscape road type selector by reusing the curvy-only binding implementation as is;
 * the constructor only hands the component and root view on to it.
 */
package se.talrolor.detecht.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Its layout has the same bound views and variables (roadType, iconsOnly) as road_type_selector_curvy_only. */
public class RoadTypeSelectorLandscapeBindingImpl extends RoadTypeSelectorCurvyOnlyBindingImpl {
    public RoadTypeSelectorLandscapeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
