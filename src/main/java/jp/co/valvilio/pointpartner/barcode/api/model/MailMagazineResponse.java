package jp.co.valvilio.pointpartner.barcode.api.model;

/** The MailMagazinePermission API result; its callers only need that the request succeeded. */
public class MailMagazineResponse {
}
