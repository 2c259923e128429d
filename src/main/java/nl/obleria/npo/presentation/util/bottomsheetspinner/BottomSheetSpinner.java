package nl.obleria.npo.presentation.util.bottomsheetspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import recycler.OnItemSelectedListener;

/**
 * A spinner whose options open in a bottom sheet. It shows the selected option's text; a tap lists
 * the adapter's options in a BottomSheetDialog, and picking one selects it, closes the sheet and
 * tells the listener. The first option is selected until the user picks another.
 */
public class BottomSheetSpinner extends AppCompatTextView {

    private final SpinnerDataObserver dataObserver = new SpinnerDataObserver(this);
    private Adapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = RecyclerView.NO_POSITION;
    private BottomSheetDialog dialog;

    public BottomSheetSpinner(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheetSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> showOptions());
    }

    @Nullable
    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
            this.adapter.spinner = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.spinner = this;
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateSelection(this);
        updateView(this);
    }

    @Nullable
    public OnItemSelectedListener getOnItemSelectedListener() {
        return onItemSelectedListener;
    }

    public void setOnItemSelectedListener(@Nullable OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * The adapter's item at the selected position, or null with no adapter or no options.
     */
    @Nullable
    public Object getSelectedItem() {
        if (adapter == null || selectedPosition == RecyclerView.NO_POSITION) {
            return null;
        }
        return adapter.getItem(selectedPosition);
    }

    /**
     * Selects an option without telling the listener, as the screen restoring its state does.
     */
    public void setSelection(int position) {
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    private void showOptions() {
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(list);
        dialog.setOnDismissListener(closed -> list.setAdapter(null));
        dialog.show();
    }

    void select(int position) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        selectedPosition = position;
        adapter.notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(position);
        }
    }

    /**
     * Keeps the selection within the options: the first option when the old one is gone, none
     * when there are no options (and the listener hears that nothing is selected).
     */
    static void updateSelection(BottomSheetSpinner spinner) {
        int count = spinner.adapter == null ? 0 : spinner.adapter.getItemCount();
        if (count == 0) {
            boolean hadSelection = spinner.selectedPosition != RecyclerView.NO_POSITION;
            spinner.selectedPosition = RecyclerView.NO_POSITION;
            if (hadSelection && spinner.onItemSelectedListener != null) {
                spinner.onItemSelectedListener.onNothingSelected();
            }
        } else if (spinner.selectedPosition < 0 || spinner.selectedPosition >= count) {
            spinner.selectedPosition = 0;
        }
    }

    static void updateView(BottomSheetSpinner spinner) {
        if (spinner.adapter == null || spinner.selectedPosition == RecyclerView.NO_POSITION) {
            spinner.setText(null);
        } else {
            spinner.setText(spinner.adapter.getItemText(spinner.selectedPosition));
        }
    }

    /**
     * The options of a BottomSheetSpinner: a list adapter that also names the item and the text of
     * each position, and reports a tapped row through {@link #onItemClicked}.
     */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        BottomSheetSpinner spinner;

        @Nullable
        public abstract Object getItem(int position);

        @NonNull
        public abstract CharSequence getItemText(int position);

        protected final boolean isSelected(int position) {
            return spinner != null && spinner.selectedPosition == position;
        }

        protected final void onItemClicked(int position) {
            if (spinner != null) {
                spinner.select(position);
            }
        }
    }
}
