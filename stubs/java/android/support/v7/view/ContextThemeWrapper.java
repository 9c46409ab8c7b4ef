// Stand-in for appcompat-v7's android.support.v7.view.ContextThemeWrapper (appcompat is not among the build's
// packages). Glide's DrawableDecoderCompat names it; with the class present the JVM verifier accepts Glide's
// placeholder code, which then falls back to the framework's drawable loading as on a device without appcompat.
package android.support.v7.view;

import android.content.Context;
import android.content.res.Resources;

public class ContextThemeWrapper extends android.view.ContextThemeWrapper {

    public ContextThemeWrapper(Context base, Resources.Theme theme) {
        super(base, theme);
    }
}
