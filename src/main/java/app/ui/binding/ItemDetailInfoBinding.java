/*
 * Binds a detail screen whose root is a ConstraintLayout to typed references for an included
 * header bar, a data text, seven LinearLayout rows, five labels, six values, a CardView, an icon
 * and three more texts. bind is the only entry point. It resolves twenty-five IDs under the given
 * view in one fixed sequence and wraps the header include in ButtonBarBinding. It then passes
 * everything to the private constructor, or throws a NullPointerException naming the first ID that
 * had no match. There is no inflate method, so callers inflate the layout elsewhere and hand its
 * root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.ViewIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDetailInfoBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the view passed to bind, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Wraps the view found under ViewIds.header, the same ID name FragmentSectionListBinding uses
     * for its header include; each binding only searches the tree it is given.
     */
    public final ButtonBarBinding headerInfo;
    /**
     * Found under ViewIds.data_text.
     */
    public final TextView dataText1;
    /**
     * Labels and values do not pair one to one with the rows: row2 and row6 are followed by a
     * value but no label, and label2 is looked up after card_view rather than next to row_2.
     */
    public final LinearLayout row1;
    public final TextView label1;
    public final TextView value1;
    public final LinearLayout row2;
    public final TextView value2;
    /**
     * Sits between value2 and label2 in the field list, the constructor and the lookup order
     * alike.
     */
    public final CardView cardView;
    public final TextView label2;
    public final LinearLayout row3;
    public final TextView label3;
    public final TextView value3;
    public final LinearLayout row4;
    public final TextView label4;
    public final TextView value4;
    public final LinearLayout row5;
    public final TextView label5;
    public final TextView value5;
    public final LinearLayout row6;
    public final TextView value6;
    public final ImageView iconImage;
    public final TextView textA;
    public final TextView textB;
    public final TextView textC;
    public final LinearLayout row7;

    /**
     * The argument order matches the field order and the order in which bind looks IDs up; a new
     * view has to be added to the fields, this signature, the lookup chain and the constructor
     * call in bind.
     */
    private ItemDetailInfoBinding(ConstraintLayout rootLayout, ButtonBarBinding headerInfo, TextView dataText1, LinearLayout row1, TextView label1, TextView value1, LinearLayout row2, TextView value2, CardView cardView, TextView label2, LinearLayout row3, TextView label3, TextView value3, LinearLayout row4, TextView label4, TextView value4, LinearLayout row5, TextView label5, TextView value5, LinearLayout row6, TextView value6, ImageView iconImage, TextView textA, TextView textB, TextView textC, LinearLayout row7) {
        this.rootLayout = rootLayout;
        this.headerInfo = headerInfo;
        this.dataText1 = dataText1;
        this.row1 = row1;
        this.label1 = label1;
        this.value1 = value1;
        this.row2 = row2;
        this.value2 = value2;
        this.cardView = cardView;
        this.label2 = label2;
        this.row3 = row3;
        this.label3 = label3;
        this.value3 = value3;
        this.row4 = row4;
        this.label4 = label4;
        this.value4 = value4;
        this.row5 = row5;
        this.label5 = label5;
        this.value5 = value5;
        this.row6 = row6;
        this.value6 = value6;
        this.iconImage = iconImage;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.row7 = row7;
    }

    public static ItemDetailInfoBinding bind(View view) {
        // Always holds the ID of the lookup in progress, so at the throw it names the view that
        // was not found.
        int id;
        id = ViewIds.header;
        View headerInfoView = ViewBindings.findChildViewById(view, id);
        if (headerInfoView != null) {
            // The include's children are bound by ButtonBarBinding.bind; this class only checks
            // that the include itself is present.
            ButtonBarBinding headerInfo = ButtonBarBinding.bind(headerInfoView);
            id = ViewIds.data_text;
            // Each typed lookup depends on the generic return of findChildViewById, so a view of
            // another class under one of these IDs throws ClassCastException at the assignment.
            TextView dataText1 = ViewBindings.findChildViewById(view, id);
            if (dataText1 != null) {
                id = ViewIds.row_1;
                LinearLayout row1 = ViewBindings.findChildViewById(view, id);
                if (row1 != null) {
                    id = ViewIds.label_1;
                    TextView label1 = ViewBindings.findChildViewById(view, id);
                    if (label1 != null) {
                        id = ViewIds.value_1;
                        TextView value1 = ViewBindings.findChildViewById(view, id);
                        if (value1 != null) {
                            id = ViewIds.row_2;
                            LinearLayout row2 = ViewBindings.findChildViewById(view, id);
                            if (row2 != null) {
                                id = ViewIds.value_2;
                                TextView value2 = ViewBindings.findChildViewById(view, id);
                                if (value2 != null) {
                                    // card_view is the only CardView in the chain and breaks the
                                    // row, label and value pattern between value_2 and label_2.
                                    id = ViewIds.card_view;
                                    CardView cardView = ViewBindings.findChildViewById(view, id);
                                    if (cardView != null) {
                                        id = ViewIds.label_2;
                                        TextView label2 = ViewBindings.findChildViewById(view, id);
                                        if (label2 != null) {
                                            id = ViewIds.row_3;
                                            LinearLayout row3 = ViewBindings.findChildViewById(view, id);
                                            if (row3 != null) {
                                                id = ViewIds.label_3;
                                                TextView label3 = ViewBindings.findChildViewById(view, id);
                                                if (label3 != null) {
                                                    id = ViewIds.value_3;
                                                    TextView value3 = ViewBindings.findChildViewById(view, id);
                                                    if (value3 != null) {
                                                        id = ViewIds.row_4;
                                                        LinearLayout row4 = ViewBindings.findChildViewById(view, id);
                                                        if (row4 != null) {
                                                            id = ViewIds.label_4;
                                                            TextView label4 = ViewBindings.findChildViewById(view, id);
                                                            if (label4 != null) {
                                                                id = ViewIds.value_4;
                                                                TextView value4 = ViewBindings.findChildViewById(view, id);
                                                                if (value4 != null) {
                                                                    id = ViewIds.row_5;
                                                                    LinearLayout row5 = ViewBindings.findChildViewById(view, id);
                                                                    if (row5 != null) {
                                                                        id = ViewIds.label_5;
                                                                        TextView label5 = ViewBindings.findChildViewById(view, id);
                                                                        if (label5 != null) {
                                                                            id = ViewIds.value_5;
                                                                            TextView value5 = ViewBindings.findChildViewById(view, id);
                                                                            if (value5 != null) {
                                                                                id = ViewIds.row_6;
                                                                                LinearLayout row6 = ViewBindings.findChildViewById(view, id);
                                                                                if (row6 != null) {
                                                                                    // row_6 is followed directly by value_6, with no
                                                                                    // label lookup in between.
                                                                                    id = ViewIds.value_6;
                                                                                    TextView value6 = ViewBindings.findChildViewById(view, id);
                                                                                    if (value6 != null) {
                                                                                        // Typed as a plain ImageView, so any ImageView
                                                                                        // subclass under icon_image is accepted.
                                                                                        id = ViewIds.icon_image;
                                                                                        ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                                                        if (iconImage != null) {
                                                                                            id = ViewIds.text_a;
                                                                                            TextView textA = ViewBindings.findChildViewById(view, id);
                                                                                            if (textA != null) {
                                                                                                id = ViewIds.text_b;
                                                                                                TextView textB = ViewBindings.findChildViewById(view, id);
                                                                                                if (textB != null) {
                                                                                                    id = ViewIds.text_c;
                                                                                                    TextView textC = ViewBindings.findChildViewById(view, id);
                                                                                                    if (textC != null) {
                                                                                                        // row_7 is the last lookup, so a layout missing only
                                                                                                        // row_7 still runs all twenty-four earlier searches
                                                                                                        // before it fails.
                                                                                                        id = ViewIds.row_7;
                                                                                                        LinearLayout row7 = ViewBindings.findChildViewById(view, id);
                                                                                                        if (row7 != null) {
                                                                                                            // The cast requires the bound view itself to be a
                                                                                                            // ConstraintLayout; the twenty-five located children
                                                                                                            // follow in constructor order.
                                                                                                            return new ItemDetailInfoBinding((ConstraintLayout) view, headerInfo, dataText1, row1, label1, value1, row2, value2, cardView, label2, row3, label3, value3, row4, label4, value4, row5, label5, value5, row6, value6, iconImage, textA, textB, textC, row7);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if label_3 and value_6 are both absent, the walk stops at label_3, so only that
        // name is reported; once it is restored, binding again would then report value_6.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
