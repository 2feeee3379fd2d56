/*
 * Holds one day's weather values as strings plus a list of WeatherTimeFrameModel entries, and
 * converts itself to and from JSON with Gson. serialize writes each non-null field under its Java
 * field name, and create builds a fresh instance from such text, so a round trip depends on those
 * field names staying the same. The class also implements Serializable; Java serialization of a
 * filled list then needs WeatherTimeFrameModel to be serializable too.
 */
package telmebex.sigmanews.Models;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class WeatherDayModel implements Serializable {
    /**
     * Every value, even temperatures and totals, is a String, so this class does no number parsing
     * or unit conversion.
     */
    String CurrentDate;
    String MoonRiseTime;
    String MoonSetTime;
    String MaxTemp;
    String SunSetTime;
    String SunRiseTime;
    String MinTemp;
    String PrecipTotalIn;
    String RainTotalIn;
    String SnowTotalIn;
    String HumidMax;
    String HumidMin;
    String WindSpeedMaxKm;
    String WindSpeedMinKm;
    /**
     * Gson writes this as a JSON array and rebuilds it as an ArrayList on create.
     */
    ArrayList<WeatherTimeFrameModel> mWeatherTimeFrameList;
    String Address;

    /**
     * A new default Gson is built on each call; null fields are left out, and keys match field
     * names such as CurrentDate.
     */
    public String serialize() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Keys missing from the text leave their fields null, unknown keys are ignored, null input
     * returns null, and malformed text makes Gson throw JsonSyntaxException.
     */
    public static WeatherDayModel create(String serializedData) {
        Gson gson = new Gson();
        return gson.fromJson(serializedData, WeatherDayModel.class);
    }

    public String getSunSetTime() {
        return SunSetTime;
    }

    public void setSunSetTime(String sunSetTime) {
        SunSetTime = sunSetTime;
    }

    public String getSunRiseTime() {
        return SunRiseTime;
    }

    public void setSunRiseTime(String sunRiseTime) {
        SunRiseTime = sunRiseTime;
    }

    public String getCurrentDate() {
        return CurrentDate;
    }

    public void setCurrentDate(String currentDate) {
        CurrentDate = currentDate;
    }

    public String getMoonRiseTime() {
        return MoonRiseTime;
    }

    public void setMoonRiseTime(String moonRiseTime) {
        MoonRiseTime = moonRiseTime;
    }

    public String getMoonSetTime() {
        return MoonSetTime;
    }

    public void setMoonSetTime(String moonSetTime) {
        MoonSetTime = moonSetTime;
    }

    public String getMaxTemp() {
        return MaxTemp;
    }

    public void setMaxTemp(String maxTemp) {
        MaxTemp = maxTemp;
    }

    public String getMinTemp() {
        return MinTemp;
    }

    public void setMinTemp(String minTemp) {
        MinTemp = minTemp;
    }

    public String getPrecipTotalIn() {
        return PrecipTotalIn;
    }

    public void setPrecipTotalIn(String precipTotalIn) {
        PrecipTotalIn = precipTotalIn;
    }

    public String getRainTotalIn() {
        return RainTotalIn;
    }

    public void setRainTotalIn(String rainTotalIn) {
        RainTotalIn = rainTotalIn;
    }

    public String getSnowTotalIn() {
        return SnowTotalIn;
    }

    public void setSnowTotalIn(String snowTotalIn) {
        SnowTotalIn = snowTotalIn;
    }

    public String getHumidMax() {
        return HumidMax;
    }

    public void setHumidMax(String humidMax) {
        HumidMax = humidMax;
    }

    public String getHumidMin() {
        return HumidMin;
    }

    public void setHumidMin(String humidMin) {
        HumidMin = humidMin;
    }

    public String getWindSpeedMaxKm() {
        return WindSpeedMaxKm;
    }

    public void setWindSpeedMaxKm(String windSpeedMaxKm) {
        WindSpeedMaxKm = windSpeedMaxKm;
    }

    public String getWindSpeedMinKm() {
        return WindSpeedMinKm;
    }

    public void setWindSpeedMinKm(String windSpeedMinKm) {
        WindSpeedMinKm = windSpeedMinKm;
    }

    /**
     * Returns the stored list itself, not a copy, so caller edits show up here and in later
     * serialize output.
     */
    public ArrayList<WeatherTimeFrameModel> getmWeatherTimeFrameList() {
        return mWeatherTimeFrameList;
    }

    public void setmWeatherTimeFrameList(ArrayList<WeatherTimeFrameModel> mWeatherTimeFrameList) {
        this.mWeatherTimeFrameList = mWeatherTimeFrameList;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }
}
