/*
 * Marker interface for the account screen host, adding no members.
 */
package com.fenvibex.phone.account.activities;

import com.fenvibex.appcore.activities.BaseActivity;

public interface AccountActivity  extends BaseActivity {
}
