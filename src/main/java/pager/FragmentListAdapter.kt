/*
 * Feeds a ViewPager2 from a replaceable list of fragment instances and uses each fragment's
 * hashCode as its item id. After setList, containsItem lets the adapter discard pages whose
 * fragments have left the list. For example, replacing [A, B] with [B, C] drops A's page and keeps
 * B's.
 */
package pager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(fm: FragmentActivity) : FragmentStateAdapter(fm) {

    val fragments = ArrayList<androidx.fragment.app.Fragment>()

    override fun containsItem(itemId: Long): Boolean {
        for (item in fragments) {
            if (item.hashCode().toLong() == itemId) {
                return true
            }
        }
        return false
    }

    /** Shows [list] in place of the current pages. */
    fun setList(list: List<androidx.fragment.app.Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): androidx.fragment.app.Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }
}
