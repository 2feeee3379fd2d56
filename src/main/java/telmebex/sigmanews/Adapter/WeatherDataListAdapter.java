/*
 * Shows weather time-frame records as list rows, reusing each row's child views through a
 * ViewHolder kept in its tag. For each record, getView builds four texts: the description; the
 * date with a time label; temperature, humidity and dew point, plus rain and snow lines only when
 * nonzero; and wind speed and direction. It also sets a tinted compass icon and a condition
 * picture from getWeatherImage, which matches the description against fixed phrases and, for some
 * of them, chooses a day or night picture from the numeric time. Both methods parse the time as an
 * integer and getView parses rain and snow as doubles, so a non-numeric value throws
 * NumberFormatException out of getView.
 */
package telmebex.sigmanews.Adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import telmebex.sigmanews.Models.WeatherTimeFrameModel;
import telmebex.sigmanews.R;

public class WeatherDataListAdapter extends BaseAdapter {
    private ArrayList<WeatherTimeFrameModel> mArraylist;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * One animation instance, loaded in the constructor, is attached to every row that gets bound.
     */
    private Animation scaleUp;
    public WeatherDataListAdapter(ArrayList<WeatherTimeFrameModel> Arraylist, Context Cont)
    {
        scaleUp = AnimationUtils.loadAnimation(Cont, R.anim.list_anim);
        mArraylist = Arraylist;
        mContext = Cont;
        // The inflater is fetched once here and reused for each new row.
        inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return mArraylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mArraylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not follow items if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A fresh row is inflated with a null parent and its children are looked up once; recycled
        // rows reuse the holder from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.weather_daily_timeframe_item, null);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.weatherImage);
            viewHolder.imageViewWindIcon = (ImageView) convertView.findViewById(R.id.windIcon);
            viewHolder.mWindInfo = (TextView) convertView.findViewById(R.id.weatherWindInfo);
            viewHolder.mTimeInfo = (TextView) convertView.findViewById(R.id.weartherDateTime);
            viewHolder.mWeatherInfo = (TextView) convertView.findViewById(R.id.weatherOtherInfo);
            viewHolder.weatherWXInfo = (TextView) convertView.findViewById(R.id.weatherWXInfo);
            viewHolder.mParentLayout = (LinearLayout)convertView.findViewById(R.id.ParentLayout);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try{
            // Any exception from attaching the shared animation is ignored so the row still gets
            // bound.
            viewHolder.mParentLayout.setAnimation(scaleUp);
        }catch (Exception e)
        {

        }
        WeatherTimeFrameModel mModel = mArraylist.get(position);
        // The compass drawable is fetched and tinted on each bind; SRC_ATOP paints the
        // WeatherTextColorColor color over its non-transparent pixels only.
        Drawable compassIcon =mContext.getResources().getDrawable(R.drawable.compas);
        compassIcon.setColorFilter(mContext.getResources().getColor(R.color.WeatherTextColorColor), PorterDuff.Mode.SRC_ATOP);
        viewHolder.imageViewWindIcon.setImageDrawable(compassIcon);
        StringBuilder WindInfo = new StringBuilder();
        // For a speed of "12" and a direction of "NE" this gives "Wind speed : 12", then "Wind
        // direction : NE" on a second line.
        WindInfo.append("Wind speed : "+mModel.getWindSpeedKm()+"\n"+"Wind direction : "+mModel.getWinddir_compas());

        String UTCTIME = "";

        // Only eight time values have labels, for example 1430 gives "02:30 PM". Any other number
        // leaves UTCTIME empty, so the second line of the time text is blank.
        int timeValue = Integer.parseInt(mModel.getTime());
        if(timeValue == 230)
        {
            UTCTIME = "2:30 AM";
        }
        else if(timeValue == 530)
        {
            UTCTIME = "05:30 AM";
        }
        else if(timeValue == 830)
        {
            UTCTIME = "08:30 AM";
        }
        else if(timeValue == 1130)
        {
            UTCTIME = "11:30 AM";
        }
        else if(timeValue == 1430)
        {
            UTCTIME = "02:30 PM";
        }
        else if(timeValue == 1730)
        {
            UTCTIME = "05:30 PM";
        }
        else if(timeValue == 2030)
        {
            UTCTIME = "08:30 PM";
        }
        else if(timeValue == 2330)
        {
            UTCTIME = "11:30 PM";
        }
        StringBuilder TimeInfo= new StringBuilder();
        // Expects the record's date as day, month and four-digit year separated by slashes.
        SimpleDateFormat inFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            // On a parse failure date stays null and the format call below is skipped.
            date = inFormat.parse(mModel.getDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outFormat = new SimpleDateFormat("EEEE");
        if (date != null) outFormat.format(date);
        // The date is shown exactly as received, followed by the time label on its own line.
        TimeInfo.append(mModel.getDate()+"\n"+UTCTIME);

        StringBuilder WeatherInfo = new StringBuilder();
        //weather info section

        WeatherInfo.append("Temperature : "+mModel.getTemp_c()+"\u2103"+
                "\nHumidity : "+mModel.getHumidPct()+
                "\nDew point : "+mModel.getDewPointC());

        // Rain and snow are parsed only to test for zero; the text itself uses the original
        // strings, so "0.2" adds "Rain in Inches : 0.2".
        double rainInches = Double.parseDouble(mModel.getRainIn());
        double snowInches = Double.parseDouble(mModel.getSnowIn());
        // The test compares the parsed double, so "0", "0.0" and "0.00" all omit the line.
        if(rainInches!=0)
                WeatherInfo.append("\nRain in Inches : "+mModel.getRainIn());
        if(snowInches!=0)
                WeatherInfo.append("\nSnow in Inches : "+mModel.getSnowIn());

        viewHolder.weatherWXInfo.setText(mModel.getWx_desc());
        viewHolder.mTimeInfo.setText(TimeInfo.toString());
        viewHolder.mWeatherInfo.setText(WeatherInfo.toString());
        viewHolder.mWindInfo.setText(WindInfo.toString());
        // The picture is chosen afresh on every bind, so a recycled row does not keep the previous
        // record's image.
        viewHolder.imageView.setImageDrawable(getWeatherImage(mModel));

        return convertView;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows reuse the list row layout and binding.
        return getView(position, convertView, parent);
    }

    /**
     * Starts from the no-weather picture and returns it unchanged when no phrase matches. Phrases
     * are tested in order with equalsIgnoreCase, so the first exact match wins and case is
     * ignored: "LIGHT SLEET" matches the last branch, while "Light sleet showers" matches only its
     * own phrase. A null description throws NullPointerException on the first test.
     */
    public Drawable getWeatherImage(WeatherTimeFrameModel mModel)
    {
        //setdata when noWeather found from API
        Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_no_weather_report);
        // Day runs from 530 through 1730 inclusive: "Clear skies" at 1430 gives
        // weezle_clear_skies_day, while at 2330 or 230 it gives weezle_clear_skies_night. Both 530
        // and 1730 count as day.
        int timeValue = Integer.parseInt(mModel.getTime());

        if(mModel.getWx_desc().equalsIgnoreCase("Clear skies"))
        {
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_clear_skies_day);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_clear_skies_night);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Partly cloudy skies"))
        {
            // Uses the same day window; outside it, the night variant of the partly cloudy picture
            // is used.
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_partly_cloudy_skies);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_partly_cloudy_skies_night);
        }

        else if(mModel.getWx_desc().equalsIgnoreCase("Cloudy skies"))
        {
            // Phrases with a single picture ignore the time entirely.
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_cloudy_skies);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy rain possible"))
        {
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Overcast skies"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_overcast);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light drizzle"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_drizzle);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy light rain"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_rain);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light rain shower"))
        {
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower_night);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Moderate rain at times"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_rain_at_times);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy sleet possible"))
        {
            // Uses the same day and night pair as "Light rain shower" above.
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain_shower_night);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Sunny skies"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_sunny_skies);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light snow"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_snow);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Blowing snow"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_blowing_snow);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Mist"))
        {
            // At night, mist is shown with weezle_night_fog instead of weezle_mist.
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_mist);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_night_fog);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Freezing fog"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_freezing_fog);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Moderate or heavy rain shower"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_or_heavy_rain_shower);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light sleet showers"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_showers);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Fog"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_fog);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light rain"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_rain);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Moderate rain"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_rain);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Moderate or heavy snow showers"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_moderate_or_heavy_snow_showers);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Heavy snow"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_heavy_snow);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy heavy snow"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_heavy_snow);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Moderate or heavy sleet"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle__moderate_or_heavy_sleet);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Light snow showers"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_snow_showers);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy moderate snow"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_moderate_snow);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy light snow with thunder"))
        {
            mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_snow_with_thunder);
        }
        else if(mModel.getWx_desc().equalsIgnoreCase("Patchy light drizzle"))
        {
            // The night branch shares weezle_light_sleet_n with the "light sleet" case below.
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_patchy_light_drizzle);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_n);

        }
        else if(mModel.getWx_desc().equalsIgnoreCase("light sleet"))
        {
            if(timeValue<=1730 && timeValue>=530)
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_d);
            else
                mDrawable = mContext.getResources().getDrawable(R.drawable.weezle_light_sleet_n);
        }

        // getView sets this drawable straight onto the row's condition ImageView.
        return mDrawable;
    }


    /**
     * Caches one row's views: the condition picture and compass icon, the four text fields, and
     * the parent layout that receives the shared animation.
     */
    public class ViewHolder {
        ImageView imageView,imageViewWindIcon;
        TextView mWindInfo, mTimeInfo,mWeatherInfo,weatherWXInfo;
        LinearLayout mParentLayout;

    }
}
