/*
 * Binds isUpiProgressBarVisible from the view model's dataModel to the visibility of the layout's
 * root RelativeLayout. Setters and observable callbacks only OR bits into mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits, walks
 * viewModel.dataModel.isUpiProgressBarVisible with null checks, re-registers the listener in
 * observable slot 0, and writes VISIBLE or GONE. Bit 0x1 means the observable changed, 0x2 a new
 * view model and 0x4 a full invalidation.
 */
package com.lorsalix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.sdk.BR;
import com.lorsalix.sdk.R;

public class ActivityLorsaLixTransBindingImpl extends ActivityLorsaLixTransBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the progress bar is found by id, into slot 1; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upi_progress_bar, 1);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLorsaLixTransBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count of the bindings array: the root at 0 and the progress bar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityLorsaLixTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable slots, matching the single slot 0 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the initial visibility is applied without any later
        // setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them. 0x4 alone still passes the 0x7 test in
                // executeBindings, so the whole expression is re-evaluated.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Other ids return false so the caller knows the variable does
     * not belong here. A value that is not a LorsaLixViewModel throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.lorsalix.sdk.LorsaLixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lorsalix.sdk.LorsaLixViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is inside the 0x7 mask, so the next pass re-reads dataModel from the new view
            // model, or falls back to GONE when the view model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDataModelIsUpiProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataModelIsUpiProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelDataModelIsUpiProgressBarVisible, int fieldId) {
        // An ObservableBoolean reports a whole-object change when set, so
        // isUpiProgressBarVisible.set(true) sets 0x1 here and the returned true lets the rebind
        // run. Other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. A change that arrives during
        // the pass therefore sets new bits and requests a further rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelDataModelIsUpiProgressBarVisible = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiProgressBarVisible = false;
        int viewModelDataModelIsUpiProgressBarVisibleViewVISIBLEViewGONE = 0;
        com.lorsalix.sdk.LorsaLixViewModel viewModel = mViewModel;
        com.lorsalix.sdk.LorsaLixViewModel.DataModel viewModelDataModel = null;
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.dataModel
                    viewModelDataModel = viewModel.dataModel;
                }


                if (viewModelDataModel != null) {
                    // read viewModel.dataModel.isUpiProgressBarVisible
                    viewModelDataModelIsUpiProgressBarVisible = viewModelDataModel.isUpiProgressBarVisible;
                }
                // Rebinds slot 0 to the current observable. When viewModel or dataModel is null it
                // registers null, which drops the listener on any previous observable.
                updateRegistration(0, viewModelDataModelIsUpiProgressBarVisible);


                if (viewModelDataModelIsUpiProgressBarVisible != null) {
                    // read viewModel.dataModel.isUpiProgressBarVisible.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiProgressBarVisible = viewModelDataModelIsUpiProgressBarVisible.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiProgressBarVisible) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiProgressBarVisible ? View.VISIBLE : View.GONE
                viewModelDataModelIsUpiProgressBarVisibleViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiProgressBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The root view is shown or hidden here, not the upiProgressBar field. A missing value
            // leaves the flag false, which gives GONE.
            this.mboundView0.setVisibility(viewModelDataModelIsUpiProgressBarVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
