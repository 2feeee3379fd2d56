/*
 * Checks that two layouts use the four custom font views and that each view shows its font asset
 * through the TypeFace cache. assertSame holds only when the view and the test got the very same
 * Typeface object, which shows the cache hands out one instance per asset path. A missing asset
 * must throw instead of returning a font.
 */
package telmebex.sigmanews;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telmebex.sigmanews.CustomView.CustomFontOpenSans;
import telmebex.sigmanews.CustomView.CustomFontdk_saffron_walden;
import telmebex.sigmanews.CustomView.CustomNewsFont;
import telmebex.sigmanews.CustomView.CustomSignatureFont;
import telmebex.sigmanews.CustomView.TypeFace;

@RunWith(RobolectricTestRunner.class)
public class FontViewTest {

    @Test
    public void layoutsUseTheFourFontViewsWithTheirFonts() {
        Context ctx = TestSupport.context();
        View row = LayoutInflater.from(ctx).inflate(R.layout.news_list_item_layout, null);
        View weather = LayoutInflater.from(ctx).inflate(R.layout.weather_main_layout, null);
        CustomNewsFont heading = row.findViewById(R.id.headingTextView);
        CustomFontOpenSans time = row.findViewById(R.id.TimeTextView);
        CustomSignatureFont day = weather.findViewById(R.id.WeatherDay);
        CustomFontdk_saffron_walden location = weather.findViewById(R.id.WeatherLocation);
        // Same instance, not merely an equal one: the cache must return the stored object on every
        // call for the same path.
        assertSame(TypeFace.get(ctx, "aver_reg.ttf"), heading.getTypeface());
        assertSame(TypeFace.get(ctx, "opensansregular.ttf"), time.getTypeface());
        assertSame(TypeFace.get(ctx, "southern_sign_font.ttf"), day.getTypeface());
        assertSame(TypeFace.get(ctx, "resagokr_reg.otf"), location.getTypeface());
        // Different assets must give different objects, so the cache is keyed by path.
        assertTrue(heading.getTypeface() != time.getTypeface());
        try {
            // createFromAsset throws before put runs, so the missing path is never stored and a
            // later call would try again.
            TypeFace.get(ctx, "missing_font.ttf");
            fail("a missing font must not load");
        } catch (RuntimeException expected) {
        }
    }
}
