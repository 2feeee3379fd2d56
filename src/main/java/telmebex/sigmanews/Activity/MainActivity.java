/*
 * The launcher. A first run, with no saved user, goes to RegUserActivity. Otherwise it applies the
 * saved language and shows one tab per feed: the mixed feeds when "MIX" is 0 or absent, the saved
 * channel's feeds when it is 1. Its menu leads to the English and Hindi channel screens, the saved
 * news, the weather forecast and the feedback form.
 */
package telmebex.sigmanews.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import com.amnix.adblockwebview.ui.AdBlocksWebViewActivity;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import telmebex.sigmanews.AppConstants.NewsChannelNewsType;
import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Fragments.SelectedStateNewsFragment;
import telmebex.sigmanews.Loader.CustomAsyncTask;
import telmebex.sigmanews.Loader.TaskListener;
import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.NewsItemsModel;
import telmebex.sigmanews.Models.UserCheckModel;
import telmebex.sigmanews.Models.WeatherDayModel;
import telmebex.sigmanews.R;

/**
 * The saved user is read once in onCreate, and the tab list and flag chosen there are kept in
 * fields that the inner pager adapter reads later, whenever it builds a page.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The current instance; the channel screens finish it before they open a new one.
     */
    public static Activity mSlectChoiceAct;
    private Context mContext;
    private UserCheckModel mUserModel;
    /**
     * 0 means mixed feeds and 1 means one channel's feeds; it is forced back to 0 when the channel
     * lookup fails, and every tab's fragment receives it.
     */
    private int intentFlag;
    /**
     * The tabs in order, so index i gives the i-th page, its title and its fragment data; it is
     * never null once onCreate has passed the fallback step.
     */
    private ArrayList<NewsChannelsModel> mNewsChannelList;
    /**
     * Hands the forecast days from the background step of loadWeather to its main-thread step.
     */
    private ArrayList<WeatherDayModel> mWeatherDayModelList;

    /**
     * The order of steps matters here: the user check comes first, the locale is set before
     * setContentView, and the tab list is settled before the adapter is set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mSlectChoiceAct = this;
        mUserModel = SharedPrefrences.getUserCheckedPrefrence(mContext);
        // A missing user sends the screen to registration, and nothing else is set up.
        if (mUserModel == null) {
            startActivity(new Intent(mContext, RegUserActivity.class));
            finish();
            // Returning here stops onCreate before setContentView, so no step below runs without a
            // user.
            return;
        }
        // Applied before setContentView, so the screen comes in the saved language.
        Locale myLocale = new Locale(mUserModel.getSelectedLanguage());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Writing the locale into the shared Resources configuration makes later getString calls,
        // the toolbar title among them, resolve in that language; for example, a saved language of
        // "hi" makes the Hindi resource strings show.
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.main_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.app_name));
        toolbar.setTitleTextColor(getResources().getColor(R.color.TooloBarHeadingColor));

        // When the extra is absent the default of 0 shows the mixed feeds, and any value other
        // than 1 ends the same way, because only 1 runs the channel lookup and the null check
        // below then falls back.
        intentFlag = getIntent().getIntExtra("MIX", 0);
        if (intentFlag == 1) {
            mNewsChannelList = NewsChannelNewsType.getInstance().getNewsList(mContext, mUserModel.getNewsChannelName());
        }
        // getNewsList gives null for a channel it does not know; the mixed news are shown then.
        if (mNewsChannelList == null) {
            // The flag is reset so that the fragments are told MIX 0 and treat their feed strings
            // as mixed.
            intentFlag = 0;
            mNewsChannelList = NewsChannelNewsType.getInstance().getNewsList(mContext, "MIX");
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter reads mNewsChannelList and intentFlag only when it builds pages, so both
        // must be final before it is set.
        viewPager.setAdapter(new NewsPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Builds each tab's fragment on demand; a state pager adapter may drop off-screen fragments
     * and build them again later from the same list.
     */
    class NewsPagerAdapter extends FragmentStatePagerAdapter {
        public NewsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a fresh fragment, and everything it knows comes from the arguments
            // bundle, which survives recreation.
            SelectedStateNewsFragment fragobj = new SelectedStateNewsFragment();
            Bundle bundle = new Bundle();
            // The key "DATA" carries the tab's channel model and "MIX" carries the flag;
            // NewsRulesTest hosts the fragment with the same two keys.
            bundle.putSerializable("DATA", mNewsChannelList.get(position));
            bundle.putInt("MIX", intentFlag);
            fragobj.setArguments(bundle);
            return fragobj;
        }

        @Override
        public int getCount() {
            // There is one tab per list entry; for example, the Hindi channel chosen in
            // ChannelChoiceTest gives 9.
            return mNewsChannelList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab label is the entry's news type, not its channel name.
            return mNewsChannelList.get(position).getNewsType();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true, and any other item falls through to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_english:
                // The channel screens finish this instance through mSlectChoiceAct and reopen
                // MainActivity with MIX 1, as ChannelChoiceTest checks.
                startActivity(new Intent(mContext, SelectEnglishNewsActivity.class));
                return true;
            case R.id.menu_hindi:
                startActivity(new Intent(mContext, SelectHindiNewsActivity.class));
                return true;
            case R.id.menu_saved:
                showSavedNews();
                return true;
            case R.id.menu_weather:
                askWeatherLocation();
                return true;
            case R.id.menu_feedback:
                startActivity(new Intent(mContext, SendFeedbackActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Lists the saved news by title: a tap opens the article, a long press deletes it.
     */
    public void showSavedNews() {
        // The list is read from storage on every call, so a list shortened by a delete is what the
        // reopened dialog shows.
        final ArrayList<NewsItemsModel> mSavedNews = SharedPrefrences.getUserSavedNews(mContext);
        // A null list (never saved, or cleared) and an empty list both end with a toast and no
        // dialog.
        if (mSavedNews == null || mSavedNews.isEmpty()) {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_saved_news), Toast.LENGTH_SHORT).show();
            return;
        }
        // Titles are copied in list order, so a dialog position is also an index into mSavedNews
        // and into the stored list.
        String[] mTitles = new String[mSavedNews.size()];
        for (int i = 0; i < mTitles.length; i++) {
            mTitles[i] = mSavedNews.get(i).getTitle();
        }
        final AlertDialog mDialog = new AlertDialog.Builder(mContext)
                .setTitle(R.string.saved_news)
                .setItems(mTitles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's index; for example, the second title opens the
                        // link of mSavedNews.get(1) in the ad-blocking web view.
                        AdBlocksWebViewActivity.startWebView(MainActivity.this, mSavedNews.get(which).getLink(), getResources().getColor(R.color.Skyblue));
                    }
                })
                .create();
        // Registered on the dialog's list before show(); returning true consumes the long press,
        // so a tap is not delivered for it as well.
        mDialog.getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the same index as in the stored list; NewsRulesTest shows that
                // DeleteNews(1) on first, second and third leaves first and third.
                NewsChannelNewsType.getInstance().DeleteNews(position, mContext);
                mDialog.dismiss();
                // The dialog is dismissed and rebuilt from storage, so the rows and their
                // positions match the shortened store; once the last item is gone, the new call
                // shows the empty-list toast instead.
                showSavedNews();
                return true;
            }
        });
        mDialog.show();
    }

    public void askWeatherLocation() {
        final EditText mLocationEditText = new EditText(mContext);
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.weather_location)
                .setView(mLocationEditText)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is trimmed, so surrounding spaces never reach the URL; an empty
                        // entry is still sent.
                        loadWeather(mLocationEditText.getText().toString().trim());
                    }
                })
                .show();
    }

    /**
     * Fetches the location's 7-day forecast in the background and opens it, or says that none
     * came back.
     */
    public void loadWeather(final String mLocation) {
        // Cleared first, so that updateUI sees null when this fetch fails instead of the previous
        // forecast.
        mWeatherDayModelList = null;
        // CustomAsyncTask runs execute on a worker thread and then updateUI on the main thread, so
        // the field is the only hand-off between them.
        TaskListener mTaskListener = new TaskListener() {
            @Override
            public void execute() {
                try {
                    // The encoded location fills the placeholder in the weather_url string
                    // resource; URL-encoding keeps spaces and non-ASCII place names valid in the
                    // query.
                    String mUrl = mContext.getResources().getString(R.string.weather_url, URLEncoder.encode(mLocation, "UTF-8"));
                    HttpResponse response = new DefaultHttpClient().execute(new HttpGet(mUrl));
                    // The body must be a JSON array with one object per day; anything else throws
                    // and ends in the catch below.
                    JSONArray mDays = new JSONArray(EntityUtils.toString(response.getEntity(), "UTF-8"));
                    ArrayList<WeatherDayModel> mDayList = new ArrayList<>();
                    for (int i = 0; i < mDays.length(); i++) {
                        WeatherDayModel mDay = WeatherDayModel.create(mDays.getJSONObject(i).toString());
                        // The typed location is stored on every day.
                        mDay.setAddress(mLocation);
                        mDayList.add(mDay);
                    }
                    // Assigned only after every day has parsed, so a failure part-way leaves the
                    // field null rather than a partial list.
                    mWeatherDayModelList = mDayList;
                } catch (Exception e) {
                    // Network, encoding and parse errors are only printed, and updateUI then finds
                    // null and shows the toast.
                    System.out.println(e);
                }
            }

            @Override
            public void updateUI() {
                // The forecast screen drops the seventh day, so it needs all seven.
                if (mWeatherDayModelList == null || mWeatherDayModelList.size() < 7) {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.weather_no_data), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent theIntent = new Intent(mContext, SearchedLocationWeatherForecast.class);
                // An ArrayList goes in as a Serializable extra, so the day model and its time
                // frames must stay Serializable.
                theIntent.putExtra("DATA", mWeatherDayModelList);
                startActivity(theIntent);
            }
        };
        // No progress bar is given, so nothing shows while the forecast loads; a new task is built
        // on each call because an AsyncTask runs only once.
        new CustomAsyncTask(mTaskListener, mContext).execute();
    }
}
