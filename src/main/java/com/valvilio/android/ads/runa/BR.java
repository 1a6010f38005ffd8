/*
 * Integer ids for data-binding variables, with _all at 0 and the rest in alphabetical order from
 * 1.
 */
package com.valvilio.android.ads.runa;

public class BR {
    /**
     * Only id 0 has a name in DataBinderMapperImpl.BrNames.
     */
    public static final int _all = 0;

    public static final int errorMessage = 1;
    public static final int errorText = 2;
    public static final int headerTitle = 3;
    public static final int infoMessage = 4;
    public static final int infoText = 5;
    public static final int portalViewModel = 6;
    public static final int toolbarLeftIcon = 7;
    public static final int toolbarText = 8;
    public static final int viewModel = 9;
}
