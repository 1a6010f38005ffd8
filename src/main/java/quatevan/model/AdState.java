package quatevan.model;

/**
 * Lists three ad states: idle, visible and not visible.
 */
public enum AdState {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE
}
