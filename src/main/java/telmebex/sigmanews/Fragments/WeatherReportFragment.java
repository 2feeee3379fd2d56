/*
 * Shows one day's weather from a WeatherDayModel passed in the fragment arguments: a header with
 * location, date, weekday, sunrise, min/max temperature and wind speed, a picture for the current
 * conditions, and a list of the day's time frames. onCreateView reads the model, fills the texts
 * and tinted icons, then calls getWeatherImage. getWeatherImage picks the time frame matching the
 * current hour, stores that frame's temperature in the CurrentTemp field and maps its description
 * to a drawable. onCreateView reads CurrentTemp only after that call, so the two steps must stay
 * in that order. The header reveal and list fill run one second later through a Handler.
 */
package telmebex.sigmanews.Fragments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import telmebex.sigmanews.Adapter.WeatherDataListAdapter;
import telmebex.sigmanews.Models.WeatherDayModel;
import telmebex.sigmanews.Models.WeatherTimeFrameModel;
import telmebex.sigmanews.R;

public class WeatherReportFragment extends Fragment {

    private ListView mListView;
    private TextView mNullTextView;
    /**
     * Set from getActivity() in onCreateView; getWeatherImage loads every drawable through it, so
     * that method can only run after onCreateView has assigned it.
     */
    private Context mContext;
    private WeatherDayModel mWeatherDayModel;
    /**
     * Taken from the model; its size decides which hour table getWeatherImage uses (7, 8 or 2
     * frames), and it also feeds the list adapter.
     */
    private ArrayList<WeatherTimeFrameModel> mWeatherTimeFrameModelList;
    private ImageView mWeatherImage;
    private LinearLayout mHeaderLayout;
    private ProgressBar mProgressBar;
    /**
     * Loaded on each view creation and attached to the header inside the delayed runnable.
     */
    private Animation animBounce;
    /**
     * Written only by getWeatherImage as the chosen frame's temperature plus "℃". It stays null
     * when no frame is chosen for the current hour and list size, and then the current temperature
     * view is left untouched.
     */
    private String CurrentTemp = null;
    /**
     * These view fields are looked up only when the model has at least one time frame; on the
     * empty or missing data paths they stay null.
     */
    public TextView Location,date,windspeed,Temp,mWeatherDay,sunRise,currentTempText;
    public ImageView ImLocation,Imdate,Imwindspeed,ImTemp,ImsunRise;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View x = inflater.inflate(R.layout.weather_main_layout, null);

        mContext = getActivity();
        animBounce = AnimationUtils.loadAnimation(mContext, R.anim.bounce);

        this.mListView = (ListView) x.findViewById(R.id.mListView);
        this.mNullTextView = (TextView) x.findViewById(R.id.NullTextView);
        this.mHeaderLayout = (LinearLayout) x.findViewById(R.id.mHeaderLayout);
        this.mProgressBar = (ProgressBar) x.findViewById(R.id.mProgressBar);

        // Expects arguments to have been set on the fragment. A missing "DATA" entry gives a null
        // model, and the bare layout is returned with nothing filled in, not even the empty-data
        // message.
        this.mWeatherDayModel = (WeatherDayModel) getArguments().getSerializable("DATA");

