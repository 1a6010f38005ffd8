package com.elvovia.ad;

/** The life of one Five ad: loaded once, shown once. */
public enum FiveAdState {
    NOT_LOADED,
    LOADING,
    LOADED,
    SHOWING,
    CLOSED,
    ERROR
}
