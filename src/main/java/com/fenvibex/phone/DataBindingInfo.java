/*
 * Declares an empty class with no members, so it holds no state and has no behaviour.
 */
package com.fenvibex.phone;

public class DataBindingInfo {
}
