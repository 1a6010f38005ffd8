package com.elvovia.ad;

/** Switch table over {@link FiveAdState} (ordinal to case number) that mediation adapters switch on. */
public final class FiveAdStateSwitchMap {
    public static final int[] $SwitchMap$com$elvovia$ad$FiveAdState = new int[FiveAdState.values().length];

    static {
        $SwitchMap$com$elvovia$ad$FiveAdState[FiveAdState.NOT_LOADED.ordinal()] = 1;
        $SwitchMap$com$elvovia$ad$FiveAdState[FiveAdState.LOADING.ordinal()] = 2;
        $SwitchMap$com$elvovia$ad$FiveAdState[FiveAdState.LOADED.ordinal()] = 3;
        $SwitchMap$com$elvovia$ad$FiveAdState[FiveAdState.CLOSED.ordinal()] = 4;
        $SwitchMap$com$elvovia$ad$FiveAdState[FiveAdState.ERROR.ordinal()] = 5;
    }

    private FiveAdStateSwitchMap() {
    }
}
