/*
 * Drives three views of the UPI apps list from the view model's dataModel: the amount text from
 * transactionAmt, gridView visibility from isUpiAppListVisible, and progressBar visibility from
 * isProgressBarVisible. Each source has its own dirty bit (0x1, 0x2, 0x4) and observable slot (0,
 * 1, 2). Bit 0x8 marks a new view model and 0x10 a full invalidation. Setters and callbacks only
 * set bits and request a rebind. executeBindings takes the bits and uses per-view masks to
 * recompute and write only the views whose inputs changed.
 */
package com.lorsalix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorsalix.sdk.BR;
import com.lorsalix.sdk.R;

public class LayoutUpiAppsListBindingImpl extends LayoutUpiAppsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are listed only for the views found by id, slots 4 to 8. Slots 0 to 3 are the root
        // and the three views with bound values.
        sViewsWithIds.put(R.id.warning, 4);
        sViewsWithIds.put(R.id.don_t_worry, 5);
        sViewsWithIds.put(R.id.select_any_app, 6);
        sViewsWithIds.put(R.id.qr_note, 7);
        sViewsWithIds.put(R.id.bar_code_view, 8);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public LayoutUpiAppsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the bindings array size, one slot per captured view, numbered 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutUpiAppsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, one for each dataModel observable registered in
        // executeBindings.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Clears the tags mapBindings used to find the views that carry expressions.
        this.amount.setTag(null);
        this.gridView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Runs the first pass so all three bound views get their initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every per-view mask (0x19, 0x1a, 0x1c), so a full invalidation
                // refreshes all three views.
                mDirtyFlags = 0x10L;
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
     * Routes BR.viewModel to setViewModel, so both paths mark 0x8 and rebind.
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
            // 0x8 is in every per-view mask, so a new view model, or null, refreshes all three
            // views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings: 0 for
                // transactionAmt, 1 for isUpiAppListVisible and 2 for isProgressBarVisible.
                return onChangeViewModelDataModelTransactionAmt((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelDataModelIsUpiAppListVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelDataModelIsProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDataModelTransactionAmt(androidx.databinding.ObservableField<java.lang.String> ViewModelDataModelTransactionAmt, int fieldId) {
        // Only a whole-object change marks 0x1, as when transactionAmt.set runs. Other field ids
        // are ignored and return false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataModelIsUpiAppListVisible(androidx.databinding.ObservableBoolean ViewModelDataModelIsUpiAppListVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDataModelIsProgressBarVisible(androidx.databinding.ObservableBoolean ViewModelDataModelIsProgressBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing happen in one locked step, so a change during this pass sets fresh
        // bits and asks for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDataModelTransactionAmtGet = null;
        int viewModelDataModelIsUpiAppListVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDataModelTransactionAmt = null;
        androidx.databinding.ObservableBoolean viewModelDataModelIsUpiAppListVisible = null;
        int viewModelDataModelIsProgressBarVisibleViewVISIBLEViewGONE = 0;
        com.lorsalix.sdk.LorsaLixViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelDataModelIsProgressBarVisible = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiAppListVisible = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsProgressBarVisible = false;
        com.lorsalix.sdk.LorsaLixViewModel.DataModel viewModelDataModel = null;

        // 0x1f is the union of the three view masks, so any set bit enters this block, which reads
        // dataModel once.
        if ((dirtyFlags & 0x1fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.dataModel
                    viewModelDataModel = viewModel.dataModel;
                }
            // 0x19 is 0x10, 0x8 and 0x1. The amount is recomputed after a full invalidation, a new
            // view model or a transactionAmt change.
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModelDataModel != null) {
                    // read viewModel.dataModel.transactionAmt
                    viewModelDataModelTransactionAmt = viewModelDataModel.transactionAmt;
                }
                // Re-registers slot 0 on the current observable. A null from a missing viewModel
                // or dataModel unregisters the previous observable, and the amount text becomes
                // null.
                updateRegistration(0, viewModelDataModelTransactionAmt);


                if (viewModelDataModelTransactionAmt != null) {
                    // read viewModel.dataModel.transactionAmt.get()
                    viewModelDataModelTransactionAmtGet = viewModelDataModelTransactionAmt.get();
                }
            }
            // 0x1a is 0x10, 0x8 and 0x2, the inputs of the list's visibility. With no observable
            // the flag stays false and the list is GONE.
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModelDataModel != null) {
                    // read viewModel.dataModel.isUpiAppListVisible
                    viewModelDataModelIsUpiAppListVisible = viewModelDataModel.isUpiAppListVisible;
                }
                updateRegistration(1, viewModelDataModelIsUpiAppListVisible);


                if (viewModelDataModelIsUpiAppListVisible != null) {
                    // read viewModel.dataModel.isUpiAppListVisible.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiAppListVisible = viewModelDataModelIsUpiAppListVisible.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiAppListVisible) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiAppListVisible ? View.VISIBLE : View.GONE
                viewModelDataModelIsUpiAppListVisibleViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsUpiAppListVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c is 0x10, 0x8 and 0x4. For example, isProgressBarVisible.set(true) leaves only
            // 0x4 set. Because 0x4 & 0x19 and 0x4 & 0x1a are both 0, only this block and the
            // progressBar write below run, giving VISIBLE.
            if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModelDataModel != null) {
                    // read viewModel.dataModel.isProgressBarVisible
                    viewModelDataModelIsProgressBarVisible = viewModelDataModel.isProgressBarVisible;
                }
                updateRegistration(2, viewModelDataModelIsProgressBarVisible);


                if (viewModelDataModelIsProgressBarVisible != null) {
                    // read viewModel.dataModel.isProgressBarVisible.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsProgressBarVisible = viewModelDataModelIsProgressBarVisible.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsProgressBarVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsProgressBarVisible ? View.VISIBLE : View.GONE
                viewModelDataModelIsProgressBarVisibleViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxViewModelDataModelIsProgressBarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The write masks equal the compute masks, so a view is written only in a pass that also
        // recomputed its value.
        if ((dirtyFlags & 0x19L) != 0) {

            // TextViewBindingAdapter.setText receives null when transactionAmt or its value is
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelDataModelTransactionAmtGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.gridView.setVisibility(viewModelDataModelIsUpiAppListVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The LinearLayout progress container is shown or hidden as a whole.
            this.progressBar.setVisibility(viewModelDataModelIsProgressBarVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
