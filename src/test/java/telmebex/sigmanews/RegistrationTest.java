/*
 * Drives the registration flow: a first MainActivity launch with no stored user finishes and
 * starts RegUserActivity, and submitting a valid form stores the user and starts MainActivity in
 * mixed mode. Invalid input must show the matching field error and store nothing. Both tests
 * depend on starting with no user in the shared preferences.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static telmebex.sigmanews.TestSupport.context;
import static telmebex.sigmanews.TestSupport.startedFrom;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Activity.RegUserActivity;
import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Models.UserCheckModel;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void firstRunRegistersAndOpensMixedNews() {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no stored user, MainActivity is expected to finish itself at once.
        assertTrue(launcher.isFinishing());
        Intent toRegistration = startedFrom(launcher);
        assertEquals(RegUserActivity.class.getName(), toRegistration.getComponent().getClassName());

        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class, toRegistration).setup().get();
        ((EditText) reg.findViewById(R.id.UserNameEditText)).setText("Asha");
        ((EditText) reg.findViewById(R.id.UserEmailEditText)).setText("asha@example.com");
        ((RadioButton) reg.findViewById(R.id.radioHindi)).setChecked(true);
        // Submitting stores the form; the Hindi radio button is expected to become the "hi"
        // language code.
        reg.findViewById(R.id.SubmitButton).performClick();

        UserCheckModel user = SharedPrefrences.getUserCheckedPrefrence(context());
        assertEquals("Asha", user.getUserName());
        assertEquals("asha@example.com", user.getUserMail());
        assertEquals("hi", user.getSelectedLanguage());
        Intent main = startedFrom(reg);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The -1 default tells a missing MIX extra apart from 0, the mixed-news value.
        assertEquals(0, main.getIntExtra("MIX", -1));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void emptyNameThenBadEmailShowTheFieldErrors() {
        RegUserActivity reg = Robolectric.buildActivity(RegUserActivity.class).setup().get();
        TextInputLayout name = reg.findViewById(R.id.input_layout_name);
        TextInputLayout email = reg.findViewById(R.id.input_layout_email);
        ((EditText) reg.findViewById(R.id.UserEmailEditText)).setText("asha@example.com");
        ((EditText) reg.findViewById(R.id.UserNameEditText)).setText("   ");
        // A name of spaces only is expected to be rejected even though the field is not empty.
        reg.findViewById(R.id.SubmitButton).performClick();
        assertEquals(reg.getString(R.string.err_msg_name), String.valueOf(name.getError()));

        ((EditText) reg.findViewById(R.id.UserNameEditText)).setText("Asha");
        ((EditText) reg.findViewById(R.id.UserEmailEditText)).setText("asha@example");
        reg.findViewById(R.id.SubmitButton).performClick();
        // Once the name is valid its error must clear, and the email with no top-level part is
        // rejected next.
        assertNull(name.getError());
        assertEquals(reg.getString(R.string.err_msg_email), String.valueOf(email.getError()));

        // Neither failed submit may save a user or start an activity.
        assertNull(SharedPrefrences.getUserCheckedPrefrence(context()));
        assertNull(startedFrom(reg));
    }
}
