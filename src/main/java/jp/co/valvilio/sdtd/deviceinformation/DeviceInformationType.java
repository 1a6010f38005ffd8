package jp.co.valvilio.sdtd.deviceinformation;

/**
 * The kind of device identifier behind {@link DeviceInformation#getDeviceId()}. The deprecated
 * getter always answers null, so no kind is named.
 */
public enum DeviceInformationType {
}
