/*
 * Callback interface with one method, signalling that some content is ready.
 */
package jp.co.valvilio.slide.common.ui.listener;

public interface ContentListener {

    void onContentReady();
}
