/*
 * Resolves Typefaces for Lottie Font entries, loading unknown families from assets at
 * fonts/<family><extension>. It uses two caches: fontFamilyCache maps a family to its unstyled
 * Typeface, and typefaceCache maps a (family, style) pair to the styled result. getTypeface checks
 * the styled cache, then loadTypeface, then applyStyle. Without a View callback there is no
 * AssetManager, and asset loads fall back to Typeface.DEFAULT.
 */
package app.torrorel;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.model.MutablePair;
import logging.Logger;

public class LottieFontLoader {
    /**
     * One pair object, set to family and style on each getTypeface call and used as the
     * typefaceCache key.
     */
    private final MutablePair<String> glyphHelper;
    private final Map<String, Typeface> fontFamilyCache;
    private final Map<MutablePair<String>, Typeface> typefaceCache;
    private final AssetManager assets;
    private String fontExtension;

    public LottieFontLoader(
            Drawable.Callback drawableCallback, FontAssetDelegate fontAssetDelegate) {
        this.glyphHelper = new MutablePair<>();
        this.typefaceCache = new HashMap<>();
        this.fontFamilyCache = new HashMap<>();
        // Default extension; setFontExtension changes it only for families not yet in
        // fontFamilyCache.
        this.fontExtension = ".ttf";
        // Assets are reached through the View's Context, so any other callback leaves assets null.
        if (!(drawableCallback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            assets = null;
            return;
        }

        assets = ((View)drawableCallback).getContext().getAssets();
    }

    private Typeface loadTypeface(Font font) {
        String assetName = font.getFamily();
        Typeface typeface = fontFamilyCache.get(assetName);
        if (typeface != null) {
            return typeface;
        }

        font.getStyle();
        font.getName();
        // A Font that carries its own Typeface uses it directly, and it is not stored in
        // fontFamilyCache.
        if (font.getTypeface() != null) {
            return font.getTypeface();
        }

        // For example, family "Roboto" with the default extension resolves to "fonts/Roboto.ttf".
        String path = "fonts/" + assetName + fontExtension;
        if (assets == null) {
            // The fallback is not cached, so every uncached lookup without assets returns DEFAULT
            // again.
            return Typeface.DEFAULT;
        }
        // Only a Typeface actually read from assets is remembered per family.
        typeface = Typeface.createFromAsset(assets, path);
        fontFamilyCache.put(assetName, typeface);
        return typeface;
    }

    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is case-sensitive on substrings: "Bold Italic" gives BOLD_ITALIC, "Italic"
        // gives ITALIC, and "bold" stays NORMAL.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int styleNormal = Typeface.NORMAL;
        if (isItalic && isBold) {
            styleNormal = Typeface.BOLD_ITALIC;
        } else if (isItalic) {
            styleNormal = Typeface.ITALIC;
        } else if (isBold) {
            styleNormal = Typeface.BOLD;
        }
        // Reuses the typeface when it already has the wanted style, rather than deriving a new
        // one.
        if (typeface.getStyle() == styleNormal) {
            return typeface;
        }

        return Typeface.create(typeface, styleNormal);
    }

    public Typeface getTypeface(Font font) {
        glyphHelper.set(font.getFamily(), font.getStyle());
        Typeface typeface = this.typefaceCache.get(this.glyphHelper);
        if (typeface != null) {
            return typeface;
        }
        typeface = loadTypeface(font);

        typeface = applyStyle(typeface, font.getStyle());
        // The styled result is cached under the current family and style, so the next request for
        // that pair returns at the first lookup.
        typefaceCache.put(glyphHelper, typeface);
        return typeface;
    }

    /**
     * For example, ".otf" makes later loads look for fonts/<family>.otf.
     */
    public void setFontExtension(String newFontExtension) {
        fontExtension = newFontExtension;
    }

    public void setFontAssetDelegate(FontAssetDelegate assetDelegate) {
    }
}
