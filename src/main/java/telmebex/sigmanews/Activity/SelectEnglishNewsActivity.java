/*
 * Lets the user pick an English news channel from a grid of logo images, then reopens MainActivity
 * to show that channel. On creation it reads the saved UserCheckModel, applies its language to the
 * app resources and sets up the toolbar. Ads and channel listeners are wired only when an internet
 * connection is found. Each tap stores the channel name in the model, saves it, starts
 * MainActivity with "MIX" set to 1, and finishes the activity held in
 * MainActivity.mSlectChoiceAct. Leaving through the back key or the toolbar takes two presses: the
 * first only tries to show an interstitial, and the second closes the chooser screens and starts
 * MainActivity with "MIX" 0.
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

public class SelectEnglishNewsActivity extends AppCompatActivity {
    /**
     * This static holds the current instance so other screens can finish it directly; it is
     * assigned in onCreate and cleared in onDestroy.
     */
    public static Activity mSlectChoiceAct;
    private ImageView Reuters;
    private ImageView mOneIndia;
    private ImageView mTimeOfIndia;
    private ImageView mNewIndianExpress;
    private ImageView businessToday;
    private ImageView mIndiaToday;
    private ImageView mHindustanTimes;
    private ImageView mGoogleNews;
    private ImageView mNews18;
    private ImageView mCnn;
    private ImageView mZeeNews;
    private ImageView IndiaSamvad;
    private Context mContext;
    private boolean isInternetConnected = false;
    private AdView mAdView1;
    private InterstitialAd mInterstitialAd;
    private UserCheckModel mUserModel;
    /**
     * False until the first back or toolbar press. That press sets it and tries to show an
     * interstitial; a later press actually navigates back.
     */
    private Boolean isShown = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_english_news_layout);
        mContext = this;
        mSlectChoiceAct = this;
        // mContext must be set first, because the saved model is read through it.
        mUserModel = SharedPrefrences.getUserCheckedPrefrence(mContext);
        Locale myLocale = new Locale(mUserModel.getSelectedLanguage());
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        // The locale is applied after setContentView, so it affects strings looked up from here
        // on, such as the toolbar title and the channel names stored by the listeners, but not the
        // layout already inflated.
        res.updateConfiguration(conf, dm);


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.english_news_channel));

        toolbar.setTitleTextColor(getResources().getColor(R.color.TooloBarHeadingColor));

        Drawable upArrow = getResources().getDrawable(R.drawable.back_icon);
        upArrow.setColorFilter(getResources().getColor(R.color.TooloBarHeadingColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With isShown true this goes straight to backButtonPressed, which checks the flag
                // again and navigates. Otherwise the first tap only sets the flag and shows an ad
                // if one is loaded, staying on this screen.
                if (isShown) {
                    backButtonPressed();
                } else {
                    isShown = true;
                    showInterstitial();
                }
            }
        });


        // Without a connection inItView is skipped, so the ads and the channel listeners are never
        // set up. mInterstitialAd and mAdView1 stay null, which the null checks in
        // showInterstitial and the lifecycle methods rely on.
        isInternetConnected = AppUtils.isConnectingToInternet(mContext);
        if (isInternetConnected) {
            inItView();
        } else {
            Toast.makeText(mContext, "Connect to internet first", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void onPause() {
        // Pause the AdView.
        if (mAdView1 != null) {
            // The banner is paused before the superclass pause and resumed after the superclass
            // resume. It may still be null when there was no connection at creation.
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
            // The banner is destroyed before the superclass teardown, and only if it was created.
            mAdView1.destroy();
        }
        if (mSlectChoiceAct == this) {
            mSlectChoiceAct = null;
        }
        super.onDestroy();

    }


    /**
     * Runs only when connected. It starts loading the interstitial first, so it may be ready by
     * the user's first back press, then loads and shows the banner, then attaches one click
     * listener to each channel image.
     */
    public void inItView() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequestBann = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mInterstitialAd.loadAd(adRequestBann);
        mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mAdView1.loadAd(adRequest);
        mAdView1.setVisibility(View.VISIBLE);

        Reuters = (ImageView) findViewById(R.id.reutersNews);
        Reuters.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The name comes from a string resource under the locale applied in onCreate, so
                // the stored value depends on the selected language.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.REUTERS));
                // The model is saved before MainActivity starts so that the new instance can read
                // the chosen channel from preferences.
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);


                Intent theIntent = new Intent(mContext, MainActivity.class);
                // "MIX" 1 marks a launch after a channel was picked; backButtonPressed sends 0
                // instead.
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                // Finishes the MainActivity instance saved in its static field, which replaces it
                // with the one just started; this chooser itself stays open. The field is null when
                // this screen was restored without a main screen, and then nothing is finished.
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();

            }
        });

        IndiaSamvad = (ImageView) findViewById(R.id.indiaSamvaadEngExpress);
        IndiaSamvad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same save-and-relaunch steps as the first channel, storing the INDIASAMVADENG
                // string.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.INDIASAMVADENG));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);

                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });


        businessToday = (ImageView) findViewById(R.id.BusinessTodAY);
        businessToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps, storing the BUSINESSTODAY string; every channel listener follows
                // this pattern and differs only in the resource id stored.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.BUSINESSTODAY));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);

                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mTimeOfIndia = (ImageView) findViewById(R.id.timesofindia);
        mTimeOfIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TIMEOFINDIA string is stored and then saved before the relaunch.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.TIMEOFINDIA));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);

                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mHindustanTimes = (ImageView) findViewById(R.id.hindustantimes);
        mHindustanTimes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The HINDUSTANTIMES string is stored, followed by the same save, relaunch and
                // finish.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.HINDUSTANTIMES));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mGoogleNews = (ImageView) findViewById(R.id.googleNews);
        mGoogleNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The GOOGLE string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.GOOGLE));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
        mOneIndia = (ImageView) findViewById(R.id.oneIndiaNews);
        mOneIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ONEINDIA string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.ONEINDIA));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
        mZeeNews = (ImageView) findViewById(R.id.ZeeNews);
        mZeeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ZEENEWS string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.ZEENEWS));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
        mIndiaToday = (ImageView) findViewById(R.id.indiaTodAY);
        mIndiaToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The INDIATODAY string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.INDIATODAY));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);

                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });

        mNews18 = (ImageView) findViewById(R.id.News18News);
        mNews18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NEWS18 string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.NEWS18));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });
        mCnn = (ImageView) findViewById(R.id.cnnNews);
        mCnn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The CNN string is stored for this image.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.CNN));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });


        mNewIndianExpress = (ImageView) findViewById(R.id.newIndainExpress);
        mNewIndianExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The NEWINDIANEXPRESS string is stored for this image, the last channel wired
                // here.
                mUserModel.setNewsChannelName(mContext.getResources().getString(R.string.NEWINDIANEXPRESS));
                SharedPrefrences.saveUserCheckedPrefrence(mUserModel, mContext);
                Intent theIntent = new Intent(mContext, MainActivity.class);
                theIntent.putExtra("MIX", 1);
                startActivity(theIntent);
                if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            }
        });


    }



    /**
     * Shows the interstitial only if one was created and has finished loading. Otherwise it does
     * nothing, so the press that called it leaves the user on this screen. Exceptions from show
     * are swallowed.
     */
    private void showInterstitial() {
        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onBackPressed() {
        // The hardware back key goes through the same two-press gate as the toolbar arrow.
        backButtonPressed();
    }


    /**
     * On the second press, when isShown is true, it finishes the MainActivity instance and the
     * Hindi chooser, starts a fresh MainActivity with "MIX" 0, and finishes itself. For example,
     * the first press sets isShown and tries the ad, and the second press navigates back.
     */
    private void backButtonPressed() {
        if (isShown) {
            if (MainActivity.mSlectChoiceAct != null) MainActivity.mSlectChoiceAct.finish();
            try {
                // Wrapped in try so that an empty static field on SelectHindiNewsActivity, or a
                // failed finish, does not stop the navigation below.
                SelectHindiNewsActivity.mSlectChoiceAct.finish();
            } catch (Exception e) {

            }
            Intent theIntent = new Intent(mContext, MainActivity.class);
            theIntent.putExtra("MIX", 0);
            startActivity(theIntent);

            finish();
        } else {
            // The first press never navigates, even when no ad is loaded.
            isShown = true;
            showInterstitial();
        }
    }
}
