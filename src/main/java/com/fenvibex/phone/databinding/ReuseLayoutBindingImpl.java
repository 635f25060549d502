/*
 * Hands its component and root view to ViewDataBinding unchanged and adds no fields, views or
 * steps.
 */
package com.fenvibex.phone.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ReuseLayoutBindingImpl extends ViewDataBinding {
    public ReuseLayoutBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
