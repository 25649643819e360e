/*
 * Releases the Message objects a Dialog holds for its show, dismiss and cancel events by reading
 * the framework's private fields through reflection and recycling them. The AlertDialog overload
 * first digs the inner dialog out of the appcompat alert controller, and the DialogFragment
 * overload passes on its current dialog; both end in the Dialog overload. Every reflective
 * failure, exception or error, is printed and swallowed, so callers are never interrupted.
 */
package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Dialog;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import java.lang.reflect.Field;

public class DialogUtil {
    /**
     * Dialog 内存溢出修复
     *
     * @param dialog 使用完成之后需要执行dialog 置空操作
     */
    public static void preventDialogMemLeak(AlertDialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            Field $mAlert = AlertDialog.class.getDeclaredField("mAlert");
            $mAlert.setAccessible(true);
            Object mAlert = $mAlert.get(dialog);
            Field $mDialog = mAlert.getClass().getDeclaredField("mDialog");
            $mDialog.setAccessible(true);
            // The declared type AppCompatDialog makes the next call resolve to the Dialog overload
            // rather than back into this one.
            AppCompatDialog mDialog = (AppCompatDialog) $mDialog.get(mAlert);
            preventDialogMemLeak(mDialog);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * @param fragment 使用完成之后需要执行fragment 置空操作
     */
    public static void preventDialogMemLeak(DialogFragment fragment) {
        if (fragment == null) {
            return;
        }
        // getDialog may be null before creation or after destruction; the Dialog overload then
        // returns at once.
        preventDialogMemLeak(fragment.getDialog());
    }

    public static void preventDialogMemLeak(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        // If one field lookup fails, the fields after it in this block are not processed.
        try {
            Field $Handler = Dialog.class.getDeclaredField("mShowMessage");
            $Handler.setAccessible(true);
            Message mShowMessage = (Message) $Handler.get(dialog);
            if (mShowMessage != null) {
                // recycle clears the message's contents and returns it to the global message pool.
                mShowMessage.recycle();
            }
            $Handler = Dialog.class.getDeclaredField("mDismissMessage");
            $Handler.setAccessible(true);
            Message mDismissMessage = (Message) $Handler.get(dialog);
            if (mDismissMessage != null) {
                mDismissMessage.recycle();
            }
            $Handler = Dialog.class.getDeclaredField("mCancelMessage");
            $Handler.setAccessible(true);
            Message mCancelMessage = (Message) $Handler.get(dialog);
            if (mCancelMessage != null) {
                mCancelMessage.recycle();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
