/*
 * Robolectric tests of the channel choice path: from MainActivity's menu to a channel screen, the
 * choice of a channel, and the back presses that return to the mixed feeds. Each test builds the
 * next activity itself from the intent the previous one started, so the checks run on intents
 * rather than on real navigation. The last test checks that a user saved with Hindi sees the Hindi
 * resource strings.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telmebex.sigmanews.TestSupport.context;
import static telmebex.sigmanews.TestSupport.register;
import static telmebex.sigmanews.TestSupport.startedFrom;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telmebex.sigmanews.Activity.MainActivity;
import telmebex.sigmanews.Activity.SelectEnglishNewsActivity;
import telmebex.sigmanews.Activity.SelectHindiNewsActivity;
import telmebex.sigmanews.ContentManager.SharedPrefrences;

@RunWith(RobolectricTestRunner.class)
public class ChannelChoiceTest {

    /**
     * Checks that an intent targets MainActivity with the given MIX extra; the default of -1 makes
     * a missing extra fail for both 0 and 1.
     */
    private static void assertMain(Intent intent, int mix) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(mix, intent.getIntExtra("MIX", -1));
    }

    @Test
    public void englishChannelIsSavedAndTwoBacksReturnToMixedNews() {
        register("en", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_english);
        Intent toChoice = startedFrom(main);
        SelectEnglishNewsActivity choice = Robolectric.buildActivity(SelectEnglishNewsActivity.class, toChoice).setup().get();

        // Choosing must store the channel name on the saved user, reopen MainActivity with MIX 1
        // and finish the old main screen.
        choice.findViewById(R.id.reutersNews).performClick();
        assertEquals("Reuters", SharedPrefrences.getUserCheckedPrefrence(context()).getNewsChannelName());
        assertMain(startedFrom(choice), 1);
        assertTrue(main.isFinishing());

        // The first back press must start nothing, and only the second reopens the mixed feeds and
        // finishes the chooser.
        choice.onBackPressed();
        assertNull(startedFrom(choice));
        choice.onBackPressed();
        assertMain(startedFrom(choice), 0);
        assertTrue(choice.isFinishing());
    }

    @Test
    public void hindiChannelIsSavedInHindiAndItsTabsShow() {
        register("hi", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_hindi);
        SelectHindiNewsActivity choice = Robolectric.buildActivity(SelectHindiNewsActivity.class, startedFrom(main)).setup().get();

        choice.findViewById(R.id.JagranNews).performClick();
        // The Hindi chooser stores the name in Devanagari, a form that the tab lookup also
        // accepts.
        assertEquals("जागरण", SharedPrefrences.getUserCheckedPrefrence(context()).getNewsChannelName());
        Intent reopened = startedFrom(choice);
        assertMain(reopened, 1);
        assertTrue(main.isFinishing());

        // Building MainActivity from the reopened intent runs the MIX 1 lookup, and the stored
        // name must give 9 tabs.
        MainActivity jagran = Robolectric.buildActivity(MainActivity.class, reopened).setup().get();
        assertEquals(9, ((ViewPager) jagran.findViewById(R.id.viewpager)).getAdapter().getCount());

        choice.onBackPressed();
        choice.onBackPressed();
        assertMain(startedFrom(choice), 0);
    }

    @Test
    public void aRestoredChooserWithoutTheMainScreenStillChoosesAndGoesBack() {
        register("en", null);
        // Clearing the static reference imitates a chooser that is recreated without a live main
        // screen; choosing and going back must still work.
        MainActivity.mSlectChoiceAct = null;
        SelectEnglishNewsActivity english = Robolectric.buildActivity(SelectEnglishNewsActivity.class).setup().get();
        english.findViewById(R.id.reutersNews).performClick();
        assertMain(startedFrom(english), 1);
        english.onBackPressed();
        english.onBackPressed();
        assertMain(startedFrom(english), 0);

        MainActivity.mSlectChoiceAct = null;
        SelectHindiNewsActivity hindi = Robolectric.buildActivity(SelectHindiNewsActivity.class).setup().get();
        hindi.findViewById(R.id.JagranNews).performClick();
        assertMain(startedFrom(hindi), 1);
        hindi.onBackPressed();
        hindi.onBackPressed();
        assertMain(startedFrom(hindi), 0);
    }

    @Test
    public void hindiUserGetsTheAppInHindi() {
        register("hi", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The saved language "hi" must reach the resources: the toolbar title and two other
        // strings come from the Hindi resources.
        assertEquals("सिग्मा समाचार", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("मौसम पूर्वानुमान", main.getString(R.string.WeatherNewss));
        assertEquals("वन इंडिया", main.getString(R.string.ONEINDIA));
    }
}
