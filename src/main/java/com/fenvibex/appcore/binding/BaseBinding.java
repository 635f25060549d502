/*
 * Empty public class with no fields, constructors or methods of its own.
 */
package com.fenvibex.appcore.binding;

public class BaseBinding {
}
