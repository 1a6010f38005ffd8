/*
 * Holds one ad as flat public fields, so it can move between the nested SlideAd model, a JSON
 * object and a CSV row. setSlideAd and setSlideGeofenceGeoAdResultFinal fill the fields from the
 * API model, and getSlideAd rebuilds a new model tree from them. setJSONObject and getJSONObject
 * do the same with snake_case keys. Dates are kept as epoch milliseconds and become text only
 * through the shared DATE_FORMAT, at one-second precision. The setters skip a null source or a
 * missing key and leave those fields as they were, so values from the constructor or earlier calls
 * can survive.
 */
package jp.co.valvilio.slide.geo.geofence;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.api.sps.common.model.SlideTimePeriod;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAd;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdDetail;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGenreId;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdGlobalCounter;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdImageSet;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdIncentive;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdStatus;
import jp.co.valvilio.api.sps.slide.ads.model.SlideAdUserAction;
import jp.co.valvilio.api.sps.slide.ads.model.type.AdIncentiveCondition;
import jp.co.valvilio.api.sps.slide.ads.model.type.AdType;
import jp.co.valvilio.api.sps.slide.ads.model.type.ButtonType;
import jp.co.valvilio.api.sps.slide.ads.model.type.ViewType;
import jp.co.valvilio.api.sps.slide.geofence.model.SlideGeofenceGeoAdResultFinal;
import jp.co.valvilio.api.sps.slide.geofence.response.SlideGeofenceGeoAdResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInfoEntity {

    /**
     * Shared by every date formatting and parsing call in the class. The pattern has no
     * milliseconds and uses the default time zone, so a value ending in 123 ms comes back from a
     * JSON round trip ending in 000.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);

    public long adId;
    public long clientId;
    public long advertiserId;
    public int adType;
    public String fillerTitle;
    public String fillerBody;
    public int buttonType;
    public String lpUrl;
    /**
     * JSON array text such as [{"lv1":3,"lv2":"10,12"}]. It is built by setSlideAd and parsed by
     * getSlideAd, and null means no genre list is set on the model.
     */
    public String adGenreIdJson;
    public boolean occur;
    public int pointUnit;
    public int condition;
    public int viewTime;
    /**
     * Epoch milliseconds, as are endDate, createdDate and updatedDate. They become Date objects in
     * getSlideAd and DATE_FORMAT text in the JSON and CSV forms.
     */
    public long startDate;
    public long endDate;
    public String ldpiImageUrl;
    public String mdpiImageUrl;
    public String hdpiImageUrl;
    public String logoUrl;
    public int viewingRank;
    public int limit;
    public int acquired;
    public double rate;
    public int globalCounterDelivery;
    public int globalCounterImpression;
    public int globalCounterClick;
    public int globalCounterEngagement;
    public int globalCounterFavorite;
    public boolean userActionDelivery;
    public boolean userActionImpression;
    public boolean userActionClick;
    public boolean userActionEngagement;
    public boolean userActionFavorite;
    public int viewType;
    /**
     * Set to construction time and replaced only when setJSONObject reads a parseable
     * created_date. The same holds for updatedDate with updated_date.
     */
    public long createdDate;
    public long updatedDate;

    /**
     * The clock is read twice, so the two timestamps can differ by a millisecond.
     */
    public AdInfoEntity() {
        createdDate = System.currentTimeMillis();
        updatedDate = System.currentTimeMillis();
    }

    /**
     * Builds the header row of 36 names. The order must stay in step with getCsvString, because
     * values are matched to headers only by position. The last two names head the created and
     * updated timestamp columns.
     */
    public static String getCsvColumnString() {
        ArrayList<String> columns = new ArrayList<>();
        columns.add("ad_id");
        columns.add("viewing_rank");
        columns.add("client_id");
        columns.add("advertiser_id");
        columns.add("ad_type");
        columns.add("view_type");
        columns.add("filler_title");
        columns.add("filler_body");
        columns.add("button_type");
        columns.add("lp_url");
        columns.add("ad_genreId");
        columns.add("occur");
        columns.add("point_unit");
        columns.add("condition");
        columns.add("view_time");
        columns.add("sdate");
        columns.add("edate");
        columns.add("ldpi");
        columns.add("mdpi");
        columns.add("hdpi");
        columns.add("logo");
        columns.add("limit");
        columns.add("acquired");
        columns.add("rate");
        columns.add("global_counter_delivery");
        columns.add("global_counter_impression");
        columns.add("global_counter_click");
        columns.add("global_counter_engagement");
        columns.add("global_counter_favorite");
        columns.add("user_action_delivery");
        columns.add("user_action_impression");
        columns.add("user_action_click");
        columns.add("user_action_engagement");
        columns.add("user_action_favorite");
        columns.add("作成日時");
        columns.add("更新日時");
        return TextUtils.join(",", columns);
    }

    /**
     * Each of the Date getters returns a new object on every call, so changing the returned Date
     * does not touch the entity.
     */
    public Date getCreatedDateInDate() {
        return new Date(createdDate);
    }

    public String getCreatedDateInDateFormat() {
        return DATE_FORMAT.format(getCreatedDateInDate());
    }

    /**
     * One CSV row in header order. Values are joined with commas, text values holding a comma,
     * quote or line break are quoted, and null strings show up as the text "null".
     */
    public String getCsvString() {
        List<String> items = new ArrayList<>();
        items.add(String.valueOf(adId));
        items.add(String.valueOf(viewingRank));
        items.add(String.valueOf(clientId));
        items.add(String.valueOf(advertiserId));
        items.add(String.valueOf(adType));
        items.add(String.valueOf(viewType));
        items.add(escapeCsv(fillerTitle));
        items.add(escapeCsv(fillerBody));
        items.add(String.valueOf(buttonType));
        items.add(escapeCsv(lpUrl));
        items.add("");
        items.add(String.valueOf(occur));
        items.add(String.valueOf(pointUnit));
        items.add(String.valueOf(condition));
        items.add(String.valueOf(viewTime));
        // Start and end dates go out as DATE_FORMAT text, not milliseconds, the same form used in
        // the JSON object.
        items.add(getSDateInDateFormat());
        items.add(getEDateInDateFormat());
        items.add(escapeCsv(ldpiImageUrl));
        items.add(escapeCsv(mdpiImageUrl));
        items.add(escapeCsv(hdpiImageUrl));
        items.add(escapeCsv(logoUrl));
        items.add(String.valueOf(limit));
        items.add(String.valueOf(acquired));
        items.add(String.valueOf(rate));
        items.add(String.valueOf(globalCounterDelivery));
        items.add(String.valueOf(globalCounterImpression));
        items.add(String.valueOf(globalCounterClick));
        items.add(String.valueOf(globalCounterEngagement));
        items.add(String.valueOf(globalCounterFavorite));
        items.add(String.valueOf(userActionDelivery));
        items.add(String.valueOf(userActionImpression));
        items.add(String.valueOf(userActionClick));
        items.add(String.valueOf(userActionEngagement));
        items.add(String.valueOf(userActionFavorite));
        items.add(getCreatedDateInDateFormat());
        items.add(getUpdatedDateInDateFormat());
        return TextUtils.join(",", items);
    }

    /**
     * Quotes a value only when it holds a comma, double quote, CR or LF, and doubles any inner
     * quotes. For example, a"b,c becomes "a""b,c", while abc and null pass through unchanged.
     */
    private static String escapeCsv(String value) {
        if (value == null || !(value.contains(",") || value.contains("\"") || value.contains("\n") || value.contains("\r"))) {
            return value;
        }
        return "\"" + value.replace("\"", "\"\"") + "\"";
    }

    public Date getEDateInDate() {
        return new Date(endDate);
    }

    public String getEDateInDateFormat() {
        return DATE_FORMAT.format(getEDateInDate());
    }

    /**
     * Builds the form that setJSONObject reads back, using the same keys. Android's put removes
     * the key when the value is null, so null strings are left out, and setJSONObject then keeps
     * its current values for them.
     */
    public JSONObject getJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("ad_id", adId);
            jsonObject.put("viewing_rank", viewingRank);
            jsonObject.put("client_id", clientId);
            jsonObject.put("advertiser_id", advertiserId);
            jsonObject.put("ad_type", adType);
            jsonObject.put("view_type", viewType);
            jsonObject.put("filler_title", fillerTitle);
            jsonObject.put("filler_body", fillerBody);
            jsonObject.put("button_type", buttonType);
            jsonObject.put("lp_url", lpUrl);
            // Goes in as a string that holds JSON, not as a nested array, which matches the
            // getString call that setJSONObject uses to read it.
            jsonObject.put("ad_genreId", adGenreIdJson);
            jsonObject.put("occur", occur);
            jsonObject.put("point_unit", pointUnit);
            jsonObject.put("condition", condition);
            jsonObject.put("view_time", viewTime);
            // Dates are written as formatted text, so reading them back depends on DATE_FORMAT
            // parsing the same pattern.
            jsonObject.put("sdate", getSDateInDateFormat());
            jsonObject.put("edate", getEDateInDateFormat());
            jsonObject.put("ldpi", ldpiImageUrl);
            jsonObject.put("mdpi", mdpiImageUrl);
            jsonObject.put("hdpi", hdpiImageUrl);
            jsonObject.put("logo", logoUrl);
            jsonObject.put("limit", limit);
            jsonObject.put("acquired", acquired);
            jsonObject.put("rate", rate);
            jsonObject.put("global_counter_delivery", globalCounterDelivery);
            jsonObject.put("global_counter_impression", globalCounterImpression);
            jsonObject.put("global_counter_click", globalCounterClick);
            jsonObject.put("global_counter_engagement", globalCounterEngagement);
            jsonObject.put("global_counter_favorite", globalCounterFavorite);
            jsonObject.put("user_action_delivery", userActionDelivery);
            jsonObject.put("user_action_impression", userActionImpression);
            jsonObject.put("user_action_click", userActionClick);
            jsonObject.put("user_action_engagement", userActionEngagement);
            jsonObject.put("user_action_favorite", userActionFavorite);
            jsonObject.put("created_date", getCreatedDateInDateFormat());
            jsonObject.put("updated_date", getUpdatedDateInDateFormat());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Date getSDateInDate() {
        return new Date(startDate);
    }

    public String getSDateInDateFormat() {
        return DATE_FORMAT.format(getSDateInDate());
    }

    /**
     * Builds a new model tree from the fields. Each child object (detail, incentive, period, image
     * set, status, counter, user action) is linked to its parent before it is filled; this works
     * because the parent holds a reference to the child.
     */
    public SlideAd getSlideAd() {

        SlideAd slideAd = new SlideAd();

        slideAd.setAdId(adId);
        slideAd.setViewingRank(viewingRank);

        SlideAdDetail slideAdDetail = new SlideAdDetail();
        slideAd.setDetail(slideAdDetail);
        // The detail takes int ids, so client and advertiser ids outside the int range lose their
        // high bits in this cast.
        slideAdDetail.setClientId((int) clientId);
        slideAdDetail.setAdvertiserId((int) advertiserId);
        slideAdDetail.setAdType(AdType.of(adType));
        slideAdDetail.setViewType(ViewType.of(viewType));
        slideAdDetail.setFillerTitle(fillerTitle);
        slideAdDetail.setFillerBody(fillerBody);
        slideAdDetail.setButtonType(ButtonType.identifyByValue(buttonType));
        slideAdDetail.setLandingPageUrl(lpUrl);

        // When adGenreIdJson is null, no genre list is set at all. Otherwise a list is always set,
        // though it may be empty.
        if (adGenreIdJson != null) {
            List<SlideAdGenreId> slideAdGenreIds = new ArrayList<>();
            try {
                // A JSONException, from bad text or an element that is not an object, ends the
                // loop. The genres read before it are still set on the detail below.
                JSONArray jsonArray = new JSONArray(adGenreIdJson);
                for (int jsonArrayCount = 0; jsonArrayCount < jsonArray.length(); jsonArrayCount++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(jsonArrayCount);
                    if (jsonObject != null) {
                        SlideAdGenreId slideAdGenreId = new SlideAdGenreId();
                        // lv1 is optional, and when it is absent the genre keeps whatever default
                        // SlideAdGenreId has.
                        if (jsonObject.has("lv1")) {
                            int level1 = jsonObject.getInt("lv1");
                            slideAdGenreId.setLevelOne(level1);
                        }
                        if (jsonObject.has("lv2")) {
                            String level2String = jsonObject.getString("lv2");
                            if (level2String != null) {
                                // lv2 is comma-joined text. For example, "10,,12" splits into 10,
                                // "" and 12, the empty piece is skipped, and the result is [10,
                                // 12].
                                String[] level2StringArray = level2String.split(",");
                                if (level2StringArray != null && level2StringArray.length > 0) {
                                    List<Integer> level2 = new ArrayList<>();
                                    for (int level2StringArrayCount = 0; level2StringArrayCount < level2StringArray.length; level2StringArrayCount++) {
                                        if (level2StringArray[level2StringArrayCount].length() > 0) {
                                            level2.add(Integer.parseInt(level2StringArray[level2StringArrayCount]));
                                        }
                                    }
                                    slideAdGenreId.setLevelTwo(level2);
                                }
                            }
                        }
                        // Each object element yields exactly one SlideAdGenreId, even when it has
                        // neither key.
                        slideAdGenreIds.add(slideAdGenreId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            slideAdDetail.setAdGenreId(slideAdGenreIds);
        }

        // The incentive, period, image set and status objects are always created. A fresh entity
        // therefore yields zero counts and dates at the epoch rather than null children.
        SlideAdIncentive slideAdIncentive = new SlideAdIncentive();
        slideAdDetail.setIncentive(slideAdIncentive);
        slideAdIncentive.setOccur(occur);
        slideAdIncentive.setPointUnit(pointUnit);
        slideAdIncentive.setCondition(AdIncentiveCondition.of(condition));
        slideAdIncentive.setViewTime(viewTime);

        SlideTimePeriod slideTimePeriod = new SlideTimePeriod();
        slideAdDetail.setPeriod(slideTimePeriod);
        slideTimePeriod.setStartDate(new Date(startDate));
        slideTimePeriod.setEndDate(new Date(endDate));

        SlideAdImageSet slideAdImageSet = new SlideAdImageSet();
        slideAd.setImageUrl(slideAdImageSet);
        slideAdImageSet.setLdpiImageUrl(ldpiImageUrl);
        slideAdImageSet.setMdpiImageUrl(mdpiImageUrl);
        slideAdImageSet.setHdpiImageUrl(hdpiImageUrl);
        slideAdImageSet.setLogoUrl(logoUrl);

        SlideAdStatus slideAdStatus = new SlideAdStatus();
        slideAd.setStatus(slideAdStatus);
        slideAdStatus.setLimit(limit);
        slideAdStatus.setAcquired(acquired);
        // The model keeps rate as a float, so precision beyond float is dropped here.
        slideAdStatus.setRate((float) rate);

        SlideAdGlobalCounter slideAdGlobalCounter = new SlideAdGlobalCounter();
        slideAdStatus.setGlobalCounter(slideAdGlobalCounter);
        slideAdGlobalCounter.setDelivery(globalCounterDelivery);
        slideAdGlobalCounter.setImpression(globalCounterImpression);
        slideAdGlobalCounter.setClick(globalCounterClick);
        slideAdGlobalCounter.setEngagement(globalCounterEngagement);
        slideAdGlobalCounter.setFavorite(globalCounterFavorite);

        SlideAdUserAction slideAdUserAction = new SlideAdUserAction();
        slideAdStatus.setUserAction(slideAdUserAction);
        slideAdUserAction.setDelivered(userActionDelivery);
        slideAdUserAction.setImpression(userActionImpression);
        slideAdUserAction.setClicked(userActionClick);
        slideAdUserAction.setEngaged(userActionEngagement);
        slideAdUserAction.setFavorited(userActionFavorite);

        return slideAd;
    }

    public Date getUpdatedDateInDate() {
        return new Date(updatedDate);
    }

    public String getUpdatedDateInDateFormat() {
        return DATE_FORMAT.format(getUpdatedDateInDate());
    }

    /**
     * Reads the form that getJSONObject writes. Each key is optional, and an absent key leaves its
     * field unchanged. A value of the wrong type throws a JSONException, which the outer catch
     * takes, so keys after it in this order are not read while earlier ones are already set.
     */
    public void setJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("ad_id")) {
                adId = jsonObject.getLong("ad_id");
            }
            if (jsonObject.has("viewing_rank")) {
                viewingRank = jsonObject.getInt("viewing_rank");
            }
            if (jsonObject.has("client_id")) {
                clientId = jsonObject.getLong("client_id");
            }
            if (jsonObject.has("advertiser_id")) {
                advertiserId = jsonObject.getLong("advertiser_id");
            }
            if (jsonObject.has("ad_type")) {
                adType = jsonObject.getInt("ad_type");
            }
            if (jsonObject.has("view_type")) {
                viewType = jsonObject.getInt("view_type");
            }
            if (jsonObject.has("filler_title")) {
                fillerTitle = jsonObject.getString("filler_title");
            }
            if (jsonObject.has("filler_body")) {
                fillerBody = jsonObject.getString("filler_body");
            }
            if (jsonObject.has("button_type")) {
                buttonType = jsonObject.getInt("button_type");
            }
            if (jsonObject.has("lp_url")) {
                lpUrl = jsonObject.getString("lp_url");
            }
            // Stored as raw text without checking it, and parsed only later in getSlideAd.
            if (jsonObject.has("ad_genreId")) {
                adGenreIdJson = jsonObject.getString("ad_genreId");
            }
            if (jsonObject.has("occur")) {
                occur = jsonObject.getBoolean("occur");
            }
            if (jsonObject.has("point_unit")) {
                pointUnit = jsonObject.getInt("point_unit");
            }
            if (jsonObject.has("condition")) {
                condition = jsonObject.getInt("condition");
            }
            if (jsonObject.has("view_time")) {
                viewTime = jsonObject.getInt("view_time");
            }
            // A start date that fails to parse is only logged and leaves startDate as it was. The
            // later keys still load because the catch is local to this date.
            if (jsonObject.has("sdate")) {
                String startDateString = jsonObject.getString("sdate");
                try {
                    // Parsing uses the same pattern as formatting, so for example "2020/01/02
                    // 03:04:05" style text is expected; other text goes to the ParseException
                    // branch.
                    startDate = DATE_FORMAT.parse(startDateString).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("edate")) {
                String endDateString = jsonObject.getString("edate");
                try {
                    endDate = DATE_FORMAT.parse(endDateString).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("ldpi")) {
                ldpiImageUrl = jsonObject.getString("ldpi");
            }
            if (jsonObject.has("mdpi")) {
                mdpiImageUrl = jsonObject.getString("mdpi");
            }
            if (jsonObject.has("hdpi")) {
                hdpiImageUrl = jsonObject.getString("hdpi");
            }
            if (jsonObject.has("logo")) {
                logoUrl = jsonObject.getString("logo");
            }
            if (jsonObject.has("limit")) {
                limit = jsonObject.getInt("limit");
            }
            if (jsonObject.has("acquired")) {
                acquired = jsonObject.getInt("acquired");
            }
            if (jsonObject.has("rate")) {
                rate = jsonObject.getDouble("rate");
            }
            if (jsonObject.has("global_counter_delivery")) {
                globalCounterDelivery = jsonObject.getInt("global_counter_delivery");
            }
            if (jsonObject.has("global_counter_impression")) {
                globalCounterImpression = jsonObject.getInt("global_counter_impression");
            }
            if (jsonObject.has("global_counter_click")) {
                globalCounterClick = jsonObject.getInt("global_counter_click");
            }
            if (jsonObject.has("global_counter_engagement")) {
                globalCounterEngagement = jsonObject.getInt("global_counter_engagement");
            }
            if (jsonObject.has("global_counter_favorite")) {
                globalCounterFavorite = jsonObject.getInt("global_counter_favorite");
            }
            if (jsonObject.has("user_action_delivery")) {
                userActionDelivery = jsonObject.getBoolean("user_action_delivery");
            }
            if (jsonObject.has("user_action_impression")) {
                userActionImpression = jsonObject.getBoolean("user_action_impression");
            }
            if (jsonObject.has("user_action_click")) {
                userActionClick = jsonObject.getBoolean("user_action_click");
            }
            if (jsonObject.has("user_action_engagement")) {
                userActionEngagement = jsonObject.getBoolean("user_action_engagement");
            }
            if (jsonObject.has("user_action_favorite")) {
                userActionFavorite = jsonObject.getBoolean("user_action_favorite");
            }
            // This is the only place, besides the constructor, where createdDate changes. The
            // updated_date block below does the same for updatedDate.
            if (jsonObject.has("created_date")) {
                String createDateString = jsonObject.getString("created_date");
                try {
                    createdDate = DATE_FORMAT.parse(createDateString).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            if (jsonObject.has("updated_date")) {
                String updateDateString = jsonObject.getString("updated_date");
                try {
                    updatedDate = DATE_FORMAT.parse(updateDateString).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * adId and viewingRank are always copied. The detail, incentive, period, image set, status,
     * global counter and user action groups are copied only when they are non-null, and otherwise
     * their fields keep earlier values.
     */
    public void setSlideAd(SlideAd slideAd) {

        if (slideAd == null) {
            return;
        }

        adId = slideAd.getAdId();
        viewingRank = slideAd.getViewingRank();

        SlideAdDetail slideAdDetail = slideAd.getDetail();
        if (slideAdDetail != null) {
            clientId = slideAdDetail.getClientId();
            advertiserId = slideAdDetail.getAdvertiserId();
            // Enum-like types are stored as their value() ints, the form that getSlideAd passes
            // back to of and identifyByValue.
            adType = slideAdDetail.getAdType().value();
            viewType = slideAdDetail.getViewType().value();
            fillerTitle = slideAdDetail.getFillerTitle();
            fillerBody = slideAdDetail.getFillerBody();
            buttonType = slideAdDetail.getButtonType().value();
            lpUrl = slideAdDetail.getLandingPageUrl();

            List<SlideAdGenreId> slideAdGenreIdList = slideAdDetail.getAdGenreId();
            // A null or empty genre list leaves adGenreIdJson as it was rather than setting it to
            // null.
            if (slideAdGenreIdList != null && slideAdGenreIdList.size() > 0) {

                JSONArray adGenreIdJsonArray = new JSONArray();
                SlideAdGenreId slideAdGenreId;
                JSONObject adGenreIdJson;
                for (int count = 0; count < slideAdGenreIdList.size(); count++) {
                    slideAdGenreId = slideAdGenreIdList.get(count);
                    adGenreIdJson = new JSONObject();
                    try {
                        // Each genre becomes one object. lv1 is always written, and lv2 is written
                        // only when the level-two list is non-null.
                        adGenreIdJson.put("lv1", slideAdGenreId.getLevelOne());
                        if (slideAdGenreId.getLevelTwo() != null) {
                            // Joins level two with commas, so [10, 12] becomes "10,12", the text
                            // that getSlideAd splits again.
                            adGenreIdJson.put("lv2", TextUtils.join(",", slideAdGenreId.getLevelTwo()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    adGenreIdJsonArray.put(adGenreIdJson);
                }
                // The this prefix is needed because a local variable of the same name shadows the
                // field inside this block.
                this.adGenreIdJson = adGenreIdJsonArray.toString();

            }

            SlideAdIncentive incentive = slideAdDetail.getIncentive();
            if (incentive != null) {
                occur = incentive.isOccur();
                pointUnit = incentive.getPointUnit();
                condition = incentive.getCondition().value();
                viewTime = incentive.getViewTime();
            }
            SlideTimePeriod timePeriod = slideAdDetail.getPeriod();
            if (timePeriod != null) {
                // Dates are kept as getTime milliseconds, so getSlideAd can rebuild equal Date
                // values from them.
                startDate = timePeriod.getStartDate().getTime();
                endDate = timePeriod.getEndDate().getTime();
            }
        }

        SlideAdImageSet imageSet = slideAd.getImageUrl();
        if (imageSet != null) {
            ldpiImageUrl = imageSet.getLdpiImageUrl();
            mdpiImageUrl = imageSet.getMdpiImageUrl();
            hdpiImageUrl = imageSet.getHdpiImageUrl();
            logoUrl = imageSet.getLogoUrl();
        }

        SlideAdStatus status = slideAd.getStatus();
        if (status != null) {
            limit = status.getLimit();
            acquired = status.getAcquired();
            // The float rate widens to double, so the stored value can show extra digits; for
            // example, 0.1f becomes 0.10000000149011612.
            rate = status.getRate();

            SlideAdGlobalCounter globalCounter = status.getGlobalCounter();
            if (globalCounter != null) {
                globalCounterDelivery = globalCounter.getDelivery();
                globalCounterImpression = globalCounter.getImpression();
                globalCounterClick = globalCounter.getClick();
                globalCounterEngagement = globalCounter.getEngagement();
                globalCounterFavorite = globalCounter.getFavorite();
            }

            SlideAdUserAction userAction = status.getUserAction();
            if (userAction != null) {
                userActionDelivery = userAction.delivered();
                userActionImpression = userAction.hasImpression();
                userActionClick = userAction.hasClicked();
                userActionEngagement = userAction.hasEngaged();
                userActionFavorite = userAction.isFavorited();
            }
        }

    }

    /**
     * Unwraps the results and then the ad info. A null at any level returns without touching a
     * field; otherwise this behaves exactly like setSlideAd.
     */
    public void setSlideGeofenceGeoAdResultFinal(SlideGeofenceGeoAdResultFinal slideGeofenceGeoAdResultFinal) {
        if (slideGeofenceGeoAdResultFinal == null) {
            return;
        }

        SlideGeofenceGeoAdResult slideGeofenceGeoAdResult = slideGeofenceGeoAdResultFinal.getResults();
        if (slideGeofenceGeoAdResult == null) {
            return;
        }

        SlideAd slideAd = slideGeofenceGeoAdResult.getAdInfo();
        if (slideAd == null) {
            return;
        }

        setSlideAd(slideAd);

    }

}
