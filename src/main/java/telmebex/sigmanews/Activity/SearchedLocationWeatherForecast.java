/*
 * Shows a swipeable day-by-day weather report for a location. It takes a serialized list of
 * WeatherDayModel entries from the launching intent under "DATA", drops the entry at index 6, and
 * gives each remaining entry its own WeatherReportFragment page through a ViewPager adapter. The
 * adapter reads the trimmed list on every getCount and getItem call, so the list must be ready
 * before the adapter is attached. A banner and an interstitial ad are loaded during view setup.
 * Both the toolbar arrow and the back key go through showInterstitial, which finishes the screen
 * only when no interstitial is ready.
 */
package telmebex.sigmanews.Activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import telmebex.sigmanews.Fragments.WeatherReportFragment;
import telmebex.sigmanews.Models.WeatherDayModel;
import telmebex.sigmanews.Models.WeatherTimeFrameModel;
import telmebex.sigmanews.R;

public class SearchedLocationWeatherForecast extends AppCompatActivity {
    private Intent theIntent;
    private ArrayList<WeatherTimeFrameModel> mWeatherTimeFrameModelList;
    private TextView mInformationTextView;
    private ArrayList<WeatherDayModel> mWeatherDayModelList;
    private ArrayList<WeatherDayModel> mReceivedWeatherDayModelList;
    private ArrayList<WeatherDayModel> mWeatherDayModelListLastItemRemoved;
    private WeatherTimeFrameModel mWeatherTimeFrameModel;
    private WeatherDayModel mWeatherDayModel;
    private AdView mAdView1;
    private Context mContext;
    private InterstitialAd mInterstitialAd;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_report_viewpager_layout);
        // mContext must be assigned before inItView runs, because inItView reads the toolbar title
        // string through it.
        mContext = this;
        inItView();
        theIntent = getIntent();
        mReceivedWeatherDayModelList = (ArrayList<WeatherDayModel>) theIntent.getSerializableExtra("DATA");
        // Both fields refer to the same list object, so the removal below also shrinks
        // mReceivedWeatherDayModelList.
        mWeatherDayModelListLastItemRemoved = mReceivedWeatherDayModelList;
        // Removes the seventh element (index 6); with seven days the pager gets six pages, indices
        // 0 to 5. A list with fewer than seven entries makes remove throw here, outside the try
        // block.
        mWeatherDayModelListLastItemRemoved.remove(6);
        // Any exception from building or attaching the adapter is swallowed, which leaves the
        // pager with no adapter.
        try {
            WeatherDayPagerAdapter adapter = new WeatherDayPagerAdapter(getSupportFragmentManager());
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(adapter);
        } catch (Exception e) {
        }
    }

    public void inItView() {
        mInformationTextView = (TextView) findViewById(R.id.inFormationTextView);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        SetUpAds();
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
        // getSupportActionBar() returns the toolbar installed by setSupportActionBar above, so
        // that call must come first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.WeatherNewss));
        toolbar.setTitleTextColor(getResources().getColor(R.color.TooloBarHeadingColor));
        Drawable upArrow = getResources().getDrawable(R.drawable.back_icon);
        // SRC_ATOP keeps the arrow's shape but paints it in the toolbar title colour.
        upArrow.setColorFilter(getResources().getColor(R.color.TooloBarHeadingColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial(0);
            }
        });
    }

    class WeatherDayPagerAdapter extends FragmentStatePagerAdapter {
        public WeatherDayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragobj = new WeatherReportFragment();
            try {
                Bundle bundle = new Bundle();
                // Each page gets the day at its own position; if the lookup fails, the
                // exception is swallowed and the fragment is returned without arguments.
                bundle.putSerializable("DATA", mWeatherDayModelListLastItemRemoved.get(position));
                fragobj.setArguments(bundle);

            } catch (Exception e) {
            }
            return fragobj;
        }


        @Override
        public int getCount() {
            // The page count follows the trimmed list, so it is one less than the number of days
            // received.
            return mWeatherDayModelListLastItemRemoved.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }

        /**
         * The body is empty, so FragmentStatePagerAdapter's own handling of a page leaving the
         * pager does not run.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    @Override
    public void onPause() {
        // Pause the AdView.
        if (mAdView1 != null) {
            // The banner is paused before the superclass pause and resumed after the superclass
            // resume. The null check covers a banner that was never assigned.
            mAdView1.pause();
        }
        super.onPause();


    }

    @Override
    public void onResume() {

        super.onResume();
        if (mAdView1 != null) {
            mAdView1.resume();
        }

    }

    @Override
    public void onDestroy() {
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();

    }

    /**
     * Loads the banner in adView1 and starts loading a full-screen interstitial whose unit id
     * comes from resources. Nothing is shown here; showInterstitial later checks isLoaded before
     * showing it.
     */
    public void SetUpAds() {
        mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mAdView1.loadAd(adRequest);
        mAdView1.bringToFront();


        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequestBann = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mInterstitialAd.loadAd(adRequestBann);
    }

    // back button
    @Override
    public void onBackPressed() {
        showInterstitial(0);
    }


    /**
     * A value of 0 is the exit path: a loaded interstitial is shown without finishing, otherwise
     * the activity finishes at once. Any other value only shows a loaded ad and never finishes.
     */
    private void showInterstitial(int value) {
        if (value == 0) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
        } else {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

}
