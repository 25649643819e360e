/*
 * Requests Android runtime permissions through a headless PermissionFragment and reports the
 * outcome as RxJava streams. The constructor finds or attaches that fragment under TAG. request
 * and requestEach wrap one TRIGGER item and compose it with ensure or ensureEach. Each item that
 * reaches the private request runs requestImplementation. That method reports granted or revoked
 * names at once, and otherwise reuses or creates a PublishSubject stored on the fragment. It asks
 * the fragment to request only the names that had no subject. ensure then folds each group of
 * per-name results into a single Boolean.
 */
package com.baidu.bcpoem.basic.helper.permission;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请管理类
 */
public class PermissionsMgr {

    /**
     * 调试TAG
     */
    static final String TAG = "Permissions";
    /**
     * 公共对象
     */
    static final Object TRIGGER = new Object();
    /**
     * 权限申请Fragment
     */
    PermissionFragment permissionFragment;

    //region 2.构造方法

    /**
     * 权限申请管理类构造方法
     *
     * @param activity Activity
     */
    public PermissionsMgr(final FragmentActivity activity) {
        // The fragment is looked up or attached here, before any request can use it.
        // executePendingTransactions inside getRxPermissionsFragment means this constructor must
        // run on the main thread.
        permissionFragment = getRxPermissionsFragment(activity);
    }

    //endregion

    //region 3.方法-权限请求操作

    /**
     * 权限请求操作
     *
     * @param permissions 权限
     * @return 执行结果
     */
    public Observable<Boolean> request(final String... permissions) {
        // compose applies the transformer immediately, so an empty or null argument throws
        // IllegalArgumentException here, synchronously, rather than as an onError.
        return Observable.just(TRIGGER).compose(ensure(permissions));
    }

    /**
     * 权限请求操作
     *
     * @param permissions 权限
     * @return 权限
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Emits Permission items in the order the names were given, because requestImplementation
        // concatenates one stream per name.
        return Observable.just(TRIGGER).compose(ensureEach(permissions));
    }

    //endregion

    //region 4.方法-权限请求操作类-权限请求

    /**
     * 权限请求操作类
     *
     * @param permissions 权限
     * @return 权限
     */
    public <T> ObservableTransformer<T, Permission> ensureEach(final String... permissions) {
        // Each upstream item, whatever its value, starts a request for the whole list; the item
        // itself is discarded.
        return observable -> request(observable, permissions);
    }

