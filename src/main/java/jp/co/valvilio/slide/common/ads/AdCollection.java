package jp.co.valvilio.slide.common.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * A storage structure for Ads. This keeps track of a title, link, and list of Ads. This is used
 * for the home screen. Essentially a group of Ads with referencing information.
 */
public class AdCollection {

    /**
     * The title.
     */
    public String title;

    /**
     * The link.
     */
    public String link;

    /**
     * The list of ads.
     */
    public List<Ad> contentList;

    /**
     * Creates an Ad collection to be displayed on the home screen.
     * @param title The title of the list.
     * @param contentList The list of ads.
     */
    public AdCollection(final String title, final List<Ad> contentList) {
        // Title and link are public fields, so the getters below are not the only way to read or
        // change them.
        this.title = title;
        this.contentList = new ArrayList<>(contentList);
        // This form always leaves link null, so callers of getLink must handle null.
        this.link = null;
    }

    /**
     * Creates an Ad collection to be displayed on the home screen.
     * @param title The title of the list.
     * @param link The link associated with the collection.
     * @param contentList The list of ads.
     */
    public AdCollection(final String title, final String link, final ArrayList contentList) {
        this.title = title;
        this.contentList = new ArrayList<>(contentList);
        // link is stored as given and may itself be null.
        this.link = link;
    }

    /**
     * Gets the link of this collection.
     * @return String of the link.
     */
    public String getLink() {
        return link;
    }

    /**
     * Gets the title.
     * @return String of the title.
     */
    public String getTitle() {
        return title;
    }
}
