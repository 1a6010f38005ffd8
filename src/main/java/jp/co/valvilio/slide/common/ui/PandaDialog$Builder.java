package jp.co.valvilio.slide.common.ui;

/**
 * This builder has no fields or methods, so its view binding has nothing to assign.
 */
public class PandaDialog$Builder {
}
