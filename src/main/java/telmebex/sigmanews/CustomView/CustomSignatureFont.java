/*
 * TextView that takes its typeface from TypeFace.get when it is inflated from layout XML. Views
 * made with the context-only constructor keep the default font until setCustomFont is called.
 */
package telmebex.sigmanews.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView using southern_sign_font.ttf, loaded through TypeFace.
 */
public class CustomSignatureFont extends TextView {
    private static final String asset = "southern_sign_font.ttf";

    /**
     * No font is applied here; callers creating the view in code must call setCustomFont
     * themselves.
     */
    public CustomSignatureFont(Context context) {
        super(context);
    }


    public CustomSignatureFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, asset);
    }

    public CustomSignatureFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(context, asset);
    }

    /**
     * Returns true regardless of the outcome; the asset argument shadows the constant, so any font
     * name given is used.
     */
    public boolean setCustomFont(Context ctx, String asset) {

        setTypeface(TypeFace.get(ctx, asset));

        return true;

    }
}
