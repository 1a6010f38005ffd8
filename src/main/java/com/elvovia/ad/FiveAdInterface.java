package com.elvovia.ad;

/** What every Five ad format shares. */
public interface FiveAdInterface {
    String getSlotId();

    FiveAdState getState();
}
