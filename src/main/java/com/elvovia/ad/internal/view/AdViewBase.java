/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package com.elvovia.ad.internal.view;

public abstract class AdViewBase {
}
