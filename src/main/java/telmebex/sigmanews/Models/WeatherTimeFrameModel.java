/*
 * A plain data holder for one forecast slot, with every value kept as a String and one getter and
 * one setter each.
 */
package telmebex.sigmanews.Models;

import java.io.Serializable;

/**
 * One time frame of a forecast day; Serializable, as WeatherDayModel holds a list of these.
 */
public class WeatherTimeFrameModel implements Serializable {
    /**
     * Numbers such as temperature, wind and humidity are stored as text too, so anything that
     * computes with them has to parse them first, and text that isn't a number stays as it is.
     */
    String Time;
    String Date;
    String Temp_c;
    String Wx_desc;
    String WindSpeedKm;
    String Winddir_compas;
    String HumidPct;
    String DewPointC;
    String RainIn;
    /**
     * Every field is a String, which is Serializable; a field of a type that isn't Serializable
     * would make the forecast list fail when MainActivity puts it into an intent extra.
     */
    String SnowIn;

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTemp_c() {
        return Temp_c;
    }

    public void setTemp_c(String temp_c) {
        Temp_c = temp_c;
    }

    public String getWx_desc() {
        return Wx_desc;
    }

    public void setWx_desc(String wx_desc) {
        Wx_desc = wx_desc;
    }

    public String getWindSpeedKm() {
        return WindSpeedKm;
    }

    public void setWindSpeedKm(String windSpeedKm) {
        WindSpeedKm = windSpeedKm;
    }

    public String getWinddir_compas() {
        return Winddir_compas;
    }

    public void setWinddir_compas(String winddir_compas) {
        Winddir_compas = winddir_compas;
    }

    public String getHumidPct() {
        return HumidPct;
    }

    public void setHumidPct(String humidPct) {
        HumidPct = humidPct;
    }

    public String getDewPointC() {
        return DewPointC;
    }

    public void setDewPointC(String dewPointC) {
        DewPointC = dewPointC;
    }

    public String getRainIn() {
        return RainIn;
    }

    public void setRainIn(String rainIn) {
        RainIn = rainIn;
    }

    public String getSnowIn() {
        return SnowIn;
    }

    public void setSnowIn(String snowIn) {
        SnowIn = snowIn;
    }
}
