package jp.co.valvilio.pointpartner.barcode.api.io;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.pointpartner.barcode.api.model.CompatibilityResponse;
import jp.co.valvilio.pointpartner.barcode.utility.BarcodeUtils;

import org.json.JSONException;

/**
 * This class is a compatibility request
 */
class CompatibilityRequest extends BarcodeBaseRequest<CompatibilityResponse> {

    /** The device type. */
    private static final String DEVICE_TYPE = "android";

    /** The body content type. */
    private static final String BODY_CONTENT_TYPE = "application/json;charset=utf-8";

    /** The post params. */
    private String mPostParams;

    /**
     * Constructor for the compatibility request
     *
     * @param client        the client params
     * @param postParams    the post parameters
     * @param listener      A successful response listener
     * @param errorListener An error response listener
     */
    private CompatibilityRequest(BarcodeClient client, String postParams, Response.Listener<CompatibilityResponse> listener, Response.ErrorListener errorListener) {
        // The domain and the Authorization header come from the base class. The token is also
        // repeated inside the JSON body as "access_token".
        super(client, listener, errorListener);

        setMethod(Request.Method.POST);
        // The whole body is prebuilt JSON. Its clock, token and device data stay as they were when
        // the Builder produced it.
        mPostParams = postParams;
        setUrlPath(BarcodeClient.PATH_GET_COMPATIBILITY);
    }

