/*
 * Empty class that carries the data-binding build marker annotation.
 */
package com.valvilio.android.ads.runa;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {
}
