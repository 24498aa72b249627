/*
 * Subclasses pass their binding component, root and local field count straight to ViewDataBinding
 * and inherit both overrides below.
 */
package com.lanbetix.glyddriver.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * What the data-binding compiler adds to every binding class and these hand-written ones leave
 * out: their layouts declare no variables and observe no fields, so there is nothing to set and no
 * field change to react to.
 */
public abstract class BaseBinding extends ViewDataBinding {

    protected BaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returning false tells the framework that no variable with that id was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means that no field change ever triggers a rebind.
        return false;
    }
}