    @Override
    public CompatibilityResponse parseBody(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {
        // Unlike the other requests, this runs no error-result check. Whatever JSON arrives is
        // mapped straight into CompatibilityResponse.
        return new Gson().fromJson(jsonString, CompatibilityResponse.class);
    }

    @Override
    public byte[] getBody() {
        // String.getBytes() uses the platform default charset, which on Android is UTF-8. That
        // matches the declared content type.
        return mPostParams.getBytes();
    }

    @Override
    public String getBodyContentType() {
        // getBody is replaced, so any form params set through setBodyParam would not be sent. Only
        // mPostParams goes out, labelled as JSON.
        return BODY_CONTENT_TYPE;
    }

    /**
     * This class is the builder for {@link CompatibilityRequest}.
     */
    public static class Builder {

        /** The app context */
        private Context mContext;

        /** The telephony manager */
        private static TelephonyManager telephonyManager;

        /** The display metrics */
        private DisplayMetrics metrics;

        /**
         * Instantiates a new builder.
         *
         * @param context the app context
         */
        public Builder(Context context) {
            // System services and display metrics are read once, here. A Builder reused after
            // rotation still reports the earlier width and height.
            mContext = context;
            // The field is static, so each new Builder overwrites the value shared by every
            // Builder instance. getDeviceCompatibilityPostParameters reads it from there.
            telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            metrics = new DisplayMetrics();
            // Fills metrics in place for the default display.
            display.getMetrics(metrics);
        }

        /**
         * Gets the compatibility post parameters.
         *
         * @param client the client params
         * @return the compatibility POST params
         */
        public String getDeviceCompatibilityPostParameters(BarcodeClient client) {

            // ModelInfo
            DeviceModelInfo deviceModel = new DeviceModelInfo();
            // These are the Build constants of the running device, which is why DeviceModelInfo
            // has no fields from the client.
            deviceModel.setBrand(Build.BRAND);
            deviceModel.setManufacturer(Build.MANUFACTURER);
            deviceModel.setDevice(Build.DEVICE);
            deviceModel.setDisplay(Build.DISPLAY);
            deviceModel.setModel(Build.MODEL);
            deviceModel.setProduct(Build.PRODUCT);

            // OSInfo
            DeviceOSInfo osInfo = new DeviceOSInfo();
            // RELEASE is a display string. SDK_INT is the integer API level, matching the int sdk
            // field of DeviceOSInfo.
            osInfo.setRelease(Build.VERSION.RELEASE);
            osInfo.setSdk(Build.VERSION.SDK_INT);

            // CarrierInfo
            DeviceCarrierInfo carrierInfo = new DeviceCarrierInfo();
            // Both values can be empty when there is no SIM or no network. The SIM operator is a
            // 3-digit MCC followed by a 2- or 3-digit MNC, so 5 or 6 characters.
            carrierInfo.setName(telephonyManager.getNetworkOperatorName());
            carrierInfo.setMccmnc(telephonyManager.getSimOperator());

            // DisplayInfo
            DeviceDisplayInfo displayInfo = new DeviceDisplayInfo();
            // The metrics follow the orientation at Builder construction, so width and height swap
            // between portrait and landscape.
            displayInfo.setWidthpx(metrics.widthPixels);
            displayInfo.setHeightpx(metrics.heightPixels);
            // densityDpi is the integer density bucket. xdpi and ydpi are the measured physical
            // densities as floats and can differ from it and from each other.
            displayInfo.setDensityDpi(metrics.densityDpi);
            displayInfo.setXdpi(metrics.xdpi);
            displayInfo.setYdpi(metrics.ydpi);

            // app details
            AppDetails appDetails = new AppDetails();
            // Gson leaves null fields out by default. An unset token or installation id is
            // therefore absent from the JSON, not sent as null.
            appDetails.setAccess_token(client.getAccessToken());
            appDetails.setAppId(client.getAppId());
            appDetails.setAppVer(client.getAppVersion());
            appDetails.setAppKey(client.getAppKey());
            // The staging flag only reaches the server through this field.
            appDetails.setIsTest(client.getStaging());
            appDetails.setDeviceType(DEVICE_TYPE);
            // Clock taken now, at body build time.
            appDetails.setClientClock(BarcodeUtils.getCurrentDateTime());
            appDetails.setClientAppInstallationId(client.getAppInstallationId());
            appDetails.setBarcodeSdkVersion("1.7.1");
            appDetails.setDeviceModelInfo(deviceModel);
            appDetails.setDeviceOSInfo(osInfo);
            appDetails.setDeviceCarrierInfo(carrierInfo);
            appDetails.setDeviceDisplayInfo(displayInfo);

            // convert object to json string
            return new com.google.gson.Gson().toJson(appDetails);
        }

        /**
         * Build the compatibility request
         *
         * @param client        The Barcode client
         * @param listener      A successful response listener
         * @param errorListener An error response listener
         * @return the compatibility request
         */
        public CompatibilityRequest build(BarcodeClient client, Response.Listener<CompatibilityResponse> listener, Response.ErrorListener errorListener) {
            // The body is built before the request exists, so it reflects the client and device at
            // this call.
            return new CompatibilityRequest(client, getDeviceCompatibilityPostParameters(client), listener, errorListener);
        }

        /**
         * The device model information.
         */
        public class DeviceModelInfo {

            /** The device brand */
            @SerializedName("brand") private String brand;

            /** The device manufacturer */
            @SerializedName("manufacturer") private String manufacturer;

            /** The device model */
            @SerializedName("model") private String model;

            /** The device product */
            @SerializedName("product") private String product;

            /** The device name */
            @SerializedName("device") private String device;

            /** The device OS version */
            @SerializedName("release") private String release;

            /** The device SDK version */
            @SerializedName("sdk") private String sdk;

            /** The OS build number */
            @SerializedName("display") private String display;

            /**
             * Only the enclosing Builder can create these. Nothing in Builder sets release or sdk
             * here, so Gson omits both keys from "deviceModelInfo". OS data goes in "deviceOSInfo"
             * instead.
             */
            private DeviceModelInfo() {
            }

            /**
             * Get device brand.
             *
             * @return the device brand
             */
            private String getBrand() {
                return brand;
            }

            /**
             * Get device name.
             *
             * @return the device name
             */
            private String getDevice() {
                return device;
            }

            /**
             * Get device display
             *
             * @return the device display
             */
            private String getDisplay() {
                return display;
            }

            /**
             * Get device manufacturer.
             *
             * @return the device manufacturer
             */
            private String getManufacturer() {
                return manufacturer;
            }

            /**
             * Get device model.
             *
             * @return the device model
             */
            private String getModel() {
                return model;
            }

            /**
             * Get device product.
             *
             * @return the device product
             */
            private String getProduct() {
                return product;
            }

            /**
             * Get device release.
             *
             * @return the device release
             */
            private String getRelease() {
                return release;
            }

            /**
             * Get device API version.
             *
             * @return the device API version
             */
            private String getSdk() {
                return sdk;
            }

            /**
             * Set device brand.
             *
             * @param brand the device brand to set
             */
            private void setBrand(String brand) {
                this.brand = brand;
            }

            /**
             * Set device name.
             *
             * @param device the device name to set
             */
            private void setDevice(String device) {
                this.device = device;
            }

            /**
             * Set device display.
             *
             * @param display the device display to set
             */
            private void setDisplay(String display) {
                this.display = display;
            }

            /**
             * Set device manufacturer
             *
             * @param manufacturer the device manufacturer to set
             */
            private void setManufacturer(String manufacturer) {
                this.manufacturer = manufacturer;
            }

            /**
             * Set device model.
             *
             * @param model the device model to set
             */
            private void setModel(String model) {
                this.model = model;
            }

            /**
             * Set device product.
             *
             * @param product the device product to set
             */
            private void setProduct(String product) {
                this.product = product;
            }

            /**
             * Set device OS version.
             *
             * @param release the device OS version to set
             */
            private void setRelease(String release) {
                this.release = release;
            }

            /**
             * Set device API version.
             *
             * @param sdk the device API version to set
             */
            private void setSdk(String sdk) {
                this.sdk = sdk;
            }

        }

        /**
         * The device OS Information.
         */
        public class DeviceOSInfo {

            /** The device OS version */
            @SerializedName("release") private String release;

            /** the device SDK version */
            @SerializedName("sdk") private int sdk;

            /**
             * OS release and API level are carried here, under "deviceOSInfo".
             */
            private DeviceOSInfo() {
            }

            /**
             * Get device OS version.
             *
             * @return the device OS version
             */
            private String getRelease() {
                return release;
            }

            /**
             * Get device API version.
             *
             * @return the device API version
             */
            private int getSdk() {
                return sdk;
            }

            /**
             * Set device OS version.
             *
             * @param release the device OS version to set
             */
            private void setRelease(String release) {
                this.release = release;
            }

            /**
             * Set device API version.
             *
             * @param sdk the device API version to set
             */
            private void setSdk(int sdk) {
                this.sdk = sdk;
            }
        }

        /**
         * The device carrier information.
         */
        public class DeviceCarrierInfo {

            /** The carrier name */
            @SerializedName("name") private String name;

            /** The device mccmnc */
            @SerializedName("mccmnc") private String mccmnc;

            /**
             * Name and mccmnc are stored as the telephony service returns them, empty strings
             * included.
             */
            private DeviceCarrierInfo() {
            }

            /**
             * Gets the device carrier name.
             *
             * @return the carrier name
             */
            private String getName() {
                return name;
            }

            /**
             * Gets the device mccmnc.
             *
             * @return the device mccmnc
             */
            private String getMccmnc() {
                return mccmnc;
            }

            /**
             * Set carrier name.
             *
             * @param name the carrier name to set
             */
            private void setName(String name) {
                this.name = name;
            }

            /**
             * Set device mccmnc.
             *
             * @param mccmnc the device mccmnc to set
             */
            private void setMccmnc(String mccmnc) {
                this.mccmnc = mccmnc;
            }
        }

        /**
         * The device display information.
         */
        public class DeviceDisplayInfo {

            /** The device width pixels */
            @SerializedName("widthpx") private int widthpx;

            /** the device height pixels */
            @SerializedName("heightpx") private int heightpx;

            /** the device density dpi */
            @SerializedName("densityDpi") private int densityDpi;

            /** the device xdpi */
            @SerializedName("xdpi") private float xdpi;

            /** the device ydpi */
            @SerializedName("ydpi") private float ydpi;

            /**
             * All five values are copied from one DisplayMetrics snapshot.
             */
            private DeviceDisplayInfo() {
            }

            /**
             * Gets the device width pixels.
             *
             * @return the device width pixels
             */
            private int getWidthpx() {
                return widthpx;
            }

            /**
             * Gets the device height pixels.
             *
             * @return the device height pixels
             */
            private int getHeightpx() {
                return heightpx;
            }

            /**
             * Gets the device density dpi.
             *
             * @return the device density dpi
             */
            private int getDensityDpi() {
                return densityDpi;
            }

            /**
             * Gets the device xdpi.
             *
             * @return the device xdpi
             */
            private float getXdpi() {
                return xdpi;
            }

            /**
             * Gets the device ydpi.
             *
             * @return the device ydpi
             */
            private float getYdpi() {
                return ydpi;
            }

            /**
             * Set the device width pixels.
             *
             * @param width the device width pixels to set
             */
            private void setWidthpx(int width) {
                this.widthpx = width;
            }

            /**
             * Set the device height pixels.
             *
             * @param height the device height pixels to set
             */
            private void setHeightpx(int height) {
                this.heightpx = height;
            }

            /**
             * Set the device density dpi.
             *
             * @param densityDpi the device density dpi to set
             */
            private void setDensityDpi(int densityDpi) {
                this.densityDpi = densityDpi;
            }

            /**
             * Set the device xdpi.
             *
             * @param xdpi the device xdpi to set
             */
            private void setXdpi(float xdpi) {
                this.xdpi = xdpi;
            }

            /**
             * Set the device ydpi.
             *
             * @param ydpi the device ydpi to set
             */
            private void setYdpi(float ydpi) {
                this.ydpi = ydpi;
            }

        }

        /**
         * The app details.
         */
        public class AppDetails {

            /** The access token */
            @SerializedName("access_token") private String access_token;

            /** The app id */
            @SerializedName("appId") private String appId;

            /** The app version */
            @SerializedName("appVer") private int appVer;

            /** The app key */
            @SerializedName("appKey") private String appKey;

            /** Test or not */
            @SerializedName("isTest") private boolean isTest;

            /** The device type */
            @SerializedName("deviceType") private String deviceType;

            /** The client clock */
            @SerializedName("clientClock") private String clientClock;

            /** The client app installation id */
            @SerializedName("clientAppInstallationId") private String clientAppInstallationId;

            /** The barcode SDK version */
            @SerializedName("barcodeSdkVersion") private String barcodeSdkVersion;

            /** The device model information */
            @SerializedName("deviceModelInfo") private DeviceModelInfo deviceModelInfo;

            /** The device OS information */
            @SerializedName("deviceOSInfo") private DeviceOSInfo deviceOSInfo;

            /** The device carrier information */
            @SerializedName("deviceCarrierInfo") private DeviceCarrierInfo deviceCarrierInfo;

            /** The device display information */
            @SerializedName("deviceDisplayInfo") private DeviceDisplayInfo deviceDisplayInfo;

            private AppDetails() {
            }

            /**
             * Gets the token.
             *
             * @return the token
             */
            private String getAccess_token() {
                return access_token;
            }

            /**
             * Gets the app id.
             *
             * @return the app id
             */
            private String getAppId() {
                return appId;
            }

            /**
             * Gets the app version.
             *
             * @return the app version
             */
            private int getAppVer() {
                return appVer;
            }

            /**
             * Gets the app key.
             *
             * @return the app key
             */
            private String getAppKey() {
                return appKey;
            }

            /**
             * Gets whether it is test data.
             *
             * @return whether it is test data
             */
            private boolean getIsTest() {
                return isTest;
            }

            /**
             * Gets the device type.
             *
             * @return the device type
             */
            private String getDeviceType() {
                return deviceType;
            }

            /**
             * Gets the client clock.
             *
             * @return the client clock
             */
            private String getClientClock() {
                return clientClock;
            }

            /**
             * Gets the client app installation id.
             *
             * @return the client app installation id
             */
            private String getClientAppInstallationId() {
                return clientAppInstallationId;
            }

            /**
             * Gets the barcode SDK version.
             *
             * @return the barcode SDK version
             */
            private String getBarcodeSdkVersion() {
                return barcodeSdkVersion;
            }

            /**
             * Gets the device model information.
             *
             * @return the device model information
             */
            private DeviceModelInfo getDeviceModelInfo() {
                return deviceModelInfo;
            }

            /**
             * Gets the device OS information.
             *
             * @return the device OS information
             */
            private DeviceOSInfo getDeviceOSInfo() {
                return deviceOSInfo;
            }

            /**
             * Gets the device carrier information.
             *
             * @return the device carrier information
             */
            private DeviceCarrierInfo getDeviceCarrierInfo() {
                return deviceCarrierInfo;
            }

            /**
             * Gets the device display information.
             *
             * @return the device display information
             */
            private DeviceDisplayInfo getDeviceDisplayInfo() {
                return deviceDisplayInfo;
            }

            /**
             * Sets the token.
             *
             * @param access_token the token to set
             */
            private void setAccess_token(String access_token) {
                // The parameter name mirrors the "access_token" JSON key.
                this.access_token = access_token;
            }

            /**
             * Sets the app id.
             *
             * @param appId the app id to set
             */
            private void setAppId(String appId) {
                this.appId = appId;
            }

            /**
             * Sets the app version.
             *
             * @param appVer the app version to set
             */
            private void setAppVer(int appVer) {
                this.appVer = appVer;
            }

            /**
             * Sets the app key.
             *
             * @param appKey the app key to set
             */
            private void setAppKey(String appKey) {
                this.appKey = appKey;
            }

            /**
             * Sets whether if it is test data.
             *
             * @param isTest whether it is test data
             */
            private void setIsTest(boolean isTest) {
                // Filled from BarcodeClient.getStaging(). Being a primitive, it is always
                // serialized, as false by default.
                this.isTest = isTest;
            }

            /**
             * Sets the device type.
             *
             * @param deviceType the device type to set
             */
            private void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            /**
             * Sets the client clock.
             *
             * @param clientClock the client clock to set
             */
            private void setClientClock(String clientClock) {
                this.clientClock = clientClock;
            }

            /**
             * Sets the client app installation id.
             *
             * @param clientAppInstallationId the client app installation id to set
             */
            private void setClientAppInstallationId(String clientAppInstallationId) {
                this.clientAppInstallationId = clientAppInstallationId;
            }

            /**
             * Sets the barcode SDK version.
             *
             * @param barcodeSdkVersion the barcode SDK version to set
             */
            private void setBarcodeSdkVersion(String barcodeSdkVersion) {
                this.barcodeSdkVersion = barcodeSdkVersion;
            }

            /**
             * Sets the device model information.
             *
             * @param deviceModelInfo the device model information to set
             */
            private void setDeviceModelInfo(DeviceModelInfo deviceModelInfo) {
                this.deviceModelInfo = deviceModelInfo;
            }

            /**
             * Sets the device OS information.
             *
             * @param deviceOSInfo the device OS information to set
             */
            private void setDeviceOSInfo(DeviceOSInfo deviceOSInfo) {
                this.deviceOSInfo = deviceOSInfo;
            }

            /**
             * Sets the device carrier information.
             *
             * @param deviceCarrierInfo the device carrier information to set
             */
            private void setDeviceCarrierInfo(DeviceCarrierInfo deviceCarrierInfo) {
                this.deviceCarrierInfo = deviceCarrierInfo;
            }

            /**
             * Sets the device display information.
             *
             * @param deviceDisplayInfo the device display information to set
             */
            private void setDeviceDisplayInfo(DeviceDisplayInfo deviceDisplayInfo) {
                this.deviceDisplayInfo = deviceDisplayInfo;
            }
        }
    }
}
