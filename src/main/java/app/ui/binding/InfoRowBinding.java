/*
 * Binds one information row to typed fields: a LinearLayout holding a title, icon, value,
 * subtitle, detail text and a progress indicator. inflate creates the row from its layout,
 * optionally attaches it to a parent, and then passes it to bind. bind looks up six required ids
 * in order and throws on the first missing one. The root is exposed both through getRoot and as
 * rowLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView titleText;
    public final ImageView iconImage;
    /**
     * Refers to the same LinearLayout as rootView, because bind passes the root for both
     * constructor arguments; it is not looked up by id.
     */
    public final LinearLayout rowLayout;
    public final TextView valueText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final CircularProgressIndicator progressBar;

    private InfoRowBinding(
        LinearLayout rootView,
        TextView titleText,
        ImageView iconImage,
        LinearLayout rowLayout,
        TextView valueText,
        TextView subtitleText,
        TextView detailText,
        CircularProgressIndicator progressBar) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.progressBar = progressBar;
    }

    // bind method
    public static InfoRowBinding bind(View view) {
        int id;

        missingId:
        {
        id = ViewIds.info_row_title_text;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText == null) break missingId;

        id = ViewIds.info_row_icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(view, id);
        if (iconImage == null) break missingId;

        // The root cast happens only after the title and icon are found, so if either is missing
        // the throw reports it rather than a ClassCastException from a root that is not a
        // LinearLayout.
        var rootView = (LinearLayout) view;

        id = ViewIds.info_row_value_text;
        TextView valueText = ViewBindings.findChildViewById(view, id);
        if (valueText == null) break missingId;

        id = ViewIds.info_row_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) break missingId;

        id = ViewIds.secondary_text;
        TextView detailText = ViewBindings.findChildViewById(view, id);
        if (detailText == null) break missingId;

        id = ViewIds.info_row_progress;
        CircularProgressIndicator progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) break missingId;

        // The constructor receives rootView twice, once as the private root and once as the public
        // rowLayout.
        return new InfoRowBinding(rootView,titleText,iconImage,rootView,valueText,subtitleText,detailText,progressBar);
        }

        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    // ViewBinding interface method
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    // inflate method
    public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean addViewToParent) {
        // Follows the same contract as CardItemBinding.inflate. The parent supplies LayoutParams,
        // and the view is attached only when addViewToParent is true, which then needs a non-null
        // parent.
        var view = inflater.inflate(LayoutIds.info_row, parent, false);
        if (addViewToParent) {
            parent.addView(view);
        }
        // bind runs after any addView call, so when a required id is missing the
        // NullPointerException is thrown while the row is already attached to parent.
        return bind(view);
    }
}
