/*
 * Holds typed references to the six views of line_chart_layout and the bindable timeUnitText
 * value, leaving the setter to a subclass. The static inflate and bind overloads all end in one of
 * three ViewDataBinding calls made with R.layout.line_chart_layout. When no component is given,
 * they use the default DataBindingComponent. The layout id passed in decides which concrete
 * binding comes back.
 */
package se.talrolor.detecht.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LineChartLayoutBinding extends ViewDataBinding {
    @NonNull
    public final com.github.mikephil.charting.charts.LineChart chart;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView xAxis2;
    @NonNull
    public final TextView yAxis;
    /**
     * Protected so the subclass setter can store it and its executeBindings can read it. The
     * getter returns it as stored, null included.
     */
    @Bindable
    protected String mTimeUnitText;

    protected LineChartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.github.mikephil.charting.charts.LineChart chart,
        androidx.constraintlayout.widget.ConstraintLayout layout, Space space, TextView title,
        TextView xAxis2, TextView yAxis) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chart = chart;
        this.layout = layout;
        this.space = space;
        this.title = title;
        this.xAxis2 = xAxis2;
        this.yAxis = yAxis;
    }

    /**
     * The subclass stores the value, raises a dirty bit and requests a rebind; it does not write
     * to a view directly.
     */
    public abstract void setTimeUnitText(@Nullable String timeUnitText);

    @Nullable
    public String getTimeUnitText() {
        return mTimeUnitText;
    }

    @NonNull
    public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the process-wide default component, which is null unless one has been set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LineChartLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns its binding. With attachToRoot false, root only supplies
        // layout parameters and the view is not added to it.
        return ViewDataBinding.<LineChartLayoutBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.line_chart_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LineChartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root view is returned detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<LineChartLayoutBinding>inflateInternal(inflater, se.talrolor.detecht.R.layout.line_chart_layout, null, false, component);
    }

    @Deprecated
    public static LineChartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast holds only if that view came from
        // line_chart_layout.
        return (LineChartLayoutBinding)bind(component, view, se.talrolor.detecht.R.layout.line_chart_layout);
    }
}
