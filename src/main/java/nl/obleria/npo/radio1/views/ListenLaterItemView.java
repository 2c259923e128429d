/*
 * A bare LinearLayout container with no layout or injected members of its own, exposing the
 * standard view constructors for use from XML and from ListenLaterItemView_.
 */
package nl.obleria.npo.radio1.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class ListenLaterItemView extends LinearLayout
{

    public ListenLaterItemView(Context context)
    {
        super(context);
    }

    public ListenLaterItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ListenLaterItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from Lollipop onward, so this
     * constructor must not be called on older devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ListenLaterItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
