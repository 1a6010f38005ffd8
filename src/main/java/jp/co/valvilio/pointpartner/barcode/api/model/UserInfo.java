package jp.co.valvilio.pointpartner.barcode.api.model;

/** The GetUserInfoSafe API result; no caller reads its fields. */
public class UserInfo {
}
