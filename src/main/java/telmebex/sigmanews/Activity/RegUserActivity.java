/*
 * Runs a registration screen that collects a name, an email and a language choice, then saves them
 * and moves on to MainActivity. Both text fields are validated live by a shared watcher class and
 * again on submit, and the submit path only continues when both checks pass. The language listener
 * writes the Language field, which the submit handler then copies into the saved UserCheckModel.
 * Ads are set up during onCreate: the banner follows the activity lifecycle, and the interstitial
 * is held back until the first back press.
 */
package telmebex.sigmanews.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.Locale;

import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Models.UserCheckModel;
import telmebex.sigmanews.R;

public class RegUserActivity extends AppCompatActivity {
    private Button mSubmitButton;
    private EditText mUserEmailEditText, mUserNameEditText;
    private TextInputLayout mInputLayoutEmail, mInputLayoutName;
    private RadioButton mradioHindi, mradioEnglish;
    private Context mContext;
    /**
     * Defaults to "en", so a user who never touches the segmented group is saved with English; the
     * group listener overwrites it with "hi" or "en".
     */
    private String Language = "en";
    private SegmentedGroup mRadioGroup;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView1;
    /**
     * Set on the first back press whether or not the interstitial was ready, so at most one back
     * press is swallowed.
     */
    private Boolean isShown=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reg_layout);
        mContext = this;
        // Must run after setContentView, because LoadAds looks up adView1 in the inflated layout
        // and calls loadAd on it.
        LoadAds();
        mSubmitButton = (Button) findViewById(R.id.SubmitButton);
        mUserEmailEditText = (EditText) findViewById(R.id.UserEmailEditText);
        mUserNameEditText = (EditText) findViewById(R.id.UserNameEditText);
        mInputLayoutEmail = (TextInputLayout) findViewById(R.id.input_layout_email);
        mInputLayoutName = (TextInputLayout) findViewById(R.id.input_layout_name);
        mRadioGroup = (SegmentedGroup) findViewById(R.id.RadioGroup);
        // Each branch changes both the Language field and the app Resources locale. Because of
        // that, the confirmation Toast and any later getString calls resolve in the newly chosen
        // language.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioHindi) {
                    Language = "hi";
                    Locale myLocale = new Locale("hi");
                    Resources res = getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    // The Configuration taken from Resources is changed in place and then pushed
                    // back with updateConfiguration. The Toast string is fetched afterwards, so it
                    // already appears in the selected language.
                    conf.locale = myLocale;
                    res.updateConfiguration(conf, dm);
                    Toast.makeText(getApplicationContext(), mContext.getResources().getString(R.string.languageSelected), Toast.LENGTH_SHORT).show();
                } else if (checkedId == R.id.radioEnglish) {
                    Language = "en";
                    Locale myLocale = new Locale("en");
                    Resources res = getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    conf.locale = myLocale;
                    res.updateConfiguration(conf, dm);
                    Toast.makeText(getApplicationContext(), mContext.getResources().getString(R.string.languageSelected), Toast.LENGTH_SHORT).show();

                }
            }
        });


        // Each watcher keeps the field it was built with, so its callback can tell which validator
        // to run. Errors therefore appear and clear while the user types, not only on submit.
        mUserEmailEditText.addTextChangedListener(new MyTextWatcher(mUserEmailEditText));
        mUserNameEditText.addTextChangedListener(new MyTextWatcher(mUserNameEditText));
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitForm()) {
                    UserCheckModel mModel = new UserCheckModel();
                    mModel.setUserMail(mUserEmailEditText.getText().toString().trim());
                    mModel.setUserName(mUserNameEditText.getText().toString());
                    mModel.setSelectedLanguage(Language);
                    // New users always start with night mode 0 and the update flag set to true.
                    mModel.setIsNightMode(0);
                    mModel.setShowUpdate(true);
                    // The preference is written before MainActivity is started, so it is already
                    // stored when that activity opens.
                    SharedPrefrences.saveUserCheckedPrefrence(mModel, mContext);
                    Intent theIntent=new Intent(mContext, MainActivity.class);
                    theIntent.putExtra("MIX",0);
                    startActivity(theIntent);
                    // Finishing removes this screen from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish();
                }
            }
        });
    }

    private boolean submitForm() {
        // The && short-circuits. With an empty name, validateEmail is never called, so any stale
        // email error stays on screen and focus goes to the name field.
        if (validateName()&&validateEmail()) {
            Toast.makeText(getApplicationContext(), mContext.getResources().getString(R.string.Thnkx), Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    private boolean validateName() {
        // A whitespace-only name such as "   " trims to "" and is rejected.
        if (mUserNameEditText.getText().toString().trim().isEmpty()) {
            mInputLayoutName.setError(getString(R.string.err_msg_name));
            requestFocus(mUserNameEditText);
            return false;
        } else {
            // Disabling the error both hides the message and drops the space the layout reserved
            // for it.
            mInputLayoutName.setErrorEnabled(false);
        }
        return true;
    }

    private boolean validateEmail() {
        String email = mUserEmailEditText.getText().toString().trim();
        // The trimmed text is tested, and the trimmed text is what gets saved on submit.
        if (email.isEmpty() || !isValidEmail(email)) {
            mInputLayoutEmail.setError(getString(R.string.err_msg_email));
            requestFocus(mUserEmailEditText);
            return false;
        } else {
            mInputLayoutEmail.setErrorEnabled(false);
        }
        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually took focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        /**
         * Left empty; only afterTextChanged reacts to edits.
         */
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Switching on the stored view's id lets a single watcher class serve both fields.
            switch (view.getId()) {
                case R.id.UserNameEditText:
                    validateName();
                    break;
                case R.id.UserEmailEditText:
                    validateEmail();
                    break;
            }
        }
    }
    public void LoadAds() {


        // The interstitial is requested up front so it has time to load before the first back
        // press. showInterstitial checks isLoaded before showing it.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Both ad requests register the emulator and one fixed device id as test devices.
        AdRequest adRequestBann = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("81FFB716E35C9509A2D89372105E7B79")
                .build();

        mInterstitialAd.loadAd(adRequestBann);


        mAdView1 = (AdView) findViewById(R.id.adView1);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("81FFB716E35C9509A2D89372105E7B79").build();


        mAdView1.loadAd(adRequest);

    }


    private void showInterstitial() {
        // If the ad has not finished loading, nothing is shown, yet onBackPressed has already set
        // isShown, so that press simply does nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, mirroring
        // the lifecycle order.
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
        // The null check covers teardown in case onCreate stopped before adView1 was assigned.
        if (mAdView1 != null) {
            mAdView1.destroy();
        }
        super.onDestroy();
    }

    // The first back press shows the interstitial; only a later one leaves.
    @Override
    public void onBackPressed() {
        if(isShown)
        {
            super.onBackPressed();
        }else
        {
            isShown=true;
            showInterstitial();
        }
    }
}
