/*
 * A plain data holder for the saved user, with one getter and one setter per field.
 */
package telmebex.sigmanews.Models;

/**
 * The registered user, stored as JSON by SharedPrefrences.
 */
public class UserCheckModel {
    /**
     * Gson stores each field under its name, so renaming a field makes a user saved earlier load
     * that field as its default.
     */
    String UserMail;
    String UserName;
    /**
     * Passed straight into new Locale by MainActivity before any screen is drawn, for example "en"
     * or "hi", so it must be set for every saved user.
     */
    String SelectedLanguage;
    int IsNightMode;
    boolean ShowUpdate;
    /**
     * MainActivity looks this name up only when MIX is 1; a name the lookup doesn't know gives the
     * mixed tabs instead.
     */
    String NewsChannelName;

    public String getUserMail() {
        return UserMail;
    }

    public void setUserMail(String userMail) {
        UserMail = userMail;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getSelectedLanguage() {
        return SelectedLanguage;
    }

    public void setSelectedLanguage(String selectedLanguage) {
        SelectedLanguage = selectedLanguage;
    }

    public int getIsNightMode() {
        return IsNightMode;
    }

    public void setIsNightMode(int isNightMode) {
        IsNightMode = isNightMode;
    }

    public boolean isShowUpdate() {
        return ShowUpdate;
    }

    public void setShowUpdate(boolean showUpdate) {
        ShowUpdate = showUpdate;
    }

    public String getNewsChannelName() {
        return NewsChannelName;
    }

    public void setNewsChannelName(String newsChannelName) {
        NewsChannelName = newsChannelName;
    }
}
