/*
 * Stand-in for the weather forecast API (api.weather.example): builds a 7-day answer with the
 * app's own models. The numbers are derived from the requested location name, the day and the
 * time frame; they are not a forecast.
 */
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringJoiner;

import telmebex.sigmanews.Models.WeatherDayModel;
import telmebex.sigmanews.Models.WeatherTimeFrameModel;

final class WeatherAnswer {

    private static final String[] TIMES = {"230", "530", "830", "1130", "1430", "1730", "2030", "2330"};
    /** Descriptions the app's icon table knows, for dry and for wet time frames. */
    private static final String[] DRY = {"Clear skies", "Sunny skies", "Partly cloudy skies",
            "Cloudy skies", "Overcast skies", "Mist"};
    private static final String[] WET = {"Light drizzle", "Light rain", "Patchy light rain"};
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    /** Temperature swing over the day, per frame (coolest before dawn, warmest mid-afternoon). */
    private static final int[] DIURNAL = {-4, -5, -1, 3, 5, 3, 0, -2};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private WeatherAnswer() {
    }

    /** JSON array of 7 serialized WeatherDayModel, day 0 = today. */
    static String forecast(String location) {
        // The figures depend only on this hash and the day offset d, never on the calendar date,
        // so a location gets the same seven days of numbers whenever it is asked, unlike a real
        // forecast.
        int seed = location.trim().toLowerCase(Locale.ROOT).hashCode();
        LocalDate today = LocalDate.now();
        StringJoiner days = new StringJoiner(",", "[", "]");
        for (int d = 0; d < 7; d++) {
            days.add(day(location, seed, d, today.plusDays(d).format(DATE)).serialize());
        }
        return days.toString();
    }

    private static int pick(int seed, int salt, int range) {
        int h = seed * 31 + salt * 0x9E3779B1;
        h ^= h >>> 15;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        return Math.floorMod(h, range);
    }

    private static String clock(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    private static String inches(int hundredths) {
        return hundredths == 0 ? "0" : String.format(Locale.US, "%d.%02d", hundredths / 100, hundredths % 100);
    }

    private static WeatherDayModel day(String location, int seed, int d, String date) {
        int base = 8 + pick(seed, 1, 22) + pick(seed, 100 + d, 5) - 2;
        boolean wetDay = pick(seed, 200 + d, 3) == 0;
        int humidBase = 40 + pick(seed, 300 + d, 35);
        ArrayList<WeatherTimeFrameModel> frames = new ArrayList<>();
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        int windMin = Integer.MAX_VALUE, windMax = Integer.MIN_VALUE;
        int humidMin = Integer.MAX_VALUE, humidMax = Integer.MIN_VALUE;
        int rainTotal = 0;
        for (int f = 0; f < TIMES.length; f++) {
            int salt = 1000 + d * 10 + f;
            int temp = base + DIURNAL[f];
            int wind = 4 + pick(seed, salt, 18);
            int humid = Math.min(98, humidBase - DIURNAL[f] * 3 + pick(seed, salt + 500, 6));
            boolean wet = wetDay && pick(seed, salt + 900, 2) == 0;
            String desc = wet ? WET[pick(seed, salt + 700, WET.length)]
                    : DRY[pick(seed, salt + 800, DRY.length)];
            if (desc.equals("Sunny skies") && (f == 0 || f >= 6)) {
                desc = "Clear skies"; // no sun at night
            }
            int rain = wet ? 1 + pick(seed, salt + 600, 25) : 0;

            WeatherTimeFrameModel frame = new WeatherTimeFrameModel();
            frame.setTime(TIMES[f]);
            frame.setDate(date);
            frame.setTemp_c(Integer.toString(temp));
            frame.setWx_desc(desc);
            frame.setWindSpeedKm(Integer.toString(wind));
            frame.setWinddir_compas(COMPASS[pick(seed, salt + 300, COMPASS.length)]);
            frame.setHumidPct(Integer.toString(humid));
            frame.setDewPointC(Integer.toString(temp - (100 - humid) / 5));
            frame.setRainIn(inches(rain));
            // Snow is always "0" here and the day's precipitation total equals its rain total,
            // whatever the temperature, where a real forecast can report snow.
            frame.setSnowIn("0");
            frames.add(frame);

            min = Math.min(min, temp);
            max = Math.max(max, temp);
            windMin = Math.min(windMin, wind);
            windMax = Math.max(windMax, wind);
            humidMin = Math.min(humidMin, humid);
            humidMax = Math.max(humidMax, humid);
            rainTotal += rain;
        }

        WeatherDayModel day = new WeatherDayModel();
        day.setCurrentDate(date);
        day.setAddress(location);
        // Sunrise always falls between 06:10 and 06:49 and sunset between 17:20 and 17:54, for any
        // location and season.
        day.setSunRiseTime(clock(6, 10 + pick(seed, 400 + d, 40)));
        day.setSunSetTime(clock(17, 20 + pick(seed, 410 + d, 35)));
        day.setMoonRiseTime(clock(pick(seed, 420 + d, 24), pick(seed, 430 + d, 60)));
        day.setMoonSetTime(clock(pick(seed, 440 + d, 24), pick(seed, 450 + d, 60)));
        day.setMinTemp(Integer.toString(min));
        day.setMaxTemp(Integer.toString(max));
        day.setWindSpeedMaxKm(Integer.toString(windMax));
        day.setWindSpeedMinKm(Integer.toString(windMin));
        day.setHumidMax(Integer.toString(humidMax));
        day.setHumidMin(Integer.toString(humidMin));
        day.setPrecipTotalIn(inches(rainTotal));
        day.setRainTotalIn(inches(rainTotal));
        day.setSnowTotalIn("0");
        day.setmWeatherTimeFrameList(frames);
        return day;
    }
}
