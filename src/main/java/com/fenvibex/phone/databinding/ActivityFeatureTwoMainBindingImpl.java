/*
 * Passes its component and root view straight up to ViewDataBinding, adding no fields, views or
 * binding steps.
 */
package com.fenvibex.phone.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeatureTwoMainBindingImpl extends ViewDataBinding {
    public ActivityFeatureTwoMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
