/*
 * Feeds a RecyclerView list of MoreItem entries and picks one of three row layouts from each
 * item's type. CHART and EVENT become poster cards, UPDATE becomes a Compose update banner, and
 * any other type becomes a button. getItemViewType turns the type into an integer code, and
 * onCreateViewHolder inflates the binding for that code. onBindViewHolder checks the holder class
 * again before binding. Each holder reports a tap, with its item, to the one click lambda given to
 * the constructor.
 */
package nl.obleria.npo.presentation.more

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonGuidelineBinding
import app.ui.binding.ComposeContainerBinding
import app.ui.binding.PosterCardBinding
import app.extensions.loadImageUrl
import logging.Logger2
import nl.obleria.npo.domain.model.MoreItem
import nl.obleria.npo.domain.model.MoreType
import nl.obleria.npo.presentation.update.ui.UpdateBanner
import app.resources.DrawableResIds
import app.fullscreen.buildCmsHeadline

class MoreAdapter(private val itemClickListener: (MoreItem) -> Unit) :
    ListAdapter<MoreItem, RecyclerView.ViewHolder>(MoreItemDiffCallback()) {

    /**
     * The value returned here comes back as viewType in onCreateViewHolder, so both methods must
     * use the same constants; for example, an UPDATE item yields 3, which creates a
     * FooterViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position).type) {
            MoreType.CHART, MoreType.EVENT -> HEADER_TYPE
            MoreType.UPDATE -> FOOTER_TYPE
            else -> ITEM_TYPE
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding reads the item's type again instead of relying on viewType; on a holder class
        // mismatch the row is left unbound and only a warning is logged.
        getItem(position)?.let { item ->
            when (item.type) {
                MoreType.CHART, MoreType.EVENT ->
                    when (holder) {
                        is CardViewHolder -> holder.bind(item)
                        else -> Logger2.warn("Header does not match viewholder - unexpected holder type ${holder::class.java}")
                    }
                MoreType.UPDATE ->
                    when (holder) {
                        is FooterViewHolder -> holder.bind(item)
                        else -> Logger2.warn("Header does not match viewholder - unexpected holder type ${holder::class.java}")
                    }
                else ->
                    when (holder) {
                        is ButtonViewHolder -> holder.bind(item)
                        else -> Logger2.warn("Item does not match viewholder - unexpected holder type ${holder::class.java}")
                    }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HEADER_TYPE -> {
                // attachToParent is false because RecyclerView attaches the returned view itself.
                CardViewHolder(PosterCardBinding.inflate(inflater, parent, false), itemClickListener)
            }
            FOOTER_TYPE -> {
                FooterViewHolder(ComposeContainerBinding.inflate(inflater, parent, false), itemClickListener)
            }
            else -> {
                ButtonViewHolder(ButtonGuidelineBinding.inflate(inflater, parent, false), itemClickListener)
            }
        }
    }


    class CardViewHolder(
        private val binding: PosterCardBinding,
        private val itemClickListener: (MoreItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(moreItem: MoreItem) {
            // Uses the string resource in title when present and otherwise titleString; the result
            // is null when title and titleString are both null.
            val title = moreItem.title?.let { titleId ->
                binding.root.context.getString(titleId) ?: moreItem.titleString
            } ?: moreItem.titleString
            binding.titleText.text = title

            // Holders are recycled, so the logo is hidden first and shown again only when this
            // item has an icon URL; otherwise a previous item's logo would stay visible.
            binding.logoImage.visibility = View.GONE
            moreItem.iconUrl?.run {
                binding.logoImage.loadImageUrl(this)
                binding.logoImage.visibility = View.VISIBLE
            }

            // Clearing the poster before the optional load keeps a recycled card from showing the
            // previous item's image when backgroundUrl is null.
            binding.posterImage.setImageDrawable(null)
            moreItem.backgroundUrl?.run {
                binding.posterImage.loadImageUrl(this)
            }
            binding.backgroundImage.setImageResource(DrawableResIds.posterCardBackground)

            // For the CHART and EVENT items that onBindViewHolder sends here, CHART picks the
            // chart headline key and EVENT the landing page key; a null title is passed as an
            // empty string.
            if (moreItem.type == MoreType.CHART || moreItem.type == MoreType.EVENT) {
                val headlineType = if (moreItem.type == MoreType.CHART) "cms_app_headline_chart" else "cms_app_headline_landing_page"
                binding.root.contentDescription = binding.root.context.buildCmsHeadline(headlineType, title ?: "")
            }

            // The listener is set again on every bind, so a recycled card reports the item it now
            // shows.
            binding.root.setOnClickListener { itemClickListener.invoke(moreItem) }
        }

    }

    class ButtonViewHolder(
        private val binding: ButtonGuidelineBinding,
        private val itemClickListener: (MoreItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(moreItem: MoreItem) {
            // The icon resource is applied only when it is non-null; the text uses the same
            // resource-then-titleString fallback as the card.
            moreItem.icon?.run {
                binding.actionButton.setIconResource(this)
            }
            binding.actionButton.visibility = View.VISIBLE

            val title = moreItem.title?.let { titleId ->
                binding.root.context.getString(titleId) ?: moreItem.titleString
            } ?: moreItem.titleString
            binding.actionButton.text = title

            binding.actionButton.setOnClickListener { itemClickListener.invoke(moreItem) }
        }

    }

    class FooterViewHolder(
        private val binding: ComposeContainerBinding,
        private val itemClickListener: (MoreItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bind(moreItem: MoreItem) {
            // setContent replaces the composition on each bind; the banner's only input is a
            // callback that sends this item to the click lambda.
            binding.composeView.setContent {
                UpdateBanner({
                    itemClickListener.invoke(moreItem)
                })
            }
        }

    }


    companion object {
        /**
         * Only distinctness matters, because getItemViewType returns these values and
         * onCreateViewHolder switches on them.
         */
        private const val ITEM_TYPE = 2
        private const val HEADER_TYPE = 1
        private const val FOOTER_TYPE = 3

        /**
         * Two entries count as the same item only when MoreItem equality holds. Once two entries
         * are matched, their contents count as equal whenever their types match.
         */
        class MoreItemDiffCallback : DiffUtil.ItemCallback<MoreItem>() {

            override fun areItemsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean {
                return oldItem.type == newItem.type
            }

        }
    }


}
