package com.android.volley.toolbox;

/**
 * The app's HTTP stack for Volley ({@link jp.co.valvilio.api.common.ExtendedNetwork}): Volley's
 * HttpURLConnection stack.
 */
public class SlideHurlStack extends HurlStack {
    public SlideHurlStack() {
        super();
    }
}
