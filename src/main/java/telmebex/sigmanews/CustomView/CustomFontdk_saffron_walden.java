/*
 * TextView that takes its typeface from TypeFace.get when it is built from layout XML. Only the
 * two AttributeSet constructors apply the font, so views created in code keep the default.
 */
package telmebex.sigmanews.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView using resagokr_reg.otf, loaded through TypeFace, despite the class name.
 */
public class CustomFontdk_saffron_walden extends TextView {
  private static final String asset = "resagokr_reg.otf";

  /**
   * Does not call setCustomFont; call it explicitly after creating the view in code.
   */
  public CustomFontdk_saffron_walden(Context context) {
    super(context);
  }

  public CustomFontdk_saffron_walden(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomFont(context, asset);
  }

  public CustomFontdk_saffron_walden(Context context, AttributeSet attrs) {
    super(context, attrs);
    setCustomFont(context, asset);
  }

  /**
   * Returns true unconditionally; the parameter shadows the field, so a different asset name can
   * be applied later.
   */
  public boolean setCustomFont(Context ctx, String asset) {

    setTypeface(TypeFace.get(ctx, asset));

    return true;

  }
}
