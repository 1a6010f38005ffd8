/*
 * Holds one news column decoded by Gson: category is matched by its field name, and the photo and
 * topic lists come from the JSON keys photoItems and topics.
 */
package jp.co.valvilio.api.slide.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SlideNewsColumn {

    private String category;

    public String getCategory() {
        return category;
    }

    @SerializedName("photoItems")
    private List<SlideNewsPhotoItem> photoList;

    public List<SlideNewsPhotoItem> getPhotoList() {
        return photoList;
    }

    @SerializedName("topics")
    private List<SlideNewsTopic> topicList;

    public List<SlideNewsTopic> getTopicList() {
        return topicList;
    }

}
