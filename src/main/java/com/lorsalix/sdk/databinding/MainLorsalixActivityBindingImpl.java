/*
 * Keeps a LinearLayout root, a toolbar, a FrameLayout and the two included child bindings inside
 * it in step with one LorsaLixViewModel, using bits in mDirtyFlags to track what must be redrawn.
 * setVm, invalidateAll and onFieldChange only set bits and request a rebind. executeBindings later
 * takes a snapshot of the bits, clears them, and rereads vm.dataModel. It then moves its listeners
 * onto the current ObservableBoolean flags, applies visibility, and passes vm down before running
 * the children's own bindings.
 */
package com.lorsalix.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsalix.sdk.BR;

/**
 * Binds the activity layout, whose FrameLayout hosts the UPI app list and the OTP dialog, to a
 * LorsaLixViewModel; child visibility follows two ObservableBoolean flags on vm.dataModel.
 */
public class MainLorsalixActivityBindingImpl extends MainLorsalixActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: 0 is the LinearLayout root, 1 is the FrameLayout, 2 and 3 are the
        // included layouts, and 4 is the toolbar.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Both included layouts sit inside the view at slot 1, the FrameLayout, and their bindings
        // fill slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_upi_apps_list", "otp_dialog"},
            new int[] {2, 3},
            new int[] {com.lorsalix.sdk.R.layout.layout_upi_apps_list,
                com.lorsalix.sdk.R.layout.otp_dialog});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is the only plain view found by its id rather than by a tag, and it lands in
        // slot 4.
        sViewsWithIds.put(com.lorsalix.sdk.R.id.my_toolbar, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public MainLorsalixActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a five-element array, which the
        // private constructor then reads by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MainLorsalixActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 4 sets the number of listener slots; ids 0 to 3 are the four cases handled
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.lorsalix.sdk.databinding.OtpDialogBinding) bindings[3]
            , (com.lorsalix.sdk.databinding.LayoutUpiAppsListBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass applies all visibility values
        // and hands vm to the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x20 is the "null" bit, and it falls inside every mask
                // that executeBindings tests (0x3c, 0x34, 0x38, 0x30), so every branch runs on the
                // next pass.
                mDirtyFlags = 0x20L;
        }
        // The included layouts are part of this view tree, so a full invalidation must reach their
        // bindings as well.
        upiAppsPayment.invalidateAll();
        otpPayment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has dirty bits or when either child binding does.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (upiAppsPayment.hasPendingBindings()) {
            return true;
        }
        if (otpPayment.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is accepted; any other id returns false and leaves the binding unchanged.
        if (BR.vm == variableId) {
            setVm((com.lorsalix.sdk.LorsaLixViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.lorsalix.sdk.LorsaLixViewModel Vm) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model. Bit 0x10 is inside masks 0x3c, 0x34, 0x38 and 0x30, so a new vm rereads both
        // flags and is pushed to both children.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        upiAppsPayment.setLifecycleOwner(lifecycleOwner);
        otpPayment.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 2 and 3 match the updateRegistration calls in executeBindings. Ids 0 and 1 stand for
        // the child bindings. An unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOtpPayment((com.lorsalix.sdk.databinding.OtpDialogBinding) object, fieldId);
            case 1 :
                return onChangeUpiAppsPayment((com.lorsalix.sdk.databinding.LayoutUpiAppsListBinding) object, fieldId);
            case 2 :
                return onChangeVmDataModelIsOrderVerified((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmDataModelIsUpiTransaction((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOtpPayment(com.lorsalix.sdk.databinding.OtpDialogBinding OtpPayment, int fieldId) {
        // Only a BR._all change counts. Bit 0x1 is outside every mask tested in executeBindings,
        // so a change in a child only results in the executeBindingsOn calls at the end of that
        // method.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUpiAppsPayment(com.lorsalix.sdk.databinding.LayoutUpiAppsListBinding UpiAppsPayment, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDataModelIsOrderVerified(androidx.databinding.ObservableBoolean VmDataModelIsOrderVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 matches masks 0x3c and 0x34 only, so only the FrameLayout visibility
                    // is recomputed.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDataModelIsUpiTransaction(androidx.databinding.ObservableBoolean VmDataModelIsUpiTransaction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 matches masks 0x3c and 0x38 only, so only the visibility of the two
                    // included roots is recomputed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidxDatabindingViewDataBindingSafeUnboxVmDataModelIsOrderVerifiedViewVISIBLEViewGONE = 0;
        com.lorsalix.sdk.LorsaLixViewModel.DataModel vmDataModel = null;
        androidx.databinding.ObservableBoolean vmDataModelIsOrderVerified = null;
        int vmDataModelIsUpiTransactionViewVISIBLEViewGONE = 0;
        boolean vmDataModelIsUpiTransactionGet = false;
        com.lorsalix.sdk.LorsaLixViewModel vm = mVm;
        int vmDataModelIsUpiTransactionViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean vmDataModelIsUpiTransaction = null;
        boolean vmDataModelIsOrderVerifiedGet = false;

        // 0x3c combines isOrderVerified (0x4), isUpiTransaction (0x8), vm (0x10) and null (0x20),
        // which are the bits that need vm.dataModel to be read.
        if ((dirtyFlags & 0x3cL) != 0) {

                    // A null vm leaves vmDataModel null, so both flags read as false further down.
                    if (vm != null) {
                        // read vm.dataModel
                        vmDataModel = vm.dataModel;
                    }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vmDataModel != null) {
                        // read vm.dataModel.isOrderVerified
                        vmDataModelIsOrderVerified = vmDataModel.isOrderVerified;
                    }
                    // Moves the listener in slot 2 onto the current ObservableBoolean. When that
                    // value is null the registration is dropped, so a dataModel that was replaced
                    // no longer triggers rebinds.
                    updateRegistration(2, vmDataModelIsOrderVerified);


                    if (vmDataModelIsOrderVerified != null) {
                        // read vm.dataModel.isOrderVerified.get()
                        vmDataModelIsOrderVerifiedGet = vmDataModelIsOrderVerified.get();
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    // Bits 0x100 and 0x200 record which branch was taken; nothing later in this
                    // method tests them.
                    if(vmDataModelIsOrderVerifiedGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // vm.dataModel.isOrderVerified.get() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmDataModelIsOrderVerifiedViewVISIBLEViewGONE = ((vmDataModelIsOrderVerifiedGet) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (vmDataModel != null) {
                        // read vm.dataModel.isUpiTransaction
                        vmDataModelIsUpiTransaction = vmDataModel.isUpiTransaction;
                    }
                    // Same as slot 2, but for the isUpiTransaction flag in slot 3.
                    updateRegistration(3, vmDataModelIsUpiTransaction);


                    if (vmDataModelIsUpiTransaction != null) {
                        // read vm.dataModel.isUpiTransaction.get()
                        vmDataModelIsUpiTransactionGet = vmDataModelIsUpiTransaction.get();
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmDataModelIsUpiTransactionGet) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    // 0 is View.VISIBLE and 8 is View.GONE. For example, with isUpiTransaction
                    // true the app list gets 0 and the OTP dialog gets 8, and when it is false the
                    // values are swapped, so exactly one of the two is shown.
                    vmDataModelIsUpiTransactionViewVISIBLEViewGONE = ((vmDataModelIsUpiTransactionGet) ? (0x00000000) : (0x00000008));
                    vmDataModelIsUpiTransactionViewGONEViewVISIBLE = ((vmDataModelIsUpiTransactionGet) ? (0x00000008) : (0x00000000));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // When isOrderVerified is false the whole FrameLayout is hidden, and both included
            // views are hidden with it whatever their own visibility is.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmDataModelIsOrderVerifiedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.otpPayment.getRoot().setVisibility(vmDataModelIsUpiTransactionViewGONEViewVISIBLE);
            this.upiAppsPayment.getRoot().setVisibility(vmDataModelIsUpiTransactionViewVISIBLEViewGONE);
        }
        // 0x30 is vm plus null, so vm is passed down again only after setVm or invalidateAll, not
        // when a flag changes.
        if ((dirtyFlags & 0x30L) != 0) {

            this.otpPayment.setViewModel(vm);
            this.upiAppsPayment.setViewModel(vm);
        }
        // The children run after this binding so that they see the vm passed to them just above.
        executeBindingsOn(upiAppsPayment);
        executeBindingsOn(otpPayment);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: otpPayment
        0x2L: upiAppsPayment
        0x4L: vm.dataModel.isOrderVerified
        0x8L: vm.dataModel.isUpiTransaction
        0x10L: vm
        0x20L: null
        0x40L, 0x400L: vm.dataModel.isUpiTransaction.get() is false
        0x80L, 0x800L: vm.dataModel.isUpiTransaction.get() is true
        0x100L: vm.dataModel.isOrderVerified.get() is false
        0x200L: vm.dataModel.isOrderVerified.get() is true
    flag mapping end*/
}
