/*
 * View contract for a list screen whose rows can be removed by position.
 */
package com.fenvibex.phone.main.view.remote;

import com.fenvibex.appcore.views.BaseView;

public interface ListCommandView extends BaseView {
    void delete(int position);
}
