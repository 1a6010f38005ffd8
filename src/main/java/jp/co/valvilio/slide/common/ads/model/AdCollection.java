/*
 * Holds a title and its own copy of an ad list, so later edits to the list passed in are not seen
 * here.
 */
package jp.co.valvilio.slide.common.ads.model;

import java.util.ArrayList;

public class AdCollection {
    public final String title;
    public final ArrayList<Ad> contentList;

    public AdCollection(String title, ArrayList adList) {
        this.title = title;
        this.contentList = new ArrayList<>(adList);
    }

    public String getTitle() {
        return title;
    }

    /**
     * Always returns null; callers get no link.
     */
    public String getLink() {
        return null;
    }
}
