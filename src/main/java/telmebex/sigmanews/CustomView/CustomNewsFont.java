/*
 * TextView that loads aver_reg.ttf through TypeFace.get in its two AttributeSet constructors,
 * which run during layout inflation. The context-only constructor leaves the default font, and
 * setCustomFont can apply another asset later.
 */
package telmebex.sigmanews.CustomView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomNewsFont extends TextView {
  private static final String asset = "aver_reg.ttf";

  public CustomNewsFont(Context context) {
    super(context);
  }



  public CustomNewsFont(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setCustomFont(context, asset);
  }

  public CustomNewsFont(Context context, AttributeSet attrs) {
    super(context, attrs);
    setCustomFont(context, asset);
  }

  /**
   * Returns true in every case; the result does not show whether the font loaded.
   */
  public boolean setCustomFont(Context ctx, String asset) {

    setTypeface(TypeFace.get(ctx, asset));

    return true;

  }
}