    /**
     * 权限请求操作类
     *
     * @param permissions 权限
     * @return 执行结果
     */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        // buffer groups results in chunks of permissions.length. For example, with three names,
        // one list holds the three results of one pass.
        return observable -> request(observable, permissions)
                .buffer(permissions.length)
                .flatMap(results -> {
                    // Guard for an empty chunk, which yields no item instead of true.
                    if (results.isEmpty()) {//执行结果为空
                        return Observable.empty();
                    }
                    // The first result that is not granted short-circuits to false; true needs
                    // every result in the chunk granted.
                    for (Permission result : results) {//权限列表遍历
                        if (!result.granted) {//权限未允许
                            return Observable.just(false);
                        }
                    }
                    return Observable.just(true);//权限允许
                });
    }

    /**
     * 权限请求类
     *
     * @param trigger     公共对象
     * @param permissions 待申请权限
     * @return 申请结果
     */
    private Observable<Permission> request(final Observable<?> trigger, final String... permissions) {
        // This check runs before ensure's buffer(permissions.length) is built, so the caller sees
        // this message rather than a buffer-count error.
        if (permissions == null || permissions.length == 0)//权限为空
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        // oneOf merges the caller's trigger with pending. Every item from either source runs
        // requestImplementation for the full list again.
        return oneOf(trigger, pending(permissions)).flatMap(o -> requestImplementation(permissions));
    }

    /**
     * 权限列表执行结果获取
     *
     * @param permissions 待申请权限
     * @return 权限列表执行结果
     */
    private Observable<?> pending(final String... permissions) {
        // Returns an empty stream as soon as one name has no entry on the fragment; it emits
        // TRIGGER only when every name has one.
        for (String permission : permissions) {//权限申请遍历
            if (!permissionFragment.containsByPermission(permission))//权限申请
                return Observable.empty();
        }
        return Observable.just(TRIGGER);
    }

    /**
     * 公共对象获取
     *
     * @param trigger        公共对象
     * @param pending        权限列表执行结果
     * @return 公共对象
     */
    private Observable<?> oneOf(final Observable<?> trigger, final Observable<?> pending) {
        // A null trigger is replaced by one TRIGGER, and pending is not used in that branch.
        if (trigger == null)
            return Observable.just(TRIGGER);
        return Observable.merge(trigger, pending);
    }

    //endregion

    //region 5.方法-权限请求操作类-权限请求实现

    /**
     * 权限请求实现类
     *
     * @param permissions 待申请权限
     * @return 执行结果
     */
    private Observable<Permission> requestImplementation(final String... permissions) {
        // list holds one stream per name in input order; unRequestedPermissions collects only the
        // names that need a new system request.
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unRequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {//权限遍历
            Rlog.d(TAG, "Requesting permission " + permission);
            // Below API 23 isGranted is always true, so every name takes this branch and no system
            // request is made.
            if (isGranted(permission)) {//权限已允许
                list.add(Observable.just(new Permission(permission, true, false)));
            } else if (isRevoked(permission)) {//权限已被撤销
                list.add(Observable.just(new Permission(permission, false, false)));
            } else {//权限未申请
                // A subject already stored for this name is reused. The name is then left out of
                // the new request, and its stream waits on that subject's items.
                PublishSubject<Permission> subject = permissionFragment.getSubjectByPermission(permission);
                //如果无法重新定位，则请求权限，并创建新的PublishSubject
                if (subject == null) {
                    unRequestedPermissions.add(permission);
                    subject = PublishSubject.create();
                    // Stored on the fragment before reqPermissions is called below, so the subject
                    // exists there when the request starts.
                    permissionFragment.setSubjectForPermission(permission, subject);
                }
                list.add(subject);
            }
        }
        // All names without a subject go out in one batched request.
        if (!unRequestedPermissions.isEmpty()) //请求权限
            requestPermissionsFromFragment(unRequestedPermissions.toArray(new String[0]));
        // concat subscribes to each stream in turn, so results keep input order. A subject that
        // has not yet emitted and completed holds back the names after it.
        return Observable.concat(Observable.fromIterable(list));
    }

    /**
     * 待申请权限请求
     *
     * @param permissions 待申请权限
     */
    void requestPermissionsFromFragment(final String[] permissions) {
        Rlog.d(TAG, "requestPermissionsFromFragment " + TextUtils.join(", ", permissions));
        permissionFragment.reqPermissions(permissions);
    }

    //endregion

    //region 6.方法-权限请求结果处理方法

    /**
     * 权限是否已允许
     *
     * @param permission 权限
     */
    public boolean isGranted(String permission) {
        // Below API 23, permissions are granted at install time, so the answer is true without
        // asking the fragment.
        return !isMarshmallow() || permissionFragment.isGranted(permission);
    }

    /**
     * 权限是否已被撤销
     *
     * @param permission 权限
     */
    public boolean isRevoked(String permission) {
        // Below API 23 nothing counts as revoked.
        return isMarshmallow() && permissionFragment.isRevoked(permission);
    }

    /**
     * 版本是否>=23
     *
     * @return true=>=23，false=<23
     */
    boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    //endregion

    //region 7.方法-创建权限请求申请TAG对象

    /**
     * 权限请求申请fragment创建
     *
     * @param activity Activity
     * @return Fragment
     */
    private PermissionFragment getRxPermissionsFragment(FragmentActivity activity) {
        // The lookup by TAG comes first, so all managers on one activity share a single fragment
        // and its stored subjects.
        PermissionFragment permissionFragment = findRxPermissionsFragment(activity);
        boolean isNewInstance = (permissionFragment == null);
        if (isNewInstance) {
            permissionFragment = new PermissionFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager
                    .beginTransaction()
                    .add(permissionFragment, TAG)
                    .commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return permissionFragment;
    }

    /**
     * 权限请求申请fragment查找
     *
     * @param activity Activity
     * @return Fragment
     */
    private PermissionFragment findRxPermissionsFragment(FragmentActivity activity) {
        // Any fragment found under TAG is assumed to be a PermissionFragment; a fragment of
        // another type there would throw ClassCastException.
        return (PermissionFragment) activity.getSupportFragmentManager().findFragmentByTag(TAG);
    }

    //endregion
}
