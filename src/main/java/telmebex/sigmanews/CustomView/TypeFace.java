package telmebex.sigmanews.CustomView;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

/**
 * Loads each font asset once and hands out the cached Typeface afterwards.
 */
public class TypeFace {
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(Context c, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                cache.put(assetPath, Typeface.createFromAsset(c.getAssets(), assetPath));
            }
            return cache.get(assetPath);
        }
    }
}
