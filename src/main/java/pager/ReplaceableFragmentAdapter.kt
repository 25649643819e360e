/*
 * Serves a ViewPager2 from a fragment list that replaceFragments swaps out whole; the pager can be
 * hosted by an activity or by a parent fragment.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ReplaceableFragmentAdapter : FragmentStateAdapter {

    val fragments = ArrayList<Fragment>()

    constructor(act: FragmentActivity) : super(act)
    constructor(fragment: Fragment) : super(fragment)

    fun replaceFragments(newFragmentList: List<Fragment>) {
        fragments.clear()
        fragments.addAll(newFragmentList)
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean {
        for (item in fragments) {
            if (item.hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * Ids come from hashCode, and containsItem checks them against the current list, so two
     * fragments with equal hashes would share an id. Each fragment instance should appear only
     * once in the list.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }
}
