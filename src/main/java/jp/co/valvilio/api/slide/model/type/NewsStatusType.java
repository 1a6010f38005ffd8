package jp.co.valvilio.api.slide.model.type;

/**
 * Read status of news
 */
public enum NewsStatusType {
    /**
     * Article/Ad is New
     */
    NEW,

    /**
     * Article/Ad is Unread
     */
    UNREAD,

    /**
     * Article/Ad is read
     */
    READ
}
