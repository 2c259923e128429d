/*
 * Adapter observer that keeps a BottomSheetSpinner in step with its data: each change calls
 * updateSelection and then updateView on the spinner.
 */
package nl.obleria.npo.presentation.util.bottomsheetspinner;

import androidx.recyclerview.widget.RecyclerView;

public final class SpinnerDataObserver extends RecyclerView.AdapterDataObserver {

    final BottomSheetSpinner spinner;

    SpinnerDataObserver(BottomSheetSpinner spinner) {
        super();
        this.spinner = spinner;
    }

    @Override
    public void onChanged() {
        BottomSheetSpinner.updateSelection(spinner);
        BottomSheetSpinner.updateView(spinner);
    }
}
