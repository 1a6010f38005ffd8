/*
 * Declares four notification constants whose ordinals follow declaration order, from UKNOWN at 0
 * to TEMPLATE at 3.
 */
package jp.co.valvilio.slide.common.type;

public enum NotificationType {
    UKNOWN, LS_CHECK, OS, TEMPLATE
}
