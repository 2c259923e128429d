/*
 * Binds a LinearLayout-rooted screen made of twelve included sections, each wrapped by its own
 * binding class. bind finds each section container by ID under the root and immediately passes it
 * to that section's bind. The nested binding therefore validates its own children before the next
 * section is looked up. The first absent section ID ends the search with a NullPointerException
 * naming it, and any exception thrown by a nested bind propagates unchanged. The result holds only
 * the root and the twelve final nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class MainLayoutBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * header is bound from the view with ID header_section. Each following field is paired the
     * same way with its matching section ID in bind.
     */
    public final ItemRecyclerBinding header;

    public final EmptyStateBinding search;

    public final ListSectionBinding toolbar;

    public final ListLayoutBinding filters;

    public final SearchResultsBinding list;

    public final SectionBinding empty;

    public final ListScreenBinding progress;

    public final RecyclerTextBinding summary;

    /**
     * listPanel wraps list_panel_section with RecyclerListBinding. That section's view must
     * therefore be a ConstraintLayout containing recycler_list, list_button, list_title,
     * list_panel and list_divider.
     */
    public final RecyclerListBinding listPanel;

    /**
     * recentPanel uses RecyclerTextBinding2, which requires a LinearLayout root with recent_list,
     * list_title, list_panel and list_divider. The shared IDs do not clash with listPanel because
     * each lookup is limited to its own section view.
     */
    public final RecyclerTextBinding2 recentPanel;

    public final ListFooterBinding footerPanel;

    public final RecyclerListBinding3 bottomBar;

    private MainLayoutBinding(LinearLayout root, ItemRecyclerBinding header, EmptyStateBinding search,
            ListSectionBinding toolbar, ListLayoutBinding filters, SearchResultsBinding list,
            SectionBinding empty, ListScreenBinding progress, RecyclerTextBinding summary,
            RecyclerListBinding listPanel, RecyclerTextBinding2 recentPanel,
            ListFooterBinding footerPanel, RecyclerListBinding3 bottomBar) {
        this.root = root;
        this.header = header;
        this.search = search;
        this.toolbar = toolbar;
        this.filters = filters;
        this.list = list;
        this.empty = empty;
        this.progress = progress;
        this.summary = summary;
        this.listPanel = listPanel;
        this.recentPanel = recentPanel;
        this.footerPanel = footerPanel;
        this.bottomBar = bottomBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static MainLayoutBinding bind(View rootView) {
        int id;
        ItemRecyclerBinding header;
        // Each section keeps both its raw View and its binding: the View is checked for null
        // first, and the binding is built from it afterwards.
        View headerView;
        EmptyStateBinding search;
        View searchView;
        ListSectionBinding toolbar;
        View toolbarView;
        ListLayoutBinding filters;
        View filtersView;
        SearchResultsBinding list;
        View listView;
        SectionBinding empty;
        View emptyView;
        ListScreenBinding progress;
        View progressView;
        RecyclerTextBinding summary;
        View summaryView;
        RecyclerListBinding listPanel;
        View listPanelView;
        RecyclerTextBinding2 recentPanel;
        View recentPanelView;
        ListFooterBinding footerPanel;
        View footerPanelView;
        RecyclerListBinding3 bottomBar;
        View bottomBarView;
        // Sections are checked top to bottom, from header_section to bottom_bar_section, and only
        // the first failure is reported.
        missingId: {
            id = ViewIds.header_section;
            headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            // Bound right after its lookup, so a defect inside the header section is reported
            // before search_section is even searched for.
            header = ItemRecyclerBinding.bind(headerView);
            id = ViewIds.search_section;
            searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            search = EmptyStateBinding.bind(searchView);
            id = ViewIds.toolbar_section;
            toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            toolbar = ListSectionBinding.bind(toolbarView);
            id = ViewIds.filters_section;
            filtersView = ViewBindings.findChildViewById(rootView, id);
            if (filtersView == null) {
                break missingId;
            }
            filters = ListLayoutBinding.bind(filtersView);
            id = ViewIds.list_section;
            listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            list = SearchResultsBinding.bind(listView);
            id = ViewIds.empty_section;
            emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            empty = SectionBinding.bind(emptyView);
            id = ViewIds.progress_section;
            progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }
            progress = ListScreenBinding.bind(progressView);
            id = ViewIds.summary_section;
            summaryView = ViewBindings.findChildViewById(rootView, id);
            if (summaryView == null) {
                break missingId;
            }
            summary = RecyclerTextBinding.bind(summaryView);
            id = ViewIds.list_panel_section;
            listPanelView = ViewBindings.findChildViewById(rootView, id);
            if (listPanelView == null) {
                break missingId;
            }
            listPanel = RecyclerListBinding.bind(listPanelView);
            id = ViewIds.recent_panel_section;
            recentPanelView = ViewBindings.findChildViewById(rootView, id);
            if (recentPanelView == null) {
                break missingId;
            }
            recentPanel = RecyclerTextBinding2.bind(recentPanelView);
            id = ViewIds.footer_panel_section;
            footerPanelView = ViewBindings.findChildViewById(rootView, id);
            if (footerPanelView == null) {
                break missingId;
            }
            footerPanel = ListFooterBinding.bind(footerPanelView);
            id = ViewIds.bottom_bar_section;
            bottomBarView = ViewBindings.findChildViewById(rootView, id);
            if (bottomBarView == null) {
                break missingId;
            }
            bottomBar = RecyclerListBinding3.bind(bottomBarView);
            // The root cast happens last, so a root that is not a LinearLayout throws
            // ClassCastException only after all twelve sections have been bound.
            return new MainLayoutBinding((LinearLayout)rootView, header, search, toolbar, filters, list,
                    empty, progress, summary, listPanel, recentPanel, footerPanel, bottomBar);
        }
        // id still holds the section ID whose lookup returned null. For example, it is
        // ViewIds.footer_panel_section if every earlier section was found but that one was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
            .concat(resourceName));
    }
}
