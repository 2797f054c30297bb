package unnamed;

import android.graphics.drawable.GradientDrawable;

/** A plain shape drawable with per-corner radii and a fill colour. */
public final class RoundedDrawable extends GradientDrawable {
}
