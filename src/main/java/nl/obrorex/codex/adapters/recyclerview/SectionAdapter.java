package nl.obrorex.codex.adapters.recyclerview;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Joins several child adapters into one list, each optionally preceded by a header row. Positions
 * run through the sections in insertion order, and each section takes getSize() rows.
 */
@SuppressWarnings("unused")
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final Logger sLogger = LoggerFactory.getLogger(SectionAdapter.class);

    /**
     * View type for header rows; they are inflated from mSectionHeaderLayoutId, not by a child
     * adapter.
     */
    private static final int SECTION_HEADER_VIEWTYPE = -1;

    /** List of sections. For performance reasons, UI elements never pass/receive section ID's.
     *  They pass a complex view type (in which the section ID is encoded) as ViewType */
    List<Section> mSections = new ArrayList<>(2);

    /**
     * One observer per section; it forwards child notifications with translated positions.
     */
    Map<Section, Observer> mObservers = new HashMap<>(2);

    private final int mSectionHeaderLayoutId;
    private final int mTextResourceId;

    /**
     * Creates a SectionAdapter that can contain multiple underlying other adapters
     * @param sectionHeaderLayoutId the layout to use for the header of this adapter
     * @param textResourceId id of the textfield of type TextView in the header layout
     */
    public SectionAdapter(@LayoutRes int sectionHeaderLayoutId, @IdRes int textResourceId) {
        mSectionHeaderLayoutId = sectionHeaderLayoutId;
        mTextResourceId = textResourceId;
    }

    private void addSection(Section section) {
        // contains uses equals, so the same Section cannot be added twice.
        if (mSections.contains(section)) throw new RuntimeException("Section already added");
        // The limit follows from ComplexViewType, which keeps 3 bits for the section index.
        if (mSections.size() >= 8) throw new RuntimeException("No more than 8 sections are supported");

        // Set the current size as start-value (this ensures the section headers are not yet included in the size)
        int current_item_count = getItemCount();

        Observer observer = new Observer(this, section);

        section.getAdapter().registerAdapterDataObserver(observer);

        mSections.add(section);
        mObservers.put(section, observer);

        // Existing rows are unaffected; the new section's rows start at the old end of the list.
        notifyItemRangeInserted(current_item_count, section.getSize());
    }

    public <VH extends RecyclerView.ViewHolder> Section addSection(RecyclerView.Adapter<VH> adapter, Class<VH> classObject) {
        Section.Options opts = new Section.Options();
        opts.hasHeader = false;
        Section section = new Section<>(adapter, null, classObject, opts);

        addSection(section);
        return section;
    }

    public <VH extends RecyclerView.ViewHolder> Section addSection(RecyclerView.Adapter<VH> adapter, CharSequence title, Class<VH> classObject) {
        Section section = new Section<>(adapter, title, classObject);

        addSection(section);
        return section;
    }

    public <VH extends RecyclerView.ViewHolder> Section addSection(RecyclerView.Adapter<VH> adapter, CharSequence title, Class<VH> classObject, Section.Options options) {
        Section section = new Section<>(adapter, title, classObject, options);

        addSection(section);
        return section;
    }

    public void removeSection(Section section) {
        // TODO: Don't forget to remove the registered observers
        // Test by using two views, replacing one or two with another, see if items from the old aren't still updating the new view.
        throw new RuntimeException("Not yet implemented");
    }

    /**
     * Example: with section sizes 3 and 4 (rows 0-2 and 3-6), position 4 passes count 3 and stops
     * at count 7, so it lies in the second section.
     */
    private Section findSectionForPosition(int position) {
        if (position >= getItemCount()) {
            throw new IndexOutOfBoundsException();
        }

        int count = 0;
        for (Section section : mSections) {
            count += section.getSize();
            if (position < count) {
                return section;
            }
        }
        throw new RuntimeException("Cannot find section for position " + String.valueOf(position));
    }

    private Section findSectionForAdapter(RecyclerView.Adapter adapter) {
        for (Section section : mSections) {
            if (section.getAdapter().equals(adapter)) {
                return section;
            }
        }
        throw new RuntimeException("Cannot find section for adapter " + adapter.getClass().getSimpleName());
    }

    /**
     * Translates a position (in the entire adapter) into a position for the internal adapter (of the section to which this position belongs.)
     * @param adapter the adapter for which to translate the position
     * @param position the position as seen by calls to this SectionAdapter
     * @return the position as seen by calls to the SectionAdapter's underlying adapter
     */
    private int parentToChildPosition(RecyclerView.Adapter adapter, int position) {
        // Returns the position relative to the section's first row, header included; callers
        // subtract headerCount() to get the child position. Example: with sizes 3 and 4, position
        // 4 gives 4 - 3 = 1, which is child position 0 if the second section shows a header.
        for (Section section : mSections) {
            if (section.getAdapter().equals(adapter)) {
                return position;
            }
            position -= section.getSize();
        }

        throw new RuntimeException("Cannot find section for adapter " + adapter.getClass().getSimpleName());
    }

    /**
     * Translates a position (in the internal adapter of a section of this SectionAdapter) into a
     * position for the entire SectionAdapter. The position is only valid for use in calls to the
     * SectionAdapter.
     * @param adapter the section's adapter for which to translate the position
     * @param position the position as seen by calls to the SectionAdapter's underlying adapter
     * @return the position as seen by calls to this SectionAdapter
     */
    private int childToParentPosition(RecyclerView.Adapter adapter, int position) {
        // Inverse of parentToChildPosition: adds the sizes of the preceding sections plus the
        // section's own header. Example: with sizes 3 and 4, child position 0 in a second section
        // with a header gives 3 + 1 + 0 = 4.
        for (Section section : mSections) {
            if (section.getAdapter().equals(adapter)) {
                return section.headerCount() + position;
            }
            position += section.getSize();
        }

        throw new RuntimeException("Cannot find section for adapter " + adapter.getClass().getSimpleName());
    }

    @Override
    public int getItemViewType(int parentPosition) {
        Section section = findSectionForPosition(parentPosition);

        int child_position = parentToChildPosition(section.getAdapter(), parentPosition);
        // Row 0 of a section is the header only while the header is shown; otherwise it is the
        // child's first item.
        if (child_position == 0 && section.isHeaderShown()) {
            return SECTION_HEADER_VIEWTYPE;
        }

        int view_type = section.getAdapter().getItemViewType(child_position - section.headerCount());
        // The section index is packed into the type so onCreateViewHolder can find the child
        // adapter without a position.
        return makeComplexViewType(section, view_type);
    }

    @Override
    public long getItemId(int parentPosition) {
        Section section = findSectionForPosition(parentPosition);

        int child_position = parentToChildPosition(section.getAdapter(), parentPosition);

        if (child_position == 0 && section.isHeaderShown()) {
            // Not sure what the id should be of a header
            return -1;
        }

        return section.getAdapter().getItemId(child_position - section.headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int complexViewType) {
        RecyclerView.ViewHolder holder;

        if (complexViewType == SECTION_HEADER_VIEWTYPE) {
            // Create a new View
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(mSectionHeaderLayoutId, parent, false);

            holder = new SectionHeaderViewHolder(v);

        } else {
            // The child adapter receives its own view type, with the section bits stripped.
            Section section = getSectionFromCVT(complexViewType);

            int view_type = ComplexViewType.getViewType(complexViewType);
            holder = section.getAdapter().onCreateViewHolder(parent, view_type);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int parentPosition) {
        Section section = findSectionForPosition(parentPosition);
        int child_position = parentToChildPosition(section.getAdapter(), parentPosition);

        if (child_position == 0 && section.isHeaderShown()) {
            ((SectionHeaderViewHolder)holder).setTitle(section.getTitle());

        } else {
            if (!section.getViewHolderClass().isAssignableFrom(holder.getClass())) {
                throw new RuntimeException("Holder " + holder.getClass().getSimpleName() + "not assignable from " + section.getViewHolderClass().getSimpleName());
            }
            section.getAdapter().onBindViewHolder(holder, child_position - section.headerCount());
        }
    }

    /**
     * The index decoded from the view type must still match the section's place in mSections.
     */
    private Section getSectionFromCVT(int complexViewType) {
        return mSections.get(ComplexViewType.getSectionId(complexViewType));
    }

    private int makeComplexViewType(Section section, int viewType) {
        return ComplexViewType.makeComplexViewType(mSections.indexOf(section), viewType);
    }

    @Override
    public int getItemCount() {
        int count = 0;

        for (Section section : mSections) {
            // Sizes include shown headers; a section with autoHideHeader and an empty adapter adds
            // 0.
            count += section.getSize();
        }

        return count;
    }

    /**
     * Encodes both the section and the child adapter's viewType into one viewType that is
     * passed to the UI (to avoid a lookup from UI to adapter).
     */
    private static class ComplexViewType {
        /**
         * 29 bits hold the child view type and the top 3 bits hold the section index (0-7).
         * Example: section 2 with view type 5 gives (2 << 29) | 5 = 0x40000005.
         */
        private static final int SHIFT = 29;
        private static final int MASK = (1 << SHIFT)-1;// 0x1FFFFFFF

        /** Throws when the viewType is larger than MASK (2^29 - 1). */
        private static void validateViewType(int viewType) {
            if (viewType > MASK) {
                throw new RuntimeException("ViewType cannot be larger than " + Integer.toString(MASK) + " (" + Integer.toBinaryString(MASK) + ")");
            }
        }

        /** Throws when the resulting section is >= 8 (because more than 8 sections can't be encoded into a viewType) */
        private static void validateSection(int section) {
            if (section >= 8) {
                throw new IndexOutOfBoundsException("Section cannot be more than 8");
            }
        }

        public static int makeComplexViewType(int section, int viewType) {
            validateSection(section);
            validateViewType(viewType);
            return (section << SHIFT) | (viewType & MASK);
        }

        public static int getSectionId(int complexViewType) {
            // Unsigned shift, so sections 4-7, which set the sign bit, decode to 4-7 rather than
            // to a negative number.
            return complexViewType >>> SHIFT;
        }

        public static int getViewType(int complexViewType) {
            // Example: 0x40000005 & MASK = 5.
            return complexViewType & MASK;
        }
    }

    public static class Section<VH extends RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter<VH> mAdapter;
        private final CharSequence mTitle;
        private final Class<VH> mClass;
        private final Options mOptions;

        public Section(RecyclerView.Adapter<VH> adapter, Class<VH> classObject) {
            this(adapter, null, classObject);
        }

        public Section(RecyclerView.Adapter<VH> adapter, CharSequence title, Class<VH> classObject) {
            this(adapter, title, classObject, new Options());
        }

        public Section(RecyclerView.Adapter<VH> adapter, CharSequence title, Class<VH> classObject, Options options) {
            mAdapter = adapter;
            mTitle = title;
            mClass = classObject;
            mOptions = options;

            if (mTitle == null && mOptions.hasHeader) {
                sLogger.warn("Title is not set, but Options.hasHeader is true: header will be shown but title is empty");

            } else if (mTitle != null && !mOptions.hasHeader) {
                sLogger.warn("Title set, but Options.hasHeader is false: header will not be shown");
            }
        }

        @SuppressWarnings("WeakerAccess")
        public RecyclerView.Adapter<VH> getAdapter() {
            return mAdapter;
        }

        public CharSequence getTitle() {
            return mTitle;
        }

        @SuppressWarnings("WeakerAccess")
        public Class<VH> getViewHolderClass() {
            return mClass;
        }

        @SuppressWarnings("WeakerAccess")
        public boolean isHeaderShown() {
            // Shown only when hasHeader is set and the header is not auto-hidden because the
            // adapter is empty.
            boolean shown = true;

            shown &= !((this.mOptions.autoHideHeader && this.mAdapter.getItemCount() == 0));
            shown &= this.mOptions.hasHeader;

            return shown;
        }

        @SuppressWarnings("WeakerAccess")
        public int headerCount() {
            return isHeaderShown() ? 1 : 0;
        }

        /** Returns the size of the SectionAdapter (including the header)
         */
        public int getSize() {
            // Example: 5 items with a shown header give 6; an empty adapter with autoHideHeader
            // gives 0.
            return mAdapter.getItemCount() + headerCount();
        }

        public static class Options {
            public boolean hasHeader = true;
            public boolean autoHideHeader = false;
        }
    }

    /**
     * Inner rather than static so it can read mTextResourceId of the owning adapter.
     */
    public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTextView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView)itemView.findViewById(mTextResourceId);
        }

        public void setTitle(CharSequence text) {
            mTextView.setText(text);
        }
    }

    /**
     * Relays a child adapter's change notifications to the parent, translating child positions
     * into parent positions.
     */
    private static class Observer extends RecyclerView.AdapterDataObserver {
        private final SectionAdapter mParentAdapter;
        private final RecyclerView.Adapter mAdapter;

        private Observer(SectionAdapter parentAdapter, Section section) {
            mParentAdapter = parentAdapter;
            mAdapter = section.getAdapter();
        }

        @Override
        public void onChanged() {
            // TODO: Try not to do this if not needed
            mParentAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Only the start position is translated; the count stays the same because the range
            // lies within one section.
            mParentAdapter.notifyItemRangeChanged(mParentAdapter.childToParentPosition(mAdapter, positionStart), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            Section section = mParentAdapter.findSectionForAdapter(mAdapter);
            int start = mParentAdapter.childToParentPosition(mAdapter, positionStart);
            if (itemCount > 0 && itemCount == mAdapter.getItemCount() && section.mOptions.autoHideHeader && section.isHeaderShown()) {
                // The auto-hidden header appears together with the first items.
                mParentAdapter.notifyItemRangeInserted(start - 1, itemCount + 1);
            } else {
                mParentAdapter.notifyItemRangeInserted(start, itemCount);
            }
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            Section section = mParentAdapter.findSectionForAdapter(mAdapter);
            int start = mParentAdapter.childToParentPosition(mAdapter, positionStart);
            if (itemCount > 0 && mAdapter.getItemCount() == 0 && section.mOptions.autoHideHeader && section.mOptions.hasHeader) {
                // The auto-hidden header disappears together with the last items.
                mParentAdapter.notifyItemRangeRemoved(start, itemCount + 1);
            } else {
                mParentAdapter.notifyItemRangeRemoved(start, itemCount);
            }
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // notifyItemMoved covers a single item only, so larger moves fall back to a full
            // refresh. A count of 0 sends nothing.
            if (itemCount == 1) {
                mParentAdapter.notifyItemMoved(mParentAdapter.childToParentPosition(mAdapter, fromPosition),
                                               mParentAdapter.childToParentPosition(mAdapter, toPosition));

            } else if (itemCount > 1) {
                mParentAdapter.notifyDataSetChanged();
            }
        }
    }
}