        if (mWeatherDayModel != null) {

            mWeatherTimeFrameModelList = mWeatherDayModel.getmWeatherTimeFrameList();

            if (mWeatherTimeFrameModelList != null) {

                // An empty list takes the same path as a null list: only the empty-data message is
                // set, and the header, list and icons are not touched.
                if (mWeatherTimeFrameModelList.size() > 0) {

                    // Built now but attached to the list only inside the delayed runnable, so the
                    // list shows nothing for the first second.
                    final WeatherDataListAdapter mAdapter = new WeatherDataListAdapter(mWeatherTimeFrameModelList, mContext);

                    // Reveal the header and fill the list after a short delay
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {


                            // The header is made visible before the bounce animation is attached,
                            // and the adapter is set last, so the header appears and the list
                            // fills within the same delayed call.
                            mHeaderLayout.setVisibility(View.VISIBLE);
                            mHeaderLayout.setAnimation(animBounce);

                            mListView.setAdapter(mAdapter);

                        }

                    }, 1000);

                    System.out.println(mWeatherDayModel);

                    Location=(TextView)x.findViewById(R.id.WeatherLocation);
                    date=(TextView)x.findViewById(R.id.WeatherDate);
                    windspeed=(TextView)x.findViewById(R.id.WeatherWindspeed);
                    Temp=(TextView)x.findViewById(R.id.Weathertemp);
                    mWeatherDay=(TextView)x.findViewById(R.id.WeatherDay);
                    sunRise=(TextView)x.findViewById(R.id.WeatherSunRise);
                    currentTempText=(TextView)x.findViewById(R.id.WeatherTemp);

                    ImLocation=(ImageView)x.findViewById(R.id.imWeatherLocation);
                    Imdate=(ImageView)x.findViewById(R.id.imWeatherDate);
                    Imwindspeed=(ImageView)x.findViewById(R.id.imWeatherWindspeed);
                    ImTemp=(ImageView)x.findViewById(R.id.imWeathertemp);
                    ImsunRise=(ImageView)x.findViewById(R.id.imWeatherSunRise);


                    // Each of the five icons gets the same text color through a SRC_ATOP filter,
                    // which keeps the icon's own shape (its alpha) and replaces its colors with
                    // the tint.
                    Drawable sunRiseIcon=getResources().getDrawable(R.drawable.we_sunrise);
                    sunRiseIcon.setColorFilter(getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
                    ImsunRise.setImageDrawable(sunRiseIcon);
                    Drawable tempIcon=getResources().getDrawable(R.drawable.we_thermometer);
                    tempIcon.setColorFilter(getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
                    ImTemp.setImageDrawable(tempIcon);
                    Drawable windIcon=getResources().getDrawable(R.drawable.we_wind);
                    windIcon.setColorFilter(getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
                    Imwindspeed.setImageDrawable(windIcon);
                    Drawable locationIcon=getResources().getDrawable(R.drawable.we_placeholder);
                    locationIcon.setColorFilter(getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
                    ImLocation.setImageDrawable(locationIcon);
                    Drawable dateIcon=getResources().getDrawable(R.drawable.we_date);
                    dateIcon.setColorFilter(getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
                    Imdate.setImageDrawable(dateIcon);

                    mWeatherImage = (ImageView) x.findViewById(R.id.WeatherImage);

                    // Expects the model's date as day/month/four-digit year separated by slashes;
                    // the same string is also shown unchanged in the "Date :" label.
                    SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
                    Date dated = null;

                    try {
                        // A ParseException leaves dated null, which makes the weekday label fall
                        // back to the raw date string instead of a day name.
                        dated  = inFormat.parse(mWeatherDayModel.getCurrentDate());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // "EEEE" gives the full weekday name in the default locale, for example
                    // "Sunday"; a date in another form is shown as it is.
                    SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
                    String dayName = dated == null ? mWeatherDayModel.getCurrentDate() : outFormat.format(dated);

                    mWeatherDay.setText(dayName);
                    // String concatenation turns any null value from the model into the text
                    // "null" in these labels.
                    sunRise.setText("Sun Rise Time : "+mWeatherDayModel.getSunRiseTime());
                    Temp.setText("Min Temp : "+mWeatherDayModel.getMinTemp() + "℃\nMax Temp : "+ mWeatherDayModel.getMaxTemp()+"℃");
                    windspeed.setText("Max Wind Speed "+mWeatherDayModel.getWindSpeedMaxKm());
                    date.setText("Date : "+mWeatherDayModel.getCurrentDate());

                    // Has to run before the CurrentTemp check below, because this call is what
                    // sets CurrentTemp.
                    Drawable mWeatherImageDrawable = getWeatherImage(mWeatherTimeFrameModelList);
                    mWeatherImage.setImageDrawable(mWeatherImageDrawable);


                    if(CurrentTemp!=null)
                        currentTempText.setText(CurrentTemp);
                    Location.setText(mWeatherDayModel.getAddress());


                } else {

                    mNullTextView.setText("No Weather data to show");

                }

            } else {

                mNullTextView.setText("No Weather data to show");
            }

        }



        return x;

    }

    /**
     * Returns the picture for the time frame that matches the device's current hour, and, as a
     * side effect, stores that frame's temperature in CurrentTemp. Which frame is chosen depends
     * only on the list size: 7, 8 and 2 frames each have their own hour table, and any other size
     * chooses none. With no frame, or a description no branch lists, the no-weather-report
     * drawable is returned.
     */
    public Drawable getWeatherImage(ArrayList<WeatherTimeFrameModel> mModelList){

        // "HH" gives the hour on a 0–23 clock in the device's default time zone, so hour is
        // always between 0 and 23.
        SimpleDateFormat df = new SimpleDateFormat("HH");
        Calendar mCal= Calendar.getInstance();
        String hourText = df.format(mCal.getTime());
        System.out.println(hourText);
        // Loaded first so that every path that matches nothing returns this default.
        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_no_weather_report);

        // Cannot fail, since "HH" always produces two digits.
        int hour = Integer.parseInt(hourText);

        // Both stay null when no hour branch runs, which later leaves frameTime at 0 and the
        // default picture in place.
        WeatherTimeFrameModel mModel = null;
        String mWeatherType=null;

        // Pick the time frame that matches the current hour
        if (mModelList.size() == 7) {

            // Seven frames: hours 1–6 use index 0, then the three-hour blocks 7–9, 10–12, 13–15,
            // 16–18 and 19–21 use indices 1 to 5, and 22, 23 and 0 use index 6. For example, at
            // hour 14 the 13–15 branch runs and picks index 3.
            if(hour>0 && hour<=6){
                // Each branch swallows any exception, such as a null element; mWeatherType then
                // stays null and the default picture is returned.
                try {
                    mModel = mModelList.get(0);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            } else if(hour>6 && hour<=9){
                try {
                    mModel = mModelList.get(1);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>9 && hour<=12){
                try {
                    mModel = mModelList.get(2);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>12 && hour<=15){
                try {
                    mModel = mModelList.get(3);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>15 && hour<=18){
                try {
                    mModel = mModelList.get(4);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>18 && hour<=21){
                try {
                    mModel = mModelList.get(5);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                    }catch (Exception e){

                    }

            }else  if(hour>21 || hour==0){
                try {
                    mModel = mModelList.get(6);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";

                }catch (Exception e){

                }

            }

        }

        // Plain if rather than else-if; the size checks exclude one another, so at most one table
        // runs.
        if (mModelList.size() == 8) {

            // Eight frames: hours 1–3 use index 0 and 4–6 use index 1, then the three-hour blocks
            // up to 19–21 use indices 2 to 6, and 22, 23 and 0 use index 7. For example, hour 4
            // passes hour > 3 && hour <= 6 and picks index 1.
            if(hour>0 && hour<=3){

                try {

                    mModel = mModelList.get(0);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                } catch (Exception e){

                }

            } else if(hour>3 && hour<=6){

                try {

                    mModel = mModelList.get(1);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                } catch (Exception e){

                }

            }else  if(hour>6 && hour<=9){

                try {
                    mModel = mModelList.get(2);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>9 && hour<=12){

                try {
                    mModel = mModelList.get(3);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>12 && hour<=15){

                try {
                    mModel = mModelList.get(4);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>15 && hour<=18){

                try {
                    mModel = mModelList.get(5);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>18 && hour<=21){

                try {
                    mModel = mModelList.get(6);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }else  if(hour>21 || hour<=1){

                try {
                    mModel = mModelList.get(7);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }

        }

        // Two frames cover only hours 2–8: 2–5 use index 0 and 6–8 use index 1. At any other hour,
        // for example 10, no branch runs, CurrentTemp keeps its previous value and the default
        // picture is returned.
        if (mModelList.size() == 2) {

            if(hour>=2 && hour<=5){
                try {
                    mModel = mModelList.get(0);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            } else if(hour>5 && hour<=8){
                try {
                    mModel = mModelList.get(1);
                    mWeatherType = mModel.getWx_desc();
                    CurrentTemp=mModel.getTemp_c()+"℃";
                }catch (Exception e){

                }

            }

        }

        // If no frame was selected, or its time is not numeric, frameTime stays 0. That counts as
        // night in the checks below.
        int frameTime = 0;

        // Time of the frame as HHmm, used to choose day or night images
        try{

            // A null mModel makes this call throw, and the catch keeps 0. Worked values: "1500"
            // gives 1500 and "600" gives 600, both inside the day window below; "2100" gives 2100,
            // which counts as night.
            frameTime = Integer.parseInt(mModel.getTime());

        }catch (Exception e){

        }

        // Descriptions are compared ignoring case, so "light sleet" and "Light Sleet" take the
        // same branch; a description no branch lists keeps the default picture.
        if(mWeatherType!=null) {
            if (mWeatherType.equalsIgnoreCase("Clear skies")) {

                // Day is 530 to 1730 inclusive in the HHmm form, that is 05:30 through 17:30;
                // every day/night split below uses the same window.
                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_clear_skies_day);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_clear_skies_night);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Partly cloudy skies")) {

                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_partly_cloudy_skies);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_partly_cloudy_skies_night);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Cloudy skies")) {

                // This description, like the others without a time check, shows one picture at any
                // hour.
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_cloudy_skies);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy rain possible")) {

                // Day and night show the same image for this description.
                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_rain_possible);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_rain_possible);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Overcast skies")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_overcast);
            }

            else if (mWeatherType.equalsIgnoreCase("Light drizzle")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_drizzle);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy light rain")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_rain);
            }

            else if (mWeatherType.equalsIgnoreCase("Light rain shower")) {

                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower_night);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Moderate rain at times")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_rain_at_times);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy sleet possible")) {

                // Patchy sleet possible reuses the light rain shower pictures, day and night.
                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower_night);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Sunny skies")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_sunny_skies);
            }

            else if (mWeatherType.equalsIgnoreCase("Light snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Blowing snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_blowing_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Mist")) {

                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_mist);

                } else {

                    // At night, Mist shows the partly cloudy night picture rather than a mist
                    // picture.
                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_partly_cloudy_skies_night);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("Freezing fog")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_freezing_fog);
            }

            else if (mWeatherType.equalsIgnoreCase("Moderate or heavy rain shower")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_or_heavy_rain_shower);
            }

            else if (mWeatherType.equalsIgnoreCase("Light sleet showers")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_showers);
            }

