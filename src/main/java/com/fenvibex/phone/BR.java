/*
 * Gives integer ids to the bindable names used by data binding, with _all as 0.
 */
package com.fenvibex.phone;

public class BR {
  public static final int _all = 0;

  public static final int featureOne = 2;

  public static final int featureTwo = 1;
}
