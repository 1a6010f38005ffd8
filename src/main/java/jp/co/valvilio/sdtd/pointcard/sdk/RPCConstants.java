/*
 * Gives the fixed campaign page address through getCampaignUrl.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

public final class RPCConstants {

  public static String getCampaignUrl() {
    return "https://pointcard.example/link/app/campaign/?scid=bapp_rpc_app_campaign_b";
  }
}
