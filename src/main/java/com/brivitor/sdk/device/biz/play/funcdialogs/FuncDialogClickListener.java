/*
 * Bridges the in-play menu dialogs to SwPlayFragment. Each tap is forwarded to a fragment method
 * behind a check that the fragment is still alive, so a late tap on a closing screen does nothing.
 * Several interface methods are second names for one action and just call the first. Upload looks
 * up the played pad in the held device list. The clipboard dialog reads and changes the local
 * clipboard table through its DAO. The presenter is used only to open the "more" menu.
 */
package com.brivitor.sdk.device.biz.play.funcdialogs;

import android.text.TextUtils;

import com.brivitor.sdk.basic.SingletonHolder;
import com.brivitor.sdk.basic.bean.PadBean;
import com.brivitor.sdk.basic.data.db.room.dao.ClipboardDao;
import com.brivitor.sdk.basic.data.db.room.database.RFDatabase;
import com.brivitor.sdk.basic.data.db.room.entity.ClipboardEntity;
import com.brivitor.sdk.device.activity.UploadManageActivity;
import com.brivitor.sdk.device.biz.play.PlayDataHolder;
import com.brivitor.sdk.device.dialog.ClipboardDialog;
import com.brivitor.sdk.device.view.impl.SwPlayFragment;
import com.brivitor.sdk.libcommon.uiutil.ActivityUtil;
import com.brivitor.sdk.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/** Carries out the taps on the in-play menus on the play screen. */
public final class FuncDialogClickListener implements FuncDialogClickListener2 {
    private final SwPlayFragment fragment;
    private final FuncDialogManagePresenter presenter;

