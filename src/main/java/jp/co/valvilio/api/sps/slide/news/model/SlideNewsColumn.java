package jp.co.valvilio.api.sps.slide.news.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class keeps Column for News.
 */
@SuppressWarnings("unused")
public class SlideNewsColumn {

    /**
     * Display name of category.
     */
    private String category;

    /**
     * list of photo news.
     */
    @SerializedName("photoItems")
    private List<SlideNewsPhotoItem> photoList;

    /**
     * list of news.
     */
    @SerializedName("topics")
    private List<SlideNewsTopic> topicList;


    /**
     * Gson populates the fields. category maps by its field name because it has no SerializedName,
     * and the lists stay null when the JSON omits them.
     */
    public SlideNewsColumn() {
    }

    /**
     * @return category of news list
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return list of photo news list
     */
    public List<SlideNewsPhotoItem> getPhotoList() {
        return photoList;
    }

    /**
     * @return list of news
     */
    public List<SlideNewsTopic> getTopicList() {
        return topicList;
    }

}
