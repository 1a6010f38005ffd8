/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.elvovia.ad.internal.layouter;

public abstract class LayoutListener {}