    public FuncDialogClickListener(SwPlayFragment fragment, FuncDialogManagePresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    /**
     * Checked before each fragment call, because a dialog can still report a tap after its
     * fragment is no longer alive.
     */
    private boolean alive() {
        return ActivityUtil.isFragmentAlive(fragment);
    }

    @Override
    public float[] getFloatViewPosition() {
        // Has no alive check and reads the fragment directly, so it expects a live fragment.
        return fragment.getFloatViewPosition();
    }

    @Override
    public void onDismiss() {
        if (alive()) {
            fragment.onFunctionDialogsDismiss();
        }
    }

    @Override
    public void onClickHome() {
        if (alive()) {
            fragment.onDialogClickHome();
        }
    }

    @Override
    public void onClickBack() {
        if (alive()) {
            fragment.onDialogClickBack();
        }
    }

    @Override
    public void onClickMenu() {
        if (alive()) {
            fragment.onDialogClickRecentTasks();
        }
    }

    @Override
    public void onClickKeyboard() {
        if (alive()) {
            fragment.onDialogClickKeyboard();
        }
    }

    @Override
    public void onClickExit() {
        if (alive()) {
            fragment.onClickExitControl();
        }
    }

    @Override
    public void onClickQuality() {
        if (alive()) {
            fragment.onDialogClickQuality();
        }
    }

    @Override
    public void onClickShowPadLine() {
        if (alive()) {
            fragment.onClickShowPadLine();
        }
    }

    @Override
    public void onClickProfessionalMode() {
        if (alive()) {
            fragment.onDialogClickProfessionalMode();
        }
    }

    @Override
    public void onClickControlMode() {
        // The control mode tap does the same as the professional mode tap.
        onClickProfessionalMode();
    }

    @Override
    public void onClickMore() {
        if (alive()) {
            // Opens the "more" dialog through the presenter, with the fragment's activity and
            // direction; the last two arguments here are null and true.
            presenter.showMoreFunctionDialog(fragment.getActivity(), fragment.getDirection(), null, true);
        }
    }

    @Override
    public void onClickCurrentPad() {
        if (alive()) {
            fragment.onClickSwitchPad();
        }
    }

    @Override
    public void onClickPadName() {
        // A tap on the pad name switches pad, the same as the current pad tap.
        onClickCurrentPad();
    }

    @Override
    public void onClickReboot() {
        if (alive()) {
            fragment.onDialogClickReboot();
        }
    }

    @Override
    public void onRebootClick() {
        onClickReboot();
    }

    @Override
    public void clickReboot() {
        onClickReboot();
    }

    @Override
    public void onRootClick() {
        if (alive()) {
            fragment.onDialogClickRoot();
        }
    }

    @Override
    public void clickRoot() {
        onRootClick();
    }

    @Override
    public void onScreenShareClick() {
        if (alive()) {
            fragment.onDialogClickScreenShare();
        }
    }

    @Override
    public void clickScreenShare() {
        onScreenShareClick();
    }

    /** Opens the upload screen for the played pad. */
    @Override
    public void onUploadClick() {
        if (!alive()) {
            return;
        }
        // The holder keeps the device list and the played pad's code. With mPadCode "X", the list
        // entry whose code is "X" opens the upload screen and the method returns.
        PlayDataHolder holder = fragment.dataHolder();
        if (holder.deviceBean != null && holder.deviceBean.getPadList() != null) {
            for (PadBean pad : holder.deviceBean.getPadList()) {
                if (TextUtils.equals(pad.getPadCode(), holder.mPadCode)) {
                    fragment.startActivity(UploadManageActivity.getStartIntent(fragment.getActivity(), pad, false));
                    return;
                }
            }
        }
        // Reached when the list is missing or has no pad with that code; a toast is shown instead
        // of the upload screen.
        ToastHelper.show("稍后再试");
    }

    @Override
    public void clickUpload() {
        onUploadClick();
    }

    /** Control and watch mode: the user asks for control of the pad again. */
    @Override
    public void onWatchSwitchClick() {
        if (alive()) {
            fragment.onContinueControl();
        }
    }

    @Override
    public void clickWatchSwitch() {
        onWatchSwitchClick();
    }

    /** Recent texts of this phone's clipboard; one is sent to the cloud phone when tapped. */
    @Override
    public void onClipboardClick() {
        if (!alive()) {
            return;
        }
        // The DAO comes from the app-wide database. The dialog callbacks below call it directly on
        // whatever thread invokes them.
        final ClipboardDao dao = RFDatabase.getInstance(SingletonHolder.application).getClipboardDao();
        final ClipboardDialog dialog = new ClipboardDialog();
        dialog.setOnFunctionClickedListener(new ClipboardDialog.FunctionClickedListener() {
            @Override
            public void onItemClicked(String clipboardText) {
                // The tapped text is sent to the cloud phone through the fragment, then the dialog
                // closes.
                fragment.sendClipboardText2Sdk(clipboardText);
                dialog.dismiss();
            }

            @Override
            public void onItemDeleted(String clipboardText) {
                // Every row with that content is deleted, so duplicates go together.
                for (ClipboardEntity entity : dao.getAll()) {
                    if (TextUtils.equals(entity.content, clipboardText)) {
                        dao.delete(entity);
                    }
                }
            }

            @Override
            public void onItemLockToggled(String clipboardText) {
                for (ClipboardEntity entity : dao.getAll()) {
                    if (TextUtils.equals(entity.content, clipboardText)) {
                        // A value of 1 means locked, and any other value becomes 1: 0 gives 1, 1
                        // gives 0, 2 gives 1. Every row with the same content flips.
                        entity.isLock = entity.isLock == 1 ? 0 : 1;
                        dao.update(entity);
                    }
                }
            }

            @Override
            public void onClearAll() {
                // Clearing all keeps the locked rows.
                dao.deleteUnlocked();
            }

            @Override
            public List<ClipboardEntity> getClipboardList() {
                // Read fresh each time the dialog asks, so the list reflects the deletes and
                // toggles above.
                return dao.getAll();
            }
        });
        fragment.openDialog(fragment, dialog, null);
    }

    @Override
    public void clickClipboard() {
        onClipboardClick();
    }
}
