/*
 * Stand-in for a device: the README's start command (mvn -B -Pstart test) runs this under
 * Robolectric. It starts the stand-in servers of stubs/server, launches the launcher activity as a
 * first run would, then goes on as a user would: registers, reads the mixed news, picks a channel,
 * asks for a forecast and sends feedback (with the tests' helpers, src/test). It prints what each screen shows and saves a PNG of each
 * under target/start/.
 */

import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.find;
import static telmebex.sigmanews.TestSupport.waitFor;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import javax.mail.internet.MimeMessage;

import stubs.server.StubServers;
import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Activity.RegUserActivity;
import telmebex.sigmanews.Activity.SearchedLocationWeatherForecast;
import telmebex.sigmanews.Activity.SelectEnglishNewsActivity;
import telmebex.sigmanews.Activity.SendFeedbackActivity;
import telmebex.sigmanews.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private int mShot = 0;

    @Test
    public void start() throws Exception {
        StubServers.start();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlike on a device, no activity starts by itself here: next() takes the intent the
        // previous screen started, and this code builds the activity from it, so a screen runs
        // only once this method builds it.
        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class, next(launcher)).setup().get();
        show(reg, "register");
        ((EditText) reg.findViewById(R.id.UserNameEditText)).setText("Asha");
        ((EditText) reg.findViewById(R.id.UserEmailEditText)).setText("asha@example.com");
        reg.findViewById(R.id.SubmitButton).performClick();

        MainActivity mixed = Robolectric.buildActivity(MainActivity.class, next(reg)).setup().get();
        waitForList(mixed);
        show(mixed, "mixed-news");

        shadowOf(mixed).clickMenuItem(R.id.menu_english);
        SelectEnglishNewsActivity english = Robolectric.buildActivity(SelectEnglishNewsActivity.class, next(mixed)).setup().get();
        show(english, "english-channels");
        english.findViewById(R.id.reutersNews).performClick();
        MainActivity channel = Robolectric.buildActivity(MainActivity.class, next(english)).setup().get();
        waitForList(channel);
        show(channel, "channel-news");

        shadowOf(channel).clickMenuItem(R.id.menu_weather);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        find(ask.getWindow().getDecorView(), EditText.class).setText("Pune");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(channel).peekNextStartedActivity() != null);
        SearchedLocationWeatherForecast weather = Robolectric.buildActivity(SearchedLocationWeatherForecast.class, next(channel)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        show(weather, "weather");

        shadowOf(channel).clickMenuItem(R.id.menu_feedback);
        SendFeedbackActivity feedback = Robolectric.buildActivity(SendFeedbackActivity.class, next(channel)).setup().get();
        ((EditText) feedback.findViewById(R.id.mUserMailId)).setText("asha@example.com");
        ((EditText) feedback.findViewById(R.id.mUserMailSubject)).setText("Hello");
        ((EditText) feedback.findViewById(R.id.mUserMailDecp)).setText("Nice app");
        show(feedback, "feedback");
        feedback.findViewById(R.id.Submit).performClick();
        StubServers.mail().waitForIncomingEmail(20000, 1);
        MimeMessage mail = StubServers.mail().getReceivedMessages()[0];
        System.out.println("== mail received by the local SMTP server: " + mail.getSubject() + " to " + mail.getAllRecipients()[0]);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void waitForList(Activity activity) {
        waitFor(() -> {
            ListView list = find(activity.getWindow().getDecorView(), ListView.class);
            return list != null && list.getAdapter() != null;
        });
    }

    /** Lays the screen out at 480x800, prints its texts and saves it as a PNG. */
    private void show(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")");
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start/" + (++mShot) + "-" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText().toString().replace('\n', ' '));
        } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
            System.out.println("   [" + ((EditText) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
