/*
 * Shows or hides the agreement footer according to the bottom-visibility LiveData in a
 * ScrollBottomViewModel. setViewModel, a change in that LiveData reported through onFieldChange,
 * and invalidateAll each set a dirty bit and request a rebind. executeBindings clears the bits,
 * reads viewModel.outputs.bottomVisibility and re-registers its observer in local slot 0. It then
 * passes the unboxed int to setVisibility on the footer.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.setup.ScrollBottomContract.ScrollBottomOutputs;
import com.bramevel.marshallbt.ui.fragment.setup.ScrollBottomContract.ScrollBottomViewModel;
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView;

public class TermsAgreementBindingImpl extends TermsAgreementBinding  {

    @androidx.annotation.Nullable
    private static final IncludedLayouts INCLUDES = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.setup_description_scrollview, 2);
        VIEWS_BY_ID.put(R.id.agreement_text, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public TermsAgreementBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root at 0, the footer at 1, then the scroll view and web view at 2 and 3
        // from the id map.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_BY_ID));
    }
    private TermsAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (WebView) bindings[3]
            , (BottomReachedIndicatingScrollView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The footer is the only non-root view that executeBindings writes, so its mapping tag is
        // cleared here as well.
        this.tacFooter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: observed footer visibility changed, 0x2: viewModel changed, 0x4: full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 reaches setViewModel; any other id leaves state unchanged and returns false.
        if (19 == variableId) {
            setViewModel((ScrollBottomViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable ScrollBottomViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps bits not yet consumed: after construction the flags are 0x4, setViewModel
            // makes them 0x6, and the next executeBindings sees a non-zero mask and rebinds once.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooterVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooterVisibility(androidx.lifecycle.MutableLiveData<Integer> ViewModelOutputsGetFooterVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the footer dirty; returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together means changes made during this pass leave new
            // bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelOutputsFooterVisibilityGetValue = 0;
        ScrollBottomViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<Integer> viewModelOutputsFooterVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.outputs
                    ScrollBottomOutputs viewModelOutputs = viewModel.outputs;


                    if (viewModelOutputs != null) {
                        // read viewModel.outputs.bottomVisibility
                        viewModelOutputsFooterVisibility = viewModelOutputs.getBottomVisibility();
                    }
                }
                // Also called with null, so a removed view model or outputs stops the previous
                // LiveData from triggering updates.
                updateLiveDataRegistration(0, viewModelOutputsFooterVisibility);


                // A null value unboxes to 0, which equals View.VISIBLE, so the footer shows while
                // the LiveData holds no value.
                if (viewModelOutputsFooterVisibility != null) {
                    // read viewModel.outputs.bottomVisibility.getValue()
                    viewModelOutputsFooterVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsFooterVisibility.getValue());
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The int goes straight to setVisibility, so the LiveData must hold View.VISIBLE,
            // INVISIBLE or GONE; with no view model the footer stays visible.
            this.tacFooter.setVisibility(viewModelOutputsFooterVisibilityGetValue);
        }
    }
}
