/*
 * Collects a user email, subject and description and mails them in the background through the
 * BackgroundMail builder, then closes the screen. Validation runs live through MyTextWatcher on
 * the email and description fields, and again in submitForm when Submit is pressed, marking errors
 * on the TextInputLayouts and moving focus to the bad field. SetUpAds loads a banner and an
 * interstitial at creation, and the back or up action either shows the loaded interstitial or
 * finishes the activity.
 */
package telmebex.sigmanews.Activity;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import telmebex.sigmanews.R;

public class SendFeedbackActivity extends AppCompatActivity {

    private EditText mUserEmail;
    private EditText mMailSubject;
    private EditText mMailDescp;
    private TextInputLayout mUserEmailIL;
    private TextInputLayout mMailSubjectIL;
    private TextInputLayout mMailDescpIL;
    private Button mSubmitButton;
    private Context mContext;
    private ProgressBar mProgressBar;
    private AdView mAdView1;
    private InterstitialAd mInterstitialAd;
    private Boolean isShown = false;
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sent_feedback);
        mContext = this;
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Called after setSupportActionBar and before the form is wired, so the interstitial
        // starts loading as early as possible and may be ready by the time the user presses back.
        SetUpAds();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(mContext.getResources().getString(R.string.nav_feedback));
        toolbar.setTitleTextColor(getResources().getColor(R.color.TooloBarHeadingColor));
        Drawable upArrow = getResources().getDrawable(R.drawable.back_icon);
        upArrow.setColorFilter(getResources().getColor(R.color.TooloBarHeadingColor), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial(0);
            }
        });

        mSubmitButton = (Button) findViewById(R.id.Submit);
        mUserEmail = (EditText) findViewById(R.id.mUserMailId);
        mMailSubject = (EditText) findViewById(R.id.mUserMailSubject);
        mMailDescp = (EditText) findViewById(R.id.mUserMailDecp);
        mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);


        mUserEmailIL = (TextInputLayout) findViewById(R.id.mUserMailId_IL);
        mMailSubjectIL = (TextInputLayout) findViewById(R.id.mUserMailSubject_IL);
        mMailDescpIL = (TextInputLayout) findViewById(R.id.mUserMailDecp_IL);

        // Only email and description get live validation; the subject field is never validated and
        // may be sent empty.
        mUserEmail.addTextChangedListener(new MyTextWatcher(mUserEmail));
        mMailDescp.addTextChangedListener(new MyTextWatcher(mMailDescp));

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitForm()) {
                    // The progress bar stays visible until a mail callback or the delayed task
                    // below hides it.
                    mProgressBar.setVisibility(View.VISIBLE);
                    // Hides the progress bar, shows the success message and closes the form; run
                    // by the success callback, or by the delayed task below.
                    final Runnable mCloseForm = new Runnable() {
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.Mail_sending_sucess),
                                    Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    };
                    BackgroundMail.newBuilder(mContext)
                            .withUsername("noreply@mailer.example")
                            .withPassword("YOUR_MAIL_PASSWORD")
                            .withMailto("feedback@support.example")
                            .withSubject(mMailSubject.getText().toString())
                            .withBody("User E-mail : " +
                                    mUserEmail.getText()
                                            .toString() + "\n\n" + mMailDescp.getText().toString())
                            .withOnSuccessCallback(new BackgroundMail.OnSuccessCallback() {
                                @Override
                                public void onSuccess() {
                                    // On success the pending task below is dropped and the form
                                    // thanks the user and closes now; the fail callback drops it
                                    // too, shows an error toast and leaves the form open.
                                    mHandler.removeCallbacksAndMessages(null);
                                    mCloseForm.run();
                                }
                            })
                            .withOnFailCallback(new BackgroundMail.OnFailCallback() {
                                @Override
                                public void onFail() {
                                    mHandler.removeCallbacksAndMessages(null);
                                    mProgressBar.setVisibility(View.GONE);
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.Mail_sending_error),
                                            Toast.LENGTH_SHORT).show();
                                }
                            })
                            .send();
                    // Runs 5000 ms after sending unless a mail callback came first.
                    mHandler.postDelayed(mCloseForm, 5000);
                }
            }
        });
    }


    /**
     * Validating form
     */
    private boolean submitForm() {
        // The description is checked before the email, so when both are invalid only the
        // description shows an error and gets focus.
        if (!validateName()) {
            return false;
        }

        if (!validateEmail()) {
            return false;
        }

        // This thanks toast appears as soon as validation passes, before the mail is actually
        // sent.
        Toast.makeText(getApplicationContext(), mContext.getResources().getString(R.string.Thnkx), Toast.LENGTH_SHORT).show();
        return true;
    }

    /**
     * Despite its name, this checks the description field; whitespace-only text counts as empty
     * after trim.
     */
    private boolean validateName() {
        if (mMailDescp.getText().toString().trim().isEmpty()) {
            mMailDescpIL.setError(getString(R.string.Field_cannot_be_empty));
            requestFocus(mMailDescp);
            return false;
        } else {
            mMailDescpIL.setErrorEnabled(false);
        }

        return true;
    }

    private boolean validateEmail() {
        String email = mUserEmail.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            mUserEmailIL.setError(getString(R.string.err_msg_email));
            requestFocus(mUserEmail);
            return false;
        } else {
            // Turning error display off also removes the message set by an earlier failed check.
            mUserEmailIL.setErrorEnabled(false);
        }

        return true;
    }

    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only when the field actually accepted focus.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private class MyTextWatcher implements TextWatcher {

        private View view;

        private MyTextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void afterTextChanged(Editable editable) {
            // Dispatches on the watched view's id, so one watcher class serves both fields; any
            // other id is ignored.
            switch (view.getId()) {
                case R.id.mUserMailId:
                    validateEmail();
                    break;
                case R.id.mUserMailDecp:
                    validateName();
                    break;
            }
        }
    }

    public void SetUpAds() {
        mAdView1 = (AdView) findViewById(R.id.adView1);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        mAdView1.loadAd(adRequest);
        // Raises the banner above sibling views that overlap it in the layout.
        mAdView1.bringToFront();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequestBann = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("816DB906A035B22284A36C09E0007CB0")
                .build();
        // Loading is asynchronous; isLoaded stays false until the request completes, which is why
        // showInterstitial checks it.
        mInterstitialAd.loadAd(adRequestBann);

    }


    @Override
    protected void onDestroy() {
        // A closed form drops its pending task, so it neither thanks the user nor closes again.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never leaves immediately when an ad is ready; it shows the ad instead, and the
        // activity stays open after the ad closes.
        showInterstitial(0);
    }

    private void showInterstitial(int value) {
        // The shown code only ever passes 0; any other value only shows a loaded ad and never
        // finishes.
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
