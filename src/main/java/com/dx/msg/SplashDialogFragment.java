/*
 * Shows the splash drawable full screen, with no title bar, in a dialog, and dismissDialog closes
 * it.
 */
package com.dx.msg;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.ImageView;

import com.sglmjb.woju.R;

/**
 * 启动画面：游戏页面加载时全屏盖在 web view 上，登录成功后由 MainActivity 关闭
 */
public class SplashDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_NoTitleBar_Fullscreen);
        ImageView view = new ImageView(getActivity());
        // FIT_XY stretches the image to the view's exact size and does not keep its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(R.drawable.splash);
        dialog.setContentView(view);
        return dialog;
    }

    public void dismissDialog() {
        // Unlike dismiss(), this call works after the activity has saved its state and does not
        // throw IllegalStateException.
        dismissAllowingStateLoss();
    }
}
