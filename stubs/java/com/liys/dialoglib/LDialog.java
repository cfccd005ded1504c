// Stand-in for the LDialog library (com.liys.dialoglib), which no registry serves: only the
// members that utils/Dialogs.kt calls, written from those calls.
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class LDialog extends Dialog {

    public interface OnClickListener {
        void onClick(View v, LDialog dialog);
    }

    public LDialog(Context context) {
        super(context);
    }

    /**
     * A dialog whose content is the given layout.
     */
    public static LDialog newInstance(Context context, int layoutId) {
        LDialog dialog = new LDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }

    /**
     * Width as a share of the screen width.
     */
    public LDialog setWidthRatio(double ratio) {
        int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * ratio);
        getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        return this;
    }

    /**
     * How dark the mask behind the dialog is, 0 to 1.
     */
    public LDialog setMaskValue(float value) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(value);
        return this;
    }

    public LDialog setGravity(int gravity) {
        return setGravity(gravity, 0, 0);
    }

    public LDialog setGravity(int gravity, int xOffset, int yOffset) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        getWindow().setAttributes(params);
        return this;
    }

    /**
     * One listener for each of the given views; it also receives this dialog.
     */
    public LDialog setOnClickListener(OnClickListener listener, int... viewIds) {
        for (int id : viewIds) {
            findViewById(id).setOnClickListener(v -> listener.onClick(v, this));
        }
        return this;
    }
}
