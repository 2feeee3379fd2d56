/*
 * A plain data holder for one article, with one getter and one setter per field.
 */
package telmebex.sigmanews.Models;

/**
 * One news article of a feed; saved news are stored as a JSON list of these.
 */
public class NewsItemsModel {
    /**
     * Gson writes these fields under their own names, so renaming one makes news saved earlier
     * load that value as null.
     */
    String Title;
    String Description;
    String ImageUrl;
    String Time;
    String Link;
    /**
     * A parsed timestamp kept beside the Time text; NewsRulesTest expects it to be null when a
     * feed's date can't be parsed.
     */
    java.util.Date Date;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public java.util.Date getDate() {
        return Date;
    }

    public void setDate(java.util.Date date) {
        Date = date;
    }
}
