/*
 * Static pass-throughs to Drawable and TypedArray methods that need API level 21, so callers must
 * check the SDK level before calling them. @DoNotInline keeps each call inside this class, which
 * stops the shrinker from copying newer API references into callers that may load on older
 * devices.
 */
package app.compat;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DoNotInline;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RequiresApi(21)
public class DrawableApi21 {
    @DoNotInline
    @NonNull
    public static Drawable createFromXml(@NonNull Resources r, @NonNull XmlPullParser parser,
                                  @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
            throws IOException, XmlPullParserException {
        // Builds the drawable for the tag the parser currently points at, resolving theme
        // attributes when theme is non-null.
        return Drawable.createFromXmlInner(r, parser, attrs, theme);
    }

    @DoNotInline
    public static void inflate(@NonNull Drawable drawable, @NonNull Resources r,
                        @NonNull XmlPullParser parser, @NonNull AttributeSet attrs,
                        @Nullable Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(r, parser, attrs, theme);
    }

    @DoNotInline
    public static int getChangingConfigurations(@NonNull TypedArray a) {
        return a.getChangingConfigurations();
    }
}
