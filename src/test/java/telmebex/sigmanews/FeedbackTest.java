/*
 * Robolectric tests of the feedback form: field checks on submit, sending through a stub SMTP
 * server, and the error path when the mail server can't be reached. The first test reaches the
 * form through MainActivity's menu; the second builds it directly. The second test points the mail
 * port at a port where nothing listens, through a system property, and restores the old value
 * afterwards so that later sends reach the stub again.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.register;
import static telmebex.sigmanews.TestSupport.waitFor;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.icegreen.greenmail.util.GreenMailUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

import javax.mail.internet.MimeMessage;

import stubs.server.StubServers;
import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Activity.SendFeedbackActivity;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static void type(SendFeedbackActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void feedbackIsCheckedThenMailed() throws Exception {
        register("en", null);
        // Emptying the stub's mailboxes first lets the zero count below mean that nothing was sent
        // by this test.
        StubServers.mail().purgeEmailFromAllMailboxes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_feedback);
        SendFeedbackActivity form = Robolectric.buildActivity(SendFeedbackActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        type(form, R.id.mUserMailId, "reader@example.com");
        // With only the address filled in, submitting must flag the empty description.
        form.findViewById(R.id.Submit).performClick();
        assertEquals(form.getString(R.string.Field_cannot_be_empty),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.mUserMailDecp_IL)).getError()));
        type(form, R.id.mUserMailDecp, "Love the Hindi feeds");
        // An address with no domain must show the e-mail error, and neither failed submit may send
        // anything.
        type(form, R.id.mUserMailId, "reader@");
        form.findViewById(R.id.Submit).performClick();
        assertEquals(form.getString(R.string.err_msg_email),
                String.valueOf(((TextInputLayout) form.findViewById(R.id.mUserMailId_IL)).getError()));
        assertEquals(0, StubServers.mail().getReceivedMessages().length);

        type(form, R.id.mUserMailId, "reader@example.com");
        type(form, R.id.mUserMailSubject, "Great app");
        form.findViewById(R.id.Submit).performClick();
        // Sending happens in the background, so the test waits up to 20 seconds for one message.
        assertTrue(StubServers.mail().waitForIncomingEmail(20000, 1));
        MimeMessage mail = StubServers.mail().getReceivedMessages()[0];
        assertEquals("Great app", mail.getSubject());
        assertEquals("feedback@support.example", mail.getAllRecipients()[0].toString());
        // The body must be the address line, a blank line and then the description; carriage
        // returns are stripped because mail lines end in CRLF.
        assertEquals("User E-mail : reader@example.com\n\nLove the Hindi feeds", GreenMailUtil.getBody(mail).replace("\r", ""));
        // The form must close only after the send has succeeded.
        waitFor(form::isFinishing);
    }

    @Test
    public void aFailedMailKeepsTheFormOpen() throws Exception {
        register("en", null);
        SendFeedbackActivity form = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
        type(form, R.id.mUserMailId, "reader@example.com");
        type(form, R.id.mUserMailDecp, "Love the Hindi feeds");
        String port = System.getProperty("backgroundmail.smtp.port");
        int closed;
        // Opening and then closing a socket on port 0 gives a port that was just free, so nothing
        // is listening there when the form connects.
        try (ServerSocket free = new ServerSocket(0)) {
            closed = free.getLocalPort();
        }
        System.setProperty("backgroundmail.smtp.port", Integer.toString(closed));
        try {
            form.findViewById(R.id.Submit).performClick();
            waitFor(() -> form.getString(R.string.Mail_sending_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally, so that a failed wait can't leave other tests sending to the
            // closed port.
            System.setProperty("backgroundmail.smtp.port", port);
        }
        // Advancing the main looper by six seconds gives any delayed close time to run; the form
        // must still be open with the error toast as the latest one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(form.isFinishing());
        assertEquals(form.getString(R.string.Mail_sending_error), ShadowToast.getTextOfLatestToast());
    }
}
