/*
 * Holds the picture, title and subtitle of one intro card. All three are set once in the
 * constructor and read through getters; there are no setters.
 */
package ixnenor.qwerty.com.web.model;

import android.graphics.drawable.Drawable;

/**
 * One card of the start intro.
 */
public class IntroPagerItem {
    private Drawable drawable;
    private String title;
    private String subtitle;

    public IntroPagerItem(Drawable drawable, String title, String subtitle) {
        this.drawable = drawable;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
