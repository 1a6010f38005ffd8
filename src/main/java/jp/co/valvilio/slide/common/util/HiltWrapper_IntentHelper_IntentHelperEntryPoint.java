package jp.co.valvilio.slide.common.util;

/**
 * Entry point wrapper for {@link IntentHelper.IntentHelperEntryPoint}.
 */
public interface HiltWrapper_IntentHelper_IntentHelperEntryPoint extends IntentHelper.IntentHelperEntryPoint {}
