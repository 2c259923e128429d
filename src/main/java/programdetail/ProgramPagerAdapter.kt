package programdetail

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import nl.obleria.npo.presentation.program.detail.broadcastItems.ProgramBroadcastItemsFragment
import nl.obleria.npo.presentation.program.detail.broadcasts.ProgramBroadcastsFragment

/**
 * The two tabs of the program detail: its broadcasts first, then its broadcast items. Each tab
 * reads the program from the detail's view model.
 */
class ProgramPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ProgramBroadcastsFragment()
        else -> ProgramBroadcastItemsFragment()
    }
}
