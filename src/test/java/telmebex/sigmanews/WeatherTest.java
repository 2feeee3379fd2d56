/*
 * Tests the weather flow: the weather menu opens a dialog, the entered location starts a forecast
 * fetch, and the result reaches SearchedLocationWeatherForecast as a serialized list of day models
 * that it shows as pages with time-frame lists. WeatherReportFragment is also hosted on its own
 * with a day whose date is not in dd/MM/yyyy form, checking it still shows.
 * WeatherDataListAdapter's icon choice is checked against description and hour of day.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.register;
import static telmebex.sigmanews.TestSupport.waitFor;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Activity.SearchedLocationWeatherForecast;
import telmebex.sigmanews.Adapter.WeatherDataListAdapter;
import telmebex.sigmanews.Fragments.WeatherReportFragment;
import telmebex.sigmanews.Models.WeatherDayModel;
import telmebex.sigmanews.Models.WeatherTimeFrameModel;

@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    private static MainActivity askForecast(String location) {
        register("en", null);
        // Built without a MIX extra, unlike the news tests; only the menu and dialog matter here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_weather);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first EditText in the dialog's view tree takes the location.
        TestSupport.find(dialog.getWindow().getDecorView(), EditText.class).setText(location);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return main;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void forecastOfALocationShowsSixDaysWithTheirTimeFrames() {
        MainActivity main = askForecast("Pune");
        // The forecast arrives from background work, so wait until a start is queued; peek leaves
        // it in place for getNextStartedActivity.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent forecast = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchedLocationWeatherForecast.class.getName(), forecast.getComponent().getClassName());
        ArrayList<WeatherDayModel> days = (ArrayList<WeatherDayModel>) forecast.getSerializableExtra("DATA");
        // Seven day models come back, yet the screen is expected to show six pages.
        assertEquals(7, days.size());
        assertEquals("Pune", days.get(0).getAddress());
        // The first day carries today's date as dd/MM/yyyy in the default time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), days.get(0).getCurrentDate());

        SearchedLocationWeatherForecast screen = Robolectric.buildActivity(SearchedLocationWeatherForecast.class, forecast).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        Fragment today = screen.getSupportFragmentManager().getFragments().get(0);
        // The first page shows the weekday name for that date.
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()),
                ((TextView) today.getView().findViewById(R.id.WeatherDay)).getText().toString());
        assertEquals("Pune", ((TextView) today.getView().findViewById(R.id.WeatherLocation)).getText().toString());
        ListView frames = today.getView().findViewById(R.id.mListView);
        // One second of main-looper time lets the page's list get its adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Eight time frames are expected for the day.
        assertEquals(8, frames.getAdapter().getCount());
        TextView time = frames.getAdapter().getView(0, null, frames).findViewById(R.id.weartherDateTime);
        // The first frame's text is the day's date, a newline, then its time in 12-hour form.
        assertEquals(days.get(0).getCurrentDate() + "\n2:30 AM", time.getText().toString());
    }

    @Test
    public void noForecastSaysSo() {
        MainActivity main = askForecast("");
        // An empty location is expected to end in the weather_no_data toast rather than a forecast
        // screen.
        waitFor(() -> main.getString(R.string.weather_no_data).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDayInAnotherDateFormStillShowsWithItsTimeFrames() {
        ArrayList<WeatherTimeFrameModel> frames = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            WeatherTimeFrameModel frame = new WeatherTimeFrameModel();
            frame.setWx_desc("Mist");
            // This time value is expected to show as 11:30 AM.
            frame.setTime("1130");
            frame.setDate("2026-12-18");
            frame.setRainIn("0");
            frame.setSnowIn("0");
            frames.add(frame);
        }
        WeatherDayModel day = new WeatherDayModel();
        // A year-month-day date rather than dd/MM/yyyy; the page is expected to show it as given
        // instead of a weekday name.
        day.setCurrentDate("2026-12-18");
        day.setAddress("Pune");
        day.setmWeatherTimeFrameList(frames);
        WeatherReportFragment page = new WeatherReportFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", day);
        page.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView is ready on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals("2026-12-18", ((TextView) page.getView().findViewById(R.id.WeatherDay)).getText().toString());
        ListView list = page.getView().findViewById(R.id.mListView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView time = list.getAdapter().getView(0, null, list).findViewById(R.id.weartherDateTime);
        assertEquals("2026-12-18\n11:30 AM", time.getText().toString());
    }

    private static int icon(WeatherDataListAdapter adapter, String desc, String time) {
        WeatherTimeFrameModel frame = new WeatherTimeFrameModel();
        frame.setWx_desc(desc);
        frame.setTime(time);
        // getCreatedFromResId reports which drawable resource the returned image was made from.
        return shadowOf(adapter.getWeatherImage(frame)).getCreatedFromResId();
    }

    @Test
    public void iconsFollowTheDescriptionAndDayOrNight() {
        WeatherDataListAdapter adapter = new WeatherDataListAdapter(new ArrayList<WeatherTimeFrameModel>(), TestSupport.context());
        // Examples: "530" and "1730" count as day and "2030" as night; description matching
        // ignores case; "Mist" at "230" gives night fog; an unknown description gets the no-report
        // icon.
        assertEquals(R.drawable.weezle_clear_skies_day, icon(adapter, "Clear skies", "530"));
        assertEquals(R.drawable.weezle_clear_skies_day, icon(adapter, "clear SKIES", "1730"));
        assertEquals(R.drawable.weezle_clear_skies_night, icon(adapter, "Clear skies", "2030"));
        assertEquals(R.drawable.weezle_night_fog, icon(adapter, "Mist", "230"));
        assertEquals(R.drawable.weezle_light_rain, icon(adapter, "Patchy rain possible", "2330"));
        assertEquals(R.drawable.weezle_no_weather_report, icon(adapter, "Sandstorm", "1130"));
    }
}
