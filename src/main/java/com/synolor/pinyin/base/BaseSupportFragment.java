/*
 * Base fragment over BaseFragment with presenter type P. It adds an optional loading dialog, plus
 * static helpers that show or hide the soft keyboard and set a right-hand drawable on a TextView.
 * mDialog stays null until initDialog is called, so a subclass must call it before using the
 * dialog. Each keyboard helper comes in two forms: one acts on a view it is given, the other on
 * whatever view has focus in an activity.
 */
package com.synolor.pinyin.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.mvp.IPresenter;
import com.synolor.pinyin.weight.LoadingDialog;

public abstract class BaseSupportFragment<P extends IPresenter> extends BaseFragment<P> {
    /**
     * Public so subclasses can show or dismiss it. Each initDialog call replaces it with a new
     * dialog.
     */
    public LoadingDialog mDialog;

    public void initDialog() {
        // The builder is given the host activity from getActivity(), with both cancel flags set to
        // true.
        mDialog = new LoadingDialog.Builder(getActivity())
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the system returns no input manager, the call does nothing.
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Shows the keyboard for the focused view and does nothing when no view has focus.
     */
    public static final void showSoftInput(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        View focusedView = activity.getCurrentFocus();

        if (focusedView != null) {
            imm.showSoftInput(focusedView, 0);//IME
        }

    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED. The
            // Activity overload below passes 0 and so hides it in that case too.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static final void hideSoftInput(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Only the focused view's window token is used, so with nothing focused the keyboard is
        // left as it is.
        View focusedView = activity.getCurrentFocus();

        if (focusedView != null) {
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);//IME
        }

    }


    public static void setDrawRight(Context context, int drawable, TextView textView) {
        Drawable rightTopDrawable = context.getResources().getDrawable(drawable);
        // setCompoundDrawables draws nothing for a drawable with empty bounds, so bounds are set
        // here to the minimum size, e.g. 0,0,24,24 for a 24x24 icon. The null arguments clear the
        // left, top and bottom drawables.
        rightTopDrawable.setBounds(0, 0, rightTopDrawable.getMinimumWidth(), rightTopDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightTopDrawable, null);
    }
}
