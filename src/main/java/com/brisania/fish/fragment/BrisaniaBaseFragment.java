/*
 * Holds the host activity as context, a shared ImageLoader instance and one lazily created loading
 * dialog that showLoading and hideLoading reuse.
 */
package com.brisania.fish.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brisania.fish.R;
import com.brisania.fish.dialog.LoadingDialog;
import com.brisania.fish.helper.BrisaniaHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BrisaniaBaseFragment extends Fragment {
    
    protected Context context;
    
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    
    private ProgressDialog loadingDialog;
    
    public void showLoading(CharSequence msg) {
        // The dialog is built once and then reused. It is shown only when it is not already
        // visible and the activity is not finishing.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialog);
            loadingDialog.setIndeterminate(true);
        }
        if (!loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }
    
    public void showWaiting() {
        showLoading("请稍后……");
    }
    
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing() && !getActivity().isFinishing()) {
            loadingDialog.dismiss();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is set here, so it is null before onCreate.
        context = getActivity();
        BrisaniaHelper.initScreen(getActivity());
    }
}
