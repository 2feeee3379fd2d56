/*
 * TextView that applies the opensansregular.ttf typeface from TypeFace.get when it is inflated
 * from layout XML. The two constructors taking an AttributeSet call setCustomFont, while the
 * context-only constructor keeps the default typeface.
 */
package telmebex.sigmanews.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView using opensansregular.ttf via TypeFace.
 */
public class CustomFontOpenSans extends TextView {
  private static final String asset = "opensansregular.ttf";

  public CustomFontOpenSans(Context context) {
    super(context);
  }



  public CustomFontOpenSans(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomFont(context, asset);
  }

  public CustomFontOpenSans(Context context, AttributeSet attrs) {
    super(context, attrs);
    setCustomFont(context, asset);
  }

  /**
   * Returns true whatever TypeFace.get yields; the asset parameter shadows the constant, so any
   * font file name passed here is applied.
   */
  public boolean setCustomFont(Context ctx, String asset) {

    setTypeface(TypeFace.get(ctx, asset));

    return true;

  }
}
