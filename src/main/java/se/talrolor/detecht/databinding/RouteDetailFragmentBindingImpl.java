/*
 * Binds the route detail screen's inflated view tree to the typed fields of
 * RouteDetailFragmentBinding, including eleven child bindings for included sub-layouts, and keeps
 * those children in step with this parent. The static tables tell mapBindings which slot of a
 * 70-entry array each view or include fills. The private constructor casts those slots into the
 * superclass fields, links each include with setContainedBinding, and ends with invalidateAll to
 * schedule the first pass. mDirtyFlags is the shared state: onFieldChange and invalidateAll set
 * bits under the object's lock, hasPendingBindings reads them, and executeBindings clears them
 * before forwarding the pass to every include.
 */
package se.talrolor.detecht.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import se.talrolor.detecht.R;

/**
 * The parent binds no values of its own, so its work is routing invalidation, lifecycle and
 * execution to the included bindings. Every slot index and cast below must match the layout,
 * because mapBindings fills slots only from the two static tables.
 */
public class RouteDetailFragmentBindingImpl extends RouteDetailFragmentBinding {

    /**
     * Records which tagged parent view hosts which include. Each setIncludes call takes the host's
     * slot, then arrays giving each include's layout tag, its slot in the bindings array and its
     * layout resource, all in the same order.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps plain view ids to slots. Views listed here carry no binding tag, so mapBindings finds
     * them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 70 is the total slot count; it must equal the size passed to mapBindings in the public
        // constructor and exceed the highest slot used, 69.
        sIncludes = new ViewDataBinding.IncludedLayouts(70);
        // Slot 0 is the host for one include, route_detail_bottom, stored in slot 21.
        sIncludes.setIncludes(0, 
            new String[] {"route_detail_bottom"},
            new int[] {21},
            new int[] {R.layout.route_detail_bottom});
        // Slot 1 hosts seven includes in declared order: four text_with_icon_horizontal layouts in
        // slots 11 to 14, then three rating_layout in slots 15 to 17.
        sIncludes.setIncludes(1, 
            new String[] {"text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "text_with_icon_horizontal", "rating_layout", "rating_layout", "rating_layout"},
            new int[] {11, 12, 13, 14, 15, 16, 17},
            new int[] {R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal, R.layout.text_with_icon_horizontal,
                R.layout.text_with_icon_horizontal, R.layout.rating_layout, R.layout.rating_layout,
                R.layout.rating_layout});
        // Slot 2 hosts three line_chart_layout includes in slots 18 to 20.
        sIncludes.setIncludes(2, 
            new String[] {"line_chart_layout", "line_chart_layout", "line_chart_layout"},
            new int[] {18, 19, 20},
            new int[] {R.layout.line_chart_layout, R.layout.line_chart_layout, R.layout.line_chart_layout});
        // Id-mapped views take slots 3 to 10 and 22 to 69. With the tagged hosts in 0 to 2 and the
        // includes in 11 to 21, every index from 0 to 69 is used exactly once.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.trimDivider, 3);
        sViewsWithIds.put(R.id.view2, 4);
        sViewsWithIds.put(R.id.separator2, 5);
        sViewsWithIds.put(R.id.separator3, 6);
        sViewsWithIds.put(R.id.separator4, 7);
        sViewsWithIds.put(R.id.separator5, 8);
        sViewsWithIds.put(R.id.separator6, 9);
        sViewsWithIds.put(R.id.separator7, 10);
        // Id slots resume at 22 because slots 11 to 21 belong to includes.
        sViewsWithIds.put(R.id.toolbar2, 22);
        sViewsWithIds.put(R.id.top_bar_dismiss_btn_container, 23);
        sViewsWithIds.put(R.id.top_bar_dismiss_btn, 24);
        sViewsWithIds.put(R.id.topBarTitle, 25);
        sViewsWithIds.put(R.id.saveButton, 26);
        sViewsWithIds.put(R.id.mapImageContainer, 27);
        sViewsWithIds.put(R.id.mapImage, 28);
        sViewsWithIds.put(R.id.biggerMapIcon, 29);
        sViewsWithIds.put(R.id.coverView, 30);
        sViewsWithIds.put(R.id.trimContainer, 31);
        sViewsWithIds.put(R.id.trimTitle, 32);
        sViewsWithIds.put(R.id.trimSlider, 33);
        sViewsWithIds.put(R.id.trimValuesContainer, 34);
        sViewsWithIds.put(R.id.trimMinValue, 35);
        sViewsWithIds.put(R.id.trimMaxValue, 36);
        sViewsWithIds.put(R.id.userInfoGroup, 37);
        sViewsWithIds.put(R.id.userImage, 38);
        sViewsWithIds.put(R.id.userName, 39);
        sViewsWithIds.put(R.id.amountOfLikes, 40);
        sViewsWithIds.put(R.id.like, 41);
        sViewsWithIds.put(R.id.route_description, 42);
        sViewsWithIds.put(R.id.showCommentsText, 43);
        sViewsWithIds.put(R.id.commentsList, 44);
        sViewsWithIds.put(R.id.commentInputContainer, 45);
        sViewsWithIds.put(R.id.comment_input, 46);
        sViewsWithIds.put(R.id.descriptionInputContainer, 47);
        sViewsWithIds.put(R.id.nameInput, 48);
        sViewsWithIds.put(R.id.descriptionInput, 49);
        sViewsWithIds.put(R.id.photoInstruction, 50);
        sViewsWithIds.put(R.id.barrier, 51);
        sViewsWithIds.put(R.id.sceneryGrid, 52);
        sViewsWithIds.put(R.id.addImageContainer, 53);
        sViewsWithIds.put(R.id.addImageButton, 54);
        sViewsWithIds.put(R.id.addImageText, 55);
        sViewsWithIds.put(R.id.imageList, 56);
        sViewsWithIds.put(R.id.barrier2, 57);
        sViewsWithIds.put(R.id.title, 58);
        sViewsWithIds.put(R.id.maxSpeedTitle, 59);
        sViewsWithIds.put(R.id.maxSpeedValue, 60);
        sViewsWithIds.put(R.id.maxAltitudeTitle, 61);
        sViewsWithIds.put(R.id.maxAltitudeValue, 62);
        sViewsWithIds.put(R.id.maxAccelerationTitle, 63);
        sViewsWithIds.put(R.id.maxAccelerationValue, 64);
        sViewsWithIds.put(R.id.switchesContainer, 65);
        sViewsWithIds.put(R.id.private_switch, 66);
        sViewsWithIds.put(R.id.statistics_switch, 67);
        sViewsWithIds.put(R.id.done, 68);
        // Slot 69 is the highest index, which is why the array size is 70.
        sViewsWithIds.put(R.id.fragmentContainer, 69);
    }

    /**
     * Builds the slot array from the view tree and hands it to the private constructor. For
     * example, the view with id saveButton is placed in slot 26 and later becomes the Button
     * argument cast from bindings[26].
     */
    public RouteDetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array; each argument to super is one slot cast to the view or
     * binding type the layout puts there.
     */
    private RouteDetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable local fields, one per include, matching localFieldId
        // 0 to 10 in onFieldChange and flags 0 to 10. A cast that disagrees with the view type in
        // its slot throws ClassCastException during construction, and the argument order must
        // follow the superclass constructor's parameters.
        super(bindingComponent, root, 11
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[12]
            , (android.widget.TextView) bindings[40]
            , (androidx.constraintlayout.widget.Barrier) bindings[51]
            , (androidx.constraintlayout.widget.Barrier) bindings[57]
            , (android.widget.FrameLayout) bindings[68]
            , (android.widget.ImageView) bindings[29]
            , (se.talrolor.detecht.databinding.RouteDetailBottomBinding) bindings[21]
            , (se.talrolor.detecht.databinding.LineChartLayoutBinding) bindings[18]
            , (se.talrolor.detecht.databinding.LineChartLayoutBinding) bindings[19]
            , (se.talrolor.detecht.databinding.LineChartLayoutBinding) bindings[20]
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[46]
            , (com.google.android.material.textfield.TextInputLayout) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.view.View) bindings[30]
            , (android.widget.EditText) bindings[49]
            , (android.widget.LinearLayout) bindings[47]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[11]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[69]
            , (androidx.recyclerview.widget.RecyclerView) bindings[56]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[60]
            , (android.widget.EditText) bindings[48]
            , (android.widget.Switch) bindings[66]
            , (se.talrolor.detecht.databinding.RatingLayoutBinding) bindings[15]
            , (se.talrolor.detecht.databinding.RatingLayoutBinding) bindings[16]
            , (se.talrolor.detecht.databinding.RatingLayoutBinding) bindings[17]
            , (android.widget.EditText) bindings[50]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[52]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[43]
            , (se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) bindings[13]
            , (android.widget.Switch) bindings[67]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.TextView) bindings[58]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (com.innovattic.rangeseekbar.RangeSeekBar) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.view.View) bindings[4]
            );
        // Makes each include's rebind requests go through this binding, so this parent's
        // executeBindings drives the include's pass.
        setContainedBinding(this.altitude);
        setContainedBinding(this.bottomView);
        setContainedBinding(this.chart1);
        setContainedBinding(this.chart2);
        setContainedBinding(this.chart3);
        // Clears the tags on the three include hosts now that mapBindings has located them.
        this.chartsContainer.setTag(null);
        setContainedBinding(this.distance);
        setContainedBinding(this.duration);
        this.mainContainer.setTag(null);
        setContainedBinding(this.ratingBar1);
        setContainedBinding(this.ratingBar2);
        setContainedBinding(this.ratingBar3);
        this.routeDetailFragment.setTag(null);
        setContainedBinding(this.speed);
        // Attaches this binding to the root view so that looking up the binding for that view
        // returns this instance.
        setRootTag(root);
        // Schedules the first pass. Without it the includes would not be bound until something
        // else invalidated them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so afterwards only flag 11 (0x800) is set. The per-include bits
        // are not needed here because each include is invalidated directly below.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Each include marks itself dirty. Its own bindings then run when this binding's
        // executeBindings reaches executeBindingsOn for it.
        distance.invalidateAll();
        altitude.invalidateAll();
        speed.invalidateAll();
        duration.invalidateAll();
        ratingBar1.invalidateAll();
        ratingBar2.invalidateAll();
        ratingBar3.invalidateAll();
        chart1.invalidateAll();
        chart2.invalidateAll();
        chart3.invalidateAll();
        bottomView.invalidateAll();
        // Schedules a binding pass instead of running it immediately.
        requestRebind();
    }

    /**
     * Returns true if this binding has any dirty bit or any include has pending work. It checks
     * its own flags under the lock first, then the includes in a fixed order, and stops at the
     * first true. For example, after invalidateAll the 0x800 bit alone makes it return true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (distance.hasPendingBindings()) {
            return true;
        }
        if (altitude.hasPendingBindings()) {
            return true;
        }
        if (speed.hasPendingBindings()) {
            return true;
        }
        if (duration.hasPendingBindings()) {
            return true;
        }
        if (ratingBar1.hasPendingBindings()) {
            return true;
        }
        if (ratingBar2.hasPendingBindings()) {
            return true;
        }
        if (ratingBar3.hasPendingBindings()) {
            return true;
        }
        if (chart1.hasPendingBindings()) {
            return true;
        }
        if (chart2.hasPendingBindings()) {
            return true;
        }
        if (chart3.hasPendingBindings()) {
            return true;
        }
        if (bottomView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id, since no code here reads a variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner goes to the superclass first, then to each include, so LiveData used inside the
     * includes observes the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        distance.setLifecycleOwner(lifecycleOwner);
        altitude.setLifecycleOwner(lifecycleOwner);
        speed.setLifecycleOwner(lifecycleOwner);
        duration.setLifecycleOwner(lifecycleOwner);
        ratingBar1.setLifecycleOwner(lifecycleOwner);
        ratingBar2.setLifecycleOwner(lifecycleOwner);
        ratingBar3.setLifecycleOwner(lifecycleOwner);
        chart1.setLifecycleOwner(lifecycleOwner);
        chart2.setLifecycleOwner(lifecycleOwner);
        chart3.setLifecycleOwner(lifecycleOwner);
        bottomView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from local field 0 to 10 to the handler for the matching include; the ids
     * follow the flag mapping. For example, id 3 reaches onChangeDistance, which sets 0x8. Any
     * other id returns false, meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChart2((se.talrolor.detecht.databinding.LineChartLayoutBinding) object, fieldId);
            case 1 :
                return onChangeRatingBar3((se.talrolor.detecht.databinding.RatingLayoutBinding) object, fieldId);
            case 2 :
                return onChangeChart3((se.talrolor.detecht.databinding.LineChartLayoutBinding) object, fieldId);
            case 3 :
                return onChangeDistance((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 4 :
                return onChangeRatingBar2((se.talrolor.detecht.databinding.RatingLayoutBinding) object, fieldId);
            case 5 :
                return onChangeSpeed((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 6 :
                return onChangeAltitude((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 7 :
                return onChangeChart1((se.talrolor.detecht.databinding.LineChartLayoutBinding) object, fieldId);
            case 8 :
                return onChangeBottomView((se.talrolor.detecht.databinding.RouteDetailBottomBinding) object, fieldId);
            case 9 :
                return onChangeDuration((se.talrolor.detecht.databinding.TextWithIconHorizontalBinding) object, fieldId);
            case 10 :
                return onChangeRatingBar1((se.talrolor.detecht.databinding.RatingLayoutBinding) object, fieldId);
        }
        // Unknown local field ids fall through to here and request nothing.
        return false;
    }
    // fieldId 0 means that all properties of the included binding changed
    private boolean onChangeChart2(se.talrolor.detecht.databinding.LineChartLayoutBinding ChartLayout, int fieldId) {
        // Only a whole-binding change (fieldId 0) sets the chart2 bit 0x1 and returns true to ask
        // for a rebind. A change to one specific property id is ignored and returns false.
        if (fieldId == 0) {
            // This lock pairs with the one in executeBindings, so a bit set here cannot be lost to
            // a clear that runs at the same moment.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBar3(se.talrolor.detecht.databinding.RatingLayoutBinding RatingLayout, int fieldId) {
        // Same rule as chart2, setting ratingBar3's bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChart3(se.talrolor.detecht.databinding.LineChartLayoutBinding ChartLayout, int fieldId) {
        // Same rule, setting chart3's bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDistance(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding TextWithIconHorizontal, int fieldId) {
        // Same rule, setting distance's bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBar2(se.talrolor.detecht.databinding.RatingLayoutBinding RatingLayout, int fieldId) {
        // Same rule, setting ratingBar2's bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeed(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding TextWithIconHorizontal, int fieldId) {
        // Same rule, setting speed's bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAltitude(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding TextWithIconHorizontal, int fieldId) {
        // Same rule, setting altitude's bit 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChart1(se.talrolor.detecht.databinding.LineChartLayoutBinding ChartLayout, int fieldId) {
        // Same rule, setting chart1's bit 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomView(se.talrolor.detecht.databinding.RouteDetailBottomBinding RouteDetailBottom, int fieldId) {
        // Same rule, setting bottomView's bit 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDuration(se.talrolor.detecht.databinding.TextWithIconHorizontalBinding TextWithIconHorizontal, int fieldId) {
        // Same rule, setting duration's bit 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingBar1(se.talrolor.detecht.databinding.RatingLayoutBinding RatingLayout, int fieldId) {
        // Same rule, setting ratingBar1's bit 0x400, the highest per-include flag; 0x800 is used
        // only by invalidateAll.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared first, under the lock, so a change that arrives while the includes
        // execute sets a fresh bit and causes another pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Forwards the pass to each include in a fixed order, from distance through bottomView. No
        // value is set on this binding's own views.
        executeBindingsOn(distance);
        executeBindingsOn(altitude);
        executeBindingsOn(speed);
        executeBindingsOn(duration);
        executeBindingsOn(ratingBar1);
        executeBindingsOn(ratingBar2);
        executeBindingsOn(ratingBar3);
        executeBindingsOn(chart1);
        executeBindingsOn(chart2);
        executeBindingsOn(chart3);
        executeBindingsOn(bottomView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): chart2
        flag 1 (0x2L): ratingBar3
        flag 2 (0x4L): chart3
        flag 3 (0x8L): distance
        flag 4 (0x10L): ratingBar2
        flag 5 (0x20L): speed
        flag 6 (0x40L): altitude
        flag 7 (0x80L): chart1
        flag 8 (0x100L): bottomView
        flag 9 (0x200L): duration
        flag 10 (0x400L): ratingBar1
        flag 11 (0x800L): null
    flag mapping end*/
}
