/*
 * A list-row LinearLayout that shows one Action as its name next to the icon of the action's
 * channel. The name is drawn in the background text colour once the action is finished and in the
 * foreground text colour otherwise. The ChannelService and both child views are not set here; the
 * ActionView_ subclass assigns them during construction and inflation.
 */
package nl.obleria.npo.radio1.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.obleria.npo.radio1.R;
import nl.obleria.npo.radio1.data.sqlite.models.action.Action;
import nl.obleria.npo.radio1.services.data.ChannelService;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_action)
public class ActionView extends LinearLayout
{
    @Bean
    protected ChannelService mChannelService;

    @ViewById(R.id.imageView)
    protected ImageView mImageView;

    @ViewById(R.id.name_textview)
    protected TextView mNameTextView;

    public ActionView(Context context)
    {
        super(context);
    }

    public ActionView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ActionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * The service and child views must already be bound, so call this only on an instance from
     * ActionView_ after onFinishInflate has run. The action must be non-null. Every call resets
     * the text, colour and icon, so a reused row shows nothing left over from a previous action.
     */
    public void update(final Action action)
    {
        final int icon_resource = mChannelService.getIconResource(action.channel);
        final boolean finished = action.isFinished();
        final int color = this.getContext().getResources().getColor(
                finished ? R.color.npo_text_background
                        : R.color.npo_text_foreground);
        mNameTextView.setText(action.name);
        mNameTextView.setTextColor(color);
        mImageView.setImageResource(icon_resource);
    }
}
