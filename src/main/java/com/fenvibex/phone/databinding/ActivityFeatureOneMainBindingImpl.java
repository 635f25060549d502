/*
 * Passes its component and root view straight up to ViewDataBinding and adds no fields, views or
 * binding steps.
 */
package com.fenvibex.phone.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFeatureOneMainBindingImpl extends ViewDataBinding {
    public ActivityFeatureOneMainBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
