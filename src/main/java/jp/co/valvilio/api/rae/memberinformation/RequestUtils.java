/*
 * Parses member-information JSON responses. checkResult turns either of two error shapes into
 * MemberInformationException, and the Gson deserializers map the point and rank payloads onto the
 * model types. GetPointSummaryResultDeserializer hands the first data element to PointSummary.
 * PointSummaryDeserializer builds its own Gson that routes LimitedTimePointDetails through
 * TermPointDetailsDeserializer, each expiring-points record through
 * TermPointDetailsWithInAMonthDeserializer, and dates through the two date deserializers. Several
 * payloads are positional arrays, so these classes read fixed indexes, and the date deserializers
 * return null when text does not match instead of failing the parse.
 */
package jp.co.valvilio.api.rae.memberinformation;

import android.text.TextUtils;

import auto.parcelgson.gson.AutoParcelGsonTypeAdapterFactory;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.rae.memberinformation.model.GenderType;
import jp.co.valvilio.api.rae.memberinformation.model.GetPointSummaryResult;
import jp.co.valvilio.api.rae.memberinformation.model.GetRankResult;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointDetails;
import jp.co.valvilio.api.rae.memberinformation.model.LimitedTimePointExpiration;
import jp.co.valvilio.api.rae.memberinformation.model.PointSummary;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.DateTimeParseException;

/**
 * Request utils.
 */
final class RequestUtils {
    /**
     * Checks error from response.
     *
     * @param jsonObject a response body
     * @throws VolleyError a volley error
     */
    public static void checkResult(JsonObject jsonObject) throws VolleyError {
        // First shape: error and error_description must both be present; a body with only one of
        // them is not treated as an error here.
        if (jsonObject.has("error") && jsonObject.has("error_description")) {
            String errorCode = jsonObject.get("error").getAsString();
            String message = jsonObject.get("error_description").getAsString();
            throw new MemberInformationException(errorCode, message);
        }
        // Second shape: a data array whose first element has a result_code other than 0. For
        // example, {"data":[{"result_code":"12"}]} throws with code 12. A result_code of 0, an
        // empty array, or a first element without result_code all pass, and later elements are
        // never inspected.
        if (jsonObject.has("data") && jsonObject.get("data").isJsonArray()) {
            JsonArray dataArray = jsonObject.getAsJsonArray("data");
            if (dataArray.size() == 0) {
                return;
            }
            JsonElement dataItem = dataArray.get(0);
            if (dataItem.isJsonObject() && dataItem.getAsJsonObject().has("result_code")) {
                String errorCode = dataItem.getAsJsonObject().get("result_code").getAsString();
                // Comparing the string form lets both a numeric 0 and a quoted "0" count as
                // success.
                if (!"0".equals(errorCode)) {
                    throw new MemberInformationException(errorCode,
                            "PointAPI invalid result code: " + errorCode);
                }
            }
        }
    }

    /**
     * Holds only static members and nested deserializers, so it is not instantiated.
     */
    private RequestUtils() {
    }

    /**
     * Deserializer of LocalDate from gson string.
     */
    public static class LocalDateDeserializer implements JsonDeserializer<LocalDate> {
        /**
         * A year, then a two-digit month and a two-digit day, separated by hyphens.
         */
        public final String pattern = "yyyy-MM-dd";

        @Override
        public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            LocalDate localDate = null;
            DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();
            formatterBuilder.appendPattern(pattern);

            DateTimeFormatter formatter =
                    formatterBuilder.toFormatter();
            String dateStr = json.getAsString();

            try {
                // LocalDate.FROM makes parse return a LocalDate. Text that does not match the
                // pattern leaves localDate null, so the field becomes null rather than aborting
                // the whole response.
                localDate = (LocalDate) formatter.parse(dateStr, LocalDate.FROM);
            } catch (DateTimeParseException e) {
                TextUtils.isEmpty(dateStr);
            }

