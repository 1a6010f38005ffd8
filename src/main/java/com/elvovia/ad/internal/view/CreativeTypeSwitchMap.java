/*
 * Holds an int table sized to the number of CreativeType constants, with index 1 set to 1, index 2
 * set to 2 and all other entries zero.
 */
package com.elvovia.ad.internal.view;

import com.elvovia.ad.CreativeType;

public abstract class CreativeTypeSwitchMap {
    public static final int[] $SwitchMap$com$elvovia$ad$CreativeType = new int[CreativeType.values().length];

    static {
        try {
            $SwitchMap$com$elvovia$ad$CreativeType[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$elvovia$ad$CreativeType[2] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
