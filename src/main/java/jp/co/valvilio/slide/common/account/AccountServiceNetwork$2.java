/*
 * Builds a deferred profile update. Its execute() turns the stored account model into a JSON body,
 * sends it with an empty token to the versioned account-update URL and blocks until the result or
 * an error arrives. Most optional fields are written as their value when set and as JSON null when
 * missing or UNKNOWN, so their keys appear in the body either way.
 */
package jp.co.valvilio.slide.common.account;

import com.android.volley.toolbox.RequestFuture;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.slide.SlideConfig;
import jp.co.valvilio.api.slide.io.SlideUserAccountUpdateRequest;
import jp.co.valvilio.api.slide.model.SlideUserAccountModel;
import jp.co.valvilio.api.slide.model.SlideUserAccountUpdateResult;
import jp.co.valvilio.api.slide.model.type.CarStatusType;
import jp.co.valvilio.api.slide.model.type.UserAnnualIncomeType;
import jp.co.valvilio.api.slide.model.type.UserGenderType;
import jp.co.valvilio.api.slide.model.type.UserMaritalType;
import jp.co.valvilio.api.slide.model.type.UserOccupationType;
import jp.co.valvilio.slide.common.async.BaseAsyncService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * public final AsyncRequest<SlideUserAccountUpdateResult> updateAccount(SlideUserAccountModel model)
 */
class AccountServiceNetwork$2
extends BaseAsyncService.BaseAsyncRequest {
    public final AccountServiceNetwork network;
    public final SlideUserAccountModel model;

    @Override
    public final Object execute() throws Exception {
        AccountServiceNetwork networkService = this.network;
        SlideUserAccountModel model = this.model;
        RequestFuture future = RequestFuture.newFuture();
        SlideUserAccountUpdateRequest.Builder builder = new SlideUserAccountUpdateRequest.Builder(model);
        String url = SlideConfig.buildVersionedUrl(SlideConfig.SlideUrl.URL_USERS_ACCOUNT_UPDATE, SlideConfig.Version.DEFAULT);
        BaseRequest.Settings settings = new BaseRequest.Settings(1, url);
        JSONObject body;
        try {
            body = new JSONObject();
            try {
                // A null birthday makes intValue() throw NullPointerException, and the catch below
                // turns that into JSON null. A value of 0 is also sent as null, while any other
                // number is sent as is.
                if (builder.model.getBirthday().intValue() != 0 && builder.model.getBirthday() != null) {
                    body.put("birthday", builder.model.getBirthday());
                } else {
                    body.put("birthday", JSONObject.NULL);
                }
            } catch (NullPointerException e) {
                body.put("birthday", JSONObject.NULL);
            }
            // Enum fields send the enum's value(), not its name, and both UNKNOWN and null become
            // JSON null. Occupation, marital status, annual income and car status follow the same
            // pattern.
            if (builder.model.getGender() != UserGenderType.UNKNOWN && builder.model.getGender() != null) {
                body.put("gender", builder.model.getGender().value());
            } else {
                body.put("gender", JSONObject.NULL);
            }
            if (builder.model.getOccupation() != UserOccupationType.UNKNOWN && builder.model.getOccupation() != null) {
                body.put("occupation", builder.model.getOccupation().value());
            } else {
                body.put("occupation", JSONObject.NULL);
            }
            if (builder.model.getMaritalStatus() != UserMaritalType.UNKNOWN && builder.model.getMaritalStatus() != null) {
                body.put("maritalStatus", builder.model.getMaritalStatus().value());
            } else {
                body.put("maritalStatus", JSONObject.NULL);
            }
            try {
                // childrenInfo is sent with content only when childrenNum is set and the info's
                // request format is non-empty. A null childrenNum forces both keys to null.
                if (builder.model.getChildrenNum() != null) {
                    body.put("childrenNum", builder.model.getChildrenNum());
                    if (!builder.model.getChildrenInfo().getRequestFormat().isEmpty()) {
                        body.put("childrenInfo", builder.model.getChildrenInfo().getRequestFormat());
                    } else {
                        body.put("childrenInfo", JSONObject.NULL);
                    }
                } else {
                    body.put("childrenNum", JSONObject.NULL);
                    body.put("childrenInfo", JSONObject.NULL);
                }
            } catch (NullPointerException e) {
                // This catch overwrites both children keys with null even after childrenNum was
                // written. For example, childrenNum 2 with a null childrenInfo sends both as null.
                body.put("childrenNum", JSONObject.NULL);
                body.put("childrenInfo", JSONObject.NULL);
            }
            // zipCode has no UNKNOWN value to filter: only null becomes JSON null, so an empty
            // string is sent as is.
            if (builder.model.getZipCode() != null) {
                body.put("zipCode", builder.model.getZipCode());
            } else {
                body.put("zipCode", JSONObject.NULL);
            }
            if (builder.model.getAnnualIncome() != UserAnnualIncomeType.UNKNOWN && builder.model.getAnnualIncome() != null) {
                body.put("annualIncome", builder.model.getAnnualIncome().value());
            } else {
                body.put("annualIncome", JSONObject.NULL);
            }
            if (builder.model.getCarStatus() != CarStatusType.UNKNOWN && builder.model.getCarStatus() != null) {
                body.put("carStatus", builder.model.getCarStatus().value());
            } else {
                body.put("carStatus", JSONObject.NULL);
            }
            if (!builder.model.getInterests().getRequestFormat().isEmpty()) {
                body.put("interests", builder.model.getInterests().getRequestFormat());
            } else {
                body.put("interests", null);
            }
        } catch (JSONException e) {
            // Wrapping in AssertionError turns a JSON building failure into an Error rather than
            // an Exception for the caller of execute().
            throw new AssertionError(e);
        }
        SlideUserAccountUpdateRequest request = new SlideUserAccountUpdateRequest(settings, body.toString(), future, future);
        request.setToken("");
        networkService.requestQueue.add(request);
        // This blocks the calling thread until Volley delivers to the future, which serves as both
        // the success and the error listener.
        return (SlideUserAccountUpdateResult)future.get();
    }

    public AccountServiceNetwork$2(AccountServiceNetwork networkService, SlideUserAccountModel model) {
        networkService.super();
        this.network = networkService;
        this.model = model;
    }
}
