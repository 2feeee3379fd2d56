/*
 * Static helpers that the tests share. context() starts the servers before it hands out the
 * application, and register() stores a user the way the registration screen does, so MainActivity
 * opens on the news tabs. waitFor spins the main looper against a wall-clock limit while
 * background work runs, and newsList and find use it or plain view walking to reach the views a
 * test checks.
 */
package telmebex.sigmanews;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.server.StubServers;
import telmebex.sigmanews.ContentManager.SharedPrefrences;
import telmebex.sigmanews.Fragments.SelectedStateNewsFragment;
import telmebex.sigmanews.Models.NewsChannelsModel;
import telmebex.sigmanews.Models.UserCheckModel;

/** What the tests share: the stand-in servers, a registered user, waiting for background work. */
public final class TestSupport {
    /**
     * Only static helpers; no instances.
     */
    private TestSupport() {
    }

    public static Context context() {
        // Called on every use, so any test that touches the context also has the servers running.
        StubServers.start();
        return RuntimeEnvironment.getApplication();
    }

    /** Saves a registered user as RegUserActivity does, with an optional chosen channel. */
    public static void register(String language, String channel) {
        UserCheckModel user = new UserCheckModel();
        user.setUserName("Asha");
        user.setUserMail("asha@example.com");
        user.setSelectedLanguage(language);
        user.setNewsChannelName(channel);
        // Saved through the same SharedPrefrences call the app reads; the channel may be null, as
        // the mixed-news tests pass.
        SharedPrefrences.saveUserCheckedPrefrence(user, context());
    }

    /** Runs the main looper until the condition holds; background work goes on meanwhile. */
    public static void waitFor(BooleanSupplier condition) {
        // A 30-second wall-clock deadline, because idling the looper does not advance real time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idle runs only main-looper tasks already due and does not move the clock; delayed
            // posts need idleFor, as NewsScreensTest.waitForImages does.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives background threads time to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent startedFrom(android.app.Activity activity) {
        // getNextStartedActivity consumes the intent, so a second call returns the next one or
        // null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The news fragment of the given tab title, once its list has an adapter. */
    public static ListView newsList(FragmentActivity activity, String tab) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The DATA argument is read before the type check, so every fragment in the manager
            // must carry arguments with that key or this throws.
            NewsChannelsModel model = (NewsChannelsModel) f.getArguments().getSerializable("DATA");
            if (f instanceof SelectedStateNewsFragment && model.getNewsType().equals(tab)) {
                ListView list = f.getView().findViewById(R.id.mListView);
                // The adapter is set only after the feed loads, so the list is returned once it
                // has one.
                waitFor(() -> list.getAdapter() != null);
                return list;
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        // Depth-first in child order, the root included; returns the first match, or null when
        // none is found.
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
