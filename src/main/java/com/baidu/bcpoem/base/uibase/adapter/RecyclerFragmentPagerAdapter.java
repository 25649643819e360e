/*
 * Pager adapter that reuses a small pool of fragments across positions instead of keeping one
 * fragment per page. For each page it creates, getItemId peeks at the first free pooled fragment,
 * or creates one, and uses its hashCode as the id. getItem then takes that same fragment, which is
 * added or reattached under a tag built from the container id and that id. Destroyed pages are
 * detached and returned to the free list, and all fragment operations collect in one shared
 * transaction that finishUpdate commits.
 */
package com.baidu.bcpoem.base.uibase.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

/**
 * 在PagerAdapter中用缓存池复用Fragment
 */
public abstract class RecyclerFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "RecyclerFragmentPagerAdapter";

    private FragmentManager mFragmentManager;
    private RecyclerPool recyclerPool;

    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Set by the first instantiation and never reset, so the stale-fragment sweep runs at most
     * once per adapter.
     */
    private boolean mStaleRemoved = false;

    public RecyclerFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
        recyclerPool = new RecyclerPool(this);
        mFragmentManager = fm;
    }

    // 清理期间getCount返回0
    private boolean isClearingState = false;

    public void clearState() {
        isClearingState = true;
        recyclerPool.clearState(mFragmentManager);
        // A transaction not yet committed is dropped, and the primary item is forgotten so the
        // next setPrimaryItem marks its fragment visible again.
        mCurTransaction = null;
        mCurrentPrimaryItem = null;
        isClearingState = false;
    }

    @Override
    public int getCount() {
        return isClearingState ? 0 : getItemCount();
    }

    /**
     * May create a fragment through getNewFragment as a side effect, and the id does not depend on
     * position.
     */
    @Override
    public final long getItemId(int position) {
        // id取自下一个空闲fragment的hashCode
        return recyclerPool.nextItemId();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        // Removes the first free fragment, the one whose hashCode getItemId just returned; with no
        // free fragment the list removal throws, so getItemId must run first.
        return recyclerPool.obtain(position);
    }

    @Nullable
    public Fragment getItemNullable(int position) {
        return recyclerPool.getItem(position);
    }

    @NonNull
    public List<Fragment> getAllItems() {
        return recyclerPool.getAllItems();
    }


    @SuppressWarnings("deprecation")
    @NonNull
    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        // onInstantiatedItem runs after the fragment is queued in the transaction but before
        // finishUpdate commits it.
        final Object fragment = instantiateItemCached(container, position);
        Rlog.d(TAG, "instantiateItem, position: " + position + ",  " + fragment.hashCode());
        onInstantiatedItem(fragment, position);
        return fragment;
    }


    @SuppressWarnings("deprecation")
    @NonNull
    private Object instantiateItemCached(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Queues removal of fragments under this container's tag prefix that the pool did not
        // create; it uses the transaction opened just above.
        if (!mStaleRemoved) {
            mStaleRemoved = true;
            removeStaleFragments(container.getId());
        }
        // Do we already have this fragment?
        final long itemId = getItemId(position);
        Fragment fragment = getItem(position);
        final String name = makeFragmentName(container.getId(), itemId);
        Fragment existingFragment = mFragmentManager.findFragmentByTag(name);
        if (existingFragment != null) {
            mCurTransaction.attach(existingFragment);
            fragment = existingFragment;
        } else {
            // A failed add is only logged, and the fragment is still returned.
            try {
                mCurTransaction.add(container.getId(), fragment, name);
            } catch (Exception e) {
                Rlog.e(TAG, "mCurTransaction.add: " + e.getMessage());
            }
        }
        // Non-primary pages start with menu and user-visible hint off; setPrimaryItem turns them
        // on for the current page.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    /**
     * 以下方法为final, 子类不可重写
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment)object;
        // Only on a change of page: the old primary is switched off before the new one is switched
        // on and remembered.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
     public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching keeps the fragment in the manager under its tag, so a later instantiateItem
        // with the same id can reattach it.
        final Fragment fragment = (Fragment) object;
        mCurTransaction.detach(fragment);
        Rlog.d(TAG, "destroyItem, position: " + position + ", " + object.hashCode());
        // 把fragment放回缓存池供复用
        recyclerPool.revert(fragment, position);
        onDestroyItem(object, position);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void finishUpdate(ViewGroup container) {
        // Commits synchronously so that attached and detached fragments are visible to
        // findFragmentByTag on the next update.
        try {
            if (mCurTransaction != null) {
                mCurTransaction.commitNowAllowingStateLoss();
                mCurTransaction = null;
            }
            onFinishUpdate(container);
        } catch (Exception e) {
            Rlog.e(TAG, "finishUpDate Exception: " + e.getMessage());
            // Only reached if the synchronous commit itself threw; if onFinishUpdate threw, the
            // transaction is already null and no retry happens.
            if (mCurTransaction != null) {
                FragmentTransaction transaction = mCurTransaction;
                mCurTransaction = null;
                try {
                    transaction.commitAllowingStateLoss();
                } catch (Exception e2) {
                    Rlog.e(TAG, "finishUpDate commit Exception: " + e2.getMessage());
                }
            }
        }
    }

    private void removeStaleFragments(int containerViewId) {
        String prefix = "android:switcher:" + containerViewId + ":";
        for (Fragment f : mFragmentManager.getFragments()) {
            String tag = f.getTag();
            // Pooled fragments are skipped here even if currently free, since their tags may be
            // reused.
            if (tag != null && tag.startsWith(prefix) && !recyclerPool.getAllItems().contains(f)) {
                mCurTransaction.remove(f);
            }
        }
    }


    /**
     * 实现提供fragment
     */
    protected abstract Fragment getNewFragment();


    /**
     * 页面数量
     */
    public abstract int getItemCount();


    /**
     * onInstantiatedItem
     * @param item item
     * @param position position of pager
     */
    public void onInstantiatedItem(Object item, int position) { }


    /**
     * onDestroyItem
     * @param item item
     * @param position position of pager
     */
    public void onDestroyItem(Object item, int position) { }


    public void onFinishUpdate(ViewGroup container) { }

    /**
     * 生成fragment的tag
     */
    private static String makeFragmentName(int containerViewId, long itemId) {
        return "android:switcher:" + containerViewId + ":" + itemId;
    }

    /**
     * fragment缓存池，各position从中取用空闲的fragment
     */
    private static class RecyclerPool {
        /**
         * Maps position to its bound fragment; obtain adds entries and revert removes them.
         */
        private SparseArray<Fragment> instantiatedFrags; // 已实例的fragment
        /**
         * Reused first-in first-out: obtain takes index 0 and revert appends at the end.
         */
        private List<Fragment> freeFrags; // 空闲的fragment
        private List<Fragment> allFrags;

        private RecyclerFragmentPagerAdapter adapter;

        private RecyclerPool(RecyclerFragmentPagerAdapter adapter) {
            this.instantiatedFrags = new SparseArray<>();
            this.freeFrags = new ArrayList<>(3);
            this.allFrags = new ArrayList<>();
            this.adapter = adapter;
        }

        /**
         * 取下一个空闲fragment的hashCode作为id, 没有空闲时新建一个
         */
        private long nextItemId() {
            // Peeks without taking; the fragment stays at the front of the free list for the
            // obtain that follows.
            long nextItemId;
            if (freeFrags.size() == 0) {
                Fragment fragment = adapter.getNewFragment();
                Rlog.d(TAG, "nextItemId: create new,  " + fragment.hashCode());
                freeFrags.add(fragment);
                allFrags.add(fragment);
                nextItemId = fragment.hashCode();
            } else {
                nextItemId = freeFrags.get(0).hashCode();
                Rlog.d(TAG, "nextItemId: from cache,  " + nextItemId);
            }
            return nextItemId;
        }

        private Fragment obtain(int position) {
            Fragment fragment = freeFrags.remove(0);
            instantiatedFrags.put(position, fragment);
            Rlog.d(TAG, "obtain:  " + fragment.hashCode());
            return fragment;
        }

        private void revert(Fragment fragment, int position) {
            Rlog.d(TAG, "revert item: " + fragment.hashCode());
            freeFrags.add(fragment);
            instantiatedFrags.remove(position);
        }

        private Fragment getItem(int position) {
            return instantiatedFrags.get(position);
        }

        private List<Fragment> getAllItems() {
            return allFrags;
        }

        private void clearState(FragmentManager fragmentManager) {
            // After this, every page builds a new fragment through getNewFragment.
            removeFragmentFromManager(fragmentManager);
            instantiatedFrags.clear();
            freeFrags.clear();
            allFrags.clear();
        }

        private void removeFragmentFromManager(FragmentManager fragmentManager) {
            if (fragmentManager == null) {
                return;
            }
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int i = 0; i < instantiatedFrags.size(); i++) {
                    transaction.remove(instantiatedFrags.valueAt(i));
                }
                for (Fragment freeFrag : freeFrags) {
                    transaction.remove(freeFrag);
                }
                // Asynchronous commit, unlike finishUpdate; if it fails, the error is logged and
                // notifyDataSetChanged still runs in finally.
                transaction.commit();
            } catch (Exception e) {
                Rlog.e(TAG, "removeFragmentFromManager: " + e.getMessage());
            } finally {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Rlog.e(TAG, "removeFragmentFromManager: " + e.getMessage());
                }
            }
        }
    }
}
