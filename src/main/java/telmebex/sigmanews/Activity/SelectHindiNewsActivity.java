/*
 * Shows a grid of Hindi news source logos and saves the one the user taps as the channel name in
 * the stored UserCheckModel, then reopens MainActivity with a "MIX" extra of 1. onCreate loads the
 * saved model, applies its language as the resource locale and sets up the toolbar, while inItView
 * loads the banner and interstitial ads and wires one click handler per logo. Back and the toolbar
 * up arrow share the isShown flag: the first press tries to show the interstitial, and the second
 * finishes the tracked MainActivity and English selection screens before restarting MainActivity
 * with "MIX" set to 0.
 */
package telmebex.sigmanews.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Locale;

import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Models.UserCheckModel;
import telmebex.sigmanews.R;
import telmebex.sigmanews.Utils.AppUtils;

public class SelectHindiNewsActivity extends AppCompatActivity {


    private ImageView mZeeNews;
    private ImageView mLiveHindustan;
    private ImageView mJagranNews;
    private ImageView mAajTak;
    private ImageView mDainikBhaskar;
    private ImageView mAmarUjala;
    private ImageView mNaiDunia;
    private ImageView mNews18Hindi;
    private ImageView mHariBhoomi;
    private ImageView mDeshBhandhu;
    private ImageView mIndiaSamvaad;
    private ImageView mNavBharat;


    /**
     * Static handle to the current instance, assigned in onCreate and cleared in onDestroy.
     */
    public static Activity mSlectChoiceAct;
    /**
     * Only used to warn the user; the screen is built the same way when offline.
     */
    private boolean isInternetConnected = false;
    private Context mContext;
    private UserCheckModel mUserModel;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    /**
     * False until the first back or up press; it decides whether a press shows the interstitial or
     * actually leaves the screen.
     */
    private Boolean isShown = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_hindi_news_layout);
        mContext = this;
        mSlectChoiceAct = this;
        // The model must be loaded before the locale is built from it and before any logo tap,
        // because every click handler writes into this same instance.
        mUserModel = SharedPrefrences.getUserCheckedPrefrence(mContext);
        Locale myLocale = new Locale(mUserModel.getSelectedLanguage());
        // Called after setContentView so findViewById can resolve the ad and logo views; it runs
        // before the locale update, so the ad unit id string is read with the previous
        // configuration.
        inItView();

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // Strings fetched after this point, such as the toolbar title below and the channel names
        // read inside the click handlers, resolve in the saved language.
        res.updateConfiguration(conf, dm);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.hindi_news_channel));
        toolbar.setTitleTextColor(getResources().getColor(R.color.TooloBarHeadingColor));
        Drawable upArrow = getResources().getDrawable(R.drawable.back_icon);
        // Tints the back arrow with the toolbar text color; SRC_ATOP keeps the arrow's shape and
        // replaces its color.
        upArrow.setColorFilter(getResources().getColor(R.color.TooloBarHeadingColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Two-step exit: the first tap only tries to show the interstitial, and the second
                // tap navigates through backButtonPressed.
                if (isShown) {
                    backButtonPressed();
                } else {
                    isShown = true;
                    showInterstitial();
                }
            }
        });

        // Checked once at creation only; regaining or losing the connection later does not update
        // this value.
        isInternetConnected = AppUtils.isConnectingToInternet(mContext);
        if (!isInternetConnected) {
            Toast.makeText(mContext, "Connect to internet first", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it only
        // runs while the activity is in the foreground.
        if (mAdView1 != null) {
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
        // Releases the banner's resources before the activity itself is torn down.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        if (mSlectChoiceAct == this) {
            mSlectChoiceAct = null;
        }
        super.onDestroy();
    }

    public void inItView() {

        try {
            // Any exception while creating or loading the interstitial is swallowed, leaving the
            // ad missing or unloaded; showInterstitial then finds it not loaded and shows nothing.
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
            AdRequest adRequestBann = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                    .build();
            mInterstitialAd.loadAd(adRequestBann);
        } catch (Exception ex) {

        }
        // Unlike the interstitial, the banner setup has no try block, so a missing adView1 in the
        // layout would crash onCreate.
        mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mAdView1.loadAd(adRequest);
        mAdView1.setVisibility(View.VISIBLE);

        // Hindi newspaper image views

        mZeeNews = (ImageView) findViewById(R.id.ZeeNews);
        mZeeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each logo handler follows the same steps: set the channel name from a string
                // resource, persist the whole model, start a new MainActivity with "MIX" 1, then
                // finish the earlier MainActivity held in its static field; this screen itself
                // stays open.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.ZEENEWSHIND));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                // MainActivity.mSlectChoiceAct is null when this screen was restored without a
                // main screen, and then nothing is finished.
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mLiveHindustan = (ImageView) findViewById(R.id.liveHindustanNews);
        mLiveHindustan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the RAJASTHANPATRIKA string resource as the channel name for this view.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.RAJASTHANPATRIKA));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mNavBharat = (ImageView) findViewById(R.id.NavbharatNews);
        mNavBharat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.NAVBHARATTIMES));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
        mIndiaSamvaad = (ImageView) findViewById(R.id.IndiaSamvaadNews);
        mIndiaSamvaad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.INDIASAMVADHI));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mDeshBhandhu = (ImageView) findViewById(R.id.DeshBhandhuNews);
        mDeshBhandhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.DESHBHANDHU));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mHariBhoomi = (ImageView) findViewById(R.id.HariBhoomiNews);
        mHariBhoomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.HARIBHOOMI));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mJagranNews = (ImageView) findViewById(R.id.JagranNews);
        mJagranNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.JAGRAN));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mAajTak = (ImageView) findViewById(R.id.AjjtakNews);
        mAajTak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.AAJTAK));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mDainikBhaskar = (ImageView) findViewById(R.id.dainikbhaskar);
        mDainikBhaskar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.DAINILBHASKAR));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mAmarUjala = (ImageView) findViewById(R.id.AmarUjalaNews);
        mAmarUjala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.AMARUJALA));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mNaiDunia = (ImageView) findViewById(R.id.NaiDuniaNewsHindi);
        mNaiDunia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.NAIDUNIA));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mNews18Hindi = (ImageView) findViewById(R.id.News18NewsHindi);
        mNews18Hindi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.NEWS18HINDI));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
    }

    private void showInterstitial() {

        try {
            // When the ad is still loading or failed to load, nothing is shown, but the caller has
            // already set isShown, so the next press navigates away.
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception ex) {

        }

    }

    @Override
    public void onBackPressed() {
        // The hardware back button goes through the same two-press logic as the toolbar arrow.
        backButtonPressed();
    }

    private void backButtonPressed() {

        if (isShown) {
            // Closes the previous MainActivity before a fresh one is started, so only one remains
            // on the back stack.
            if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            try {
                // Wrapped in a try block because the English selection screen may never have been
                // opened, so this field can be null; the exception is ignored.
                SelectEnglishNewsActivity.mSlectChoiceAct.finish();
            } catch (Exception ex) {

            }
            Intent theIntent = new Intent(mContext, MainActivity.class);
            // "MIX" 0 is sent when leaving without a choice, while every logo tap sends 1.
            theIntent.putExtra("MIX", 0);
            startActivity(theIntent);
            finish();
        } else {
            isShown = true;
            showInterstitial();
        }
    }
}