            else if (mWeatherType.equalsIgnoreCase("Fog")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_fog);
            }

            else if (mWeatherType.equalsIgnoreCase("Light rain")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain);
            }

            else if (mWeatherType.equalsIgnoreCase("Moderate rain")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_rain);
            }

            else if (mWeatherType.equalsIgnoreCase("Moderate or heavy snow showers")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_or_heavy_snow_showers);
            }

            else if (mWeatherType.equalsIgnoreCase("Heavy snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_heavy_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy heavy snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_heavy_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Moderate or heavy sleet")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle__moderate_or_heavy_sleet);
            }

            else if (mWeatherType.equalsIgnoreCase("Light snow showers")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_snow_showers);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy moderate snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_moderate_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy light snow with thunder")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_snow_with_thunder);
            }

            else if (mWeatherType.equalsIgnoreCase("patchy light rain with thunder")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_rain_with_thunder);
            }

            else if (mWeatherType.equalsIgnoreCase("moderate snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Moderate or heavy snow")) {

                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_or_heavy_snow);
            }

            else if (mWeatherType.equalsIgnoreCase("Patchy light drizzle")) {

                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_drizzle);

                } else {

                    // The night picture here is the same light sleet night drawable that the light
                    // sleet branch below uses.
                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_n);
                }

            }

            else if (mWeatherType.equalsIgnoreCase("light sleet")) {

                if (frameTime <= 1730 && frameTime >= 530) {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_d);

                } else {

                    mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_n);
                }

            }
        }
        // Either the default loaded at the start or the drawable picked for the matched
        // description.
        return  mDrawable;
    }
}