            return localDate;
        }
    }

    /**
     * Deserializer of ZonedDateTime from gson string.
     */
    public static class ZonedDateTimeDeserializer implements JsonDeserializer<ZonedDateTime> {
        public final DateTimeFormatter formatter;

        /**
         * The formatter is built once per instance and reused across calls; DateTimeFormatter is
         * immutable, so one instance serves every call.
         */
        public ZonedDateTimeDeserializer() {
            DateTimeFormatterBuilder formatterBuilder = new DateTimeFormatterBuilder();

            formatterBuilder.appendPattern("yyyy-MM-dd HH:mm:ss");
            // The optional section accepts a dot followed by a single fraction digit, so text
            // parses with or without that tenth of a second; more digits after the dot do not
            // match.
            formatterBuilder.optionalStart();
            formatterBuilder.appendLiteral(".");
            formatterBuilder.appendPattern("S");
            formatterBuilder.optionalEnd();

            formatter = formatterBuilder.toFormatter();
        }

        @Override
        public ZonedDateTime deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context)
                throws JsonParseException {
            String dateStr = json.getAsString();
            ZonedDateTime zonedDateTime = null;
            try {
                LocalDateTime localDateTime = (LocalDateTime) formatter.parse(dateStr, LocalDateTime.FROM);
                // The parsed wall-clock time is placed in the Japan region zone; the null
                // preferred offset leaves the choice of offset to the zone rules.
                zonedDateTime = ZonedDateTime.ofLocal(localDateTime, ZoneId.of("Japan"), null);
            } catch (DateTimeParseException e) {
                TextUtils.isEmpty(dateStr);
            }

            return zonedDateTime;
        }
    }

    /**
     * Deserializer of GenderType from gson value.
     */
    public static class GenderTypeDeserializer implements JsonDeserializer<GenderType> {
        @Override
        public synchronized GenderType deserialize(JsonElement json, Type typeOfT,
                                                   JsonDeserializationContext context)
                throws JsonParseException {
            // Mapping from the JSON text to the enum value is left entirely to
            // GenderType.toGenderType.
            return GenderType.toGenderType(json.getAsString());
        }
    }

    /**
     * Deserializer of Boolean from gson number.
     */
    public static class BooleanDeserializer implements JsonDeserializer<Boolean> {
        @Override
        public Boolean deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context)
                throws JsonParseException {
            // Only the value 1 yields true; 0, 2 or -1 all yield false, and a value that getAsInt
            // cannot read as a number makes it throw.
            return json.getAsInt() == 1;
        }
    }

     /**
     * Deserializer of GetPointSummaryResult from gson.
     */
    public static class GetPointSummaryResultDeserializer implements JsonDeserializer<GetPointSummaryResult> {
        @Override
        public GetPointSummaryResult deserialize(JsonElement json, Type typeOfT,
                                                 JsonDeserializationContext context)
                throws JsonParseException {
            // Expects a data array and deserializes only its first object. The context belongs to
            // the calling Gson, so that Gson's registered adapter for PointSummary, if any, is
            // used.
            PointSummary pointSummary = context.deserialize(json.getAsJsonObject().get("data")
                    .getAsJsonArray().get(0).getAsJsonObject(), PointSummary.class);

            GetPointSummaryResult getPointSummaryResult;
            getPointSummaryResult = GetPointSummaryResult.builder()
                    .setPointSummary(pointSummary)
                    .build();

            return getPointSummaryResult;
        }
    }


    /**
     * Deserializer of PointSummary from gson.
     */
    public static class PointSummaryDeserializer implements JsonDeserializer<PointSummary> {
        @Override
        public PointSummary deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context)
                throws JsonParseException {
            // A fresh Gson is built on each call. Besides the factory for AutoParcelGson types, it
            // registers adapters for ZonedDateTime, LocalDate and the two limited-time-point
            // types, and nested fields pass through them.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new AutoParcelGsonTypeAdapterFactory())
                    .registerTypeAdapter(ZonedDateTime.class, new RequestUtils.ZonedDateTimeDeserializer())
                    .registerTypeAdapter(LocalDate.class, new RequestUtils.LocalDateDeserializer())
                    .registerTypeAdapter(LimitedTimePointExpiration.class,
                            new TermPointDetailsWithInAMonthDeserializer())
                    .registerTypeAdapter(LimitedTimePointDetails.class,
                            new TermPointDetailsDeserializer())
                    .create();

            PointSummary pointSummary = gson.fromJson(json, PointSummary.getImplementationType());

            // When the payload yields no limited-time details, an empty list and zero points are
            // substituted so callers get an object rather than null. The summary is rebuilt
            // through toBuilder, not changed in place.
            if (pointSummary.getLimitedTimePointDetails() == null) {
                LimitedTimePointDetails limitedTimePointDetails;
                limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth(new ArrayList<LimitedTimePointExpiration>())
                        .setPointsValidForOverAMonth(0)
                        .build();

                pointSummary = pointSummary.toBuilder().setLimitedTimePointDetails(limitedTimePointDetails).build();
            }

            return pointSummary;
        }
    }

    /**
     * Deserializer of LimitedTimePointDetails from gson.
     */
    public static class TermPointDetailsDeserializer implements JsonDeserializer<LimitedTimePointDetails> {
        @Override
        public LimitedTimePointDetails deserialize(JsonElement json, Type typeOfT,
                                                   JsonDeserializationContext context)
                throws JsonParseException {
            LimitedTimePointDetails limitedTimePointDetails;

            List<LimitedTimePointExpiration> detailsList = new ArrayList<>();

            // A non-array value, such as an empty string or an object, yields the same empty
            // details that PointSummaryDeserializer substitutes: no expiring entries and zero
            // points.
            if (!json.isJsonArray()) {
                limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth((ArrayList) detailsList)
                        .setPointsValidForOverAMonth(0)
                        .build();
            } else {
                JsonArray structArray = json.getAsJsonArray();

                // Positional layout: element 0 holds within_a_month and element 1 holds
                // for_over_a_month. For example,
                // [{"within_a_month":[a,b]},{"for_over_a_month":300}] gives two expirations and
                // 300. A within_a_month that is not an array leaves the list empty, but element 1
                // is still read.
                if (structArray.get(0).getAsJsonObject().get("within_a_month").isJsonArray()) {
                    JsonArray detailsArray = structArray.get(0).getAsJsonObject().get("within_a_month")
                            .getAsJsonArray();

                    for (int i = 0; i < detailsArray.size(); i++) {
                        // Each entry goes through the context, so under the Gson built in
                        // PointSummaryDeserializer it reaches
                        // TermPointDetailsWithInAMonthDeserializer.
                        detailsList.add(context.deserialize(detailsArray.get(i).getAsJsonObject(),
                                LimitedTimePointExpiration.class));
                    }

                }

                int pointsValidForOverAMonth = structArray.get(1).getAsJsonObject()
                        .get("for_over_a_month").getAsInt();

                limitedTimePointDetails = LimitedTimePointDetails.builder()
                        .setPointsExpireWithinAMonth((ArrayList) detailsList)
                        .setPointsValidForOverAMonth(pointsValidForOverAMonth)
                        .build();
            }
            return limitedTimePointDetails;
        }
    }

    /**
     * Deserializer of LimitedTimePointExpiration from gson.
     */
    public static class TermPointDetailsWithInAMonthDeserializer implements JsonDeserializer<LimitedTimePointExpiration> {
        @Override
        public LimitedTimePointExpiration deserialize(JsonElement json, Type typeOfT,
                                                      JsonDeserializationContext context)
                throws JsonParseException {
            // A record is a positional array: element 0 carries term_end and element 1 carries
            // points. So {"record":[{"term_end":d},{"points":50}]} gives 50 points, with d parsed
            // as the date.
            JsonArray record = json.getAsJsonObject().get("record").getAsJsonArray();

            JsonElement expirationDateJson = record.get(0).getAsJsonObject().get("term_end");
            int points = record.get(1).getAsJsonObject().get("points").getAsInt();

            LimitedTimePointExpiration limitedTimePointExpiration =
                    LimitedTimePointExpiration.builder()
                            .setExpirationDate(context.<LocalDate>deserialize(expirationDateJson,
                            LocalDate.class))
                            .setPoints(points)
                            .build();

            return limitedTimePointExpiration;
        }
    }


    /**
     * Deserializer of GetRankResult from gson.
     */
    public static class GetRankDeserializer implements JsonDeserializer<GetRankResult> {
        @Override
        public GetRankResult deserialize(JsonElement json, Type typeOfT,
                                         JsonDeserializationContext context)
                throws JsonParseException {
            // Only the first element of data is used; it is deserialized into the implementation
            // type taken from GetRankResult.
            GetRankResult getRankResult = context.deserialize(json.getAsJsonObject()
                    .getAsJsonArray("data")
                    .get(0), GetRankResult.getImplementationType());

            return getRankResult;
        }
    }
}
