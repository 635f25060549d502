/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvibex.phone.account.views.impl.iptv;

public class ItemListViewImpl {
}
