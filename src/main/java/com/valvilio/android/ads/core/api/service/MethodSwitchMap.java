package com.valvilio.android.ads.core.api.service;

import com.valvilio.android.ads.core.http.Request;

/**
 * Maps {@link Request.Method} ordinals to switch case indices.
 */
public abstract class MethodSwitchMap {
    /**
     * Indexed by Request.Method ordinal; POST gives 1 and every other method keeps the default 0.
     */
    public static final int[] CASE_INDICES;

    static {
        int[] mapping = new int[Request.Method.values().length];
        // If POST is absent at runtime, its entry simply stays 0.
        try {
            mapping[Request.Method.POST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // constant missing at runtime, leave unmapped
        }
        CASE_INDICES = mapping;
    }
}
