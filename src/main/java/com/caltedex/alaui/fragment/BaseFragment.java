/*
 * Base class for fragments: it caches the host context and activity in onAttach and sends server
 * requests through the host BaseActivity. The request helpers, uploadDeviceLog and setLoading all
 * read the cached activity, so nothing reaches the host until the fragment is attached;
 * isServiceRunning likewise needs the cached context. setLoading stores the loading flag and
 * passes it on when the host is a ToolbarActivity, and the environment-check dialog clears it when
 * confirmed.
 */
package com.caltedex.alaui.fragment;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.caltedex.alalib.bean.app_info_7000.api_7009_upload_device_log.UploadLogRequest;
import com.caltedex.alalib.bean.base.BaseRequest;
import com.caltedex.alalib.bean.base.BaseResponse;
import com.caltedex.alaui.activity.BaseActivity;
import com.caltedex.alaui.activity.ToolbarActivity;
import com.caltedex.alaui.dialog.AlaDialog;

import pack.ala.ala_connect.R;

public class BaseFragment extends Fragment {
    public Context context;
    public BaseActivity activity;
    public Boolean loading = false;

    public void showEnvironmentCheckDialog() {
        //環境檢測畫面
        AlaDialog dialog = new AlaDialog(context);
        // The dialog cannot be cancelled, so its confirm button is the only way out, and that
        // button both dismisses it and clears the loading state.
        dialog.setCancelable(false);

        dialog.addTitle(getString(R.string.universal_checkEnvironment_load))
         .addText(getString(R.string.universal_status_pleaseWaiting))
         .addButton(AlaDialog.BUTTON_STYLE_SECOND, getString(R.string.universal_operating_confirm), new AlaDialog.DialogClickListener() {
             @Override
             public void onDialogClick(AlaDialog dialog) {
                 dialog.dismiss();
                 setLoading(false);
          }
         }).show();
    }

    /**
     * Calls made before onAttach has set activity are dropped, and no callback method runs.
     */
    public void requestApi(int apiNumber, BaseRequest apiRequest, BaseActivity.RequestCallback requestCallback) {
        if (activity != null) {
            activity.postApi(apiNumber, apiRequest, requestCallback);
        }
    }

    public void requestAppApi(int apiNumber, BaseRequest apiRequest, String appName, BaseActivity.RequestCallback requestCallback) {
        if (activity != null) {
            activity.postAppApi(apiNumber, apiRequest, appName, requestCallback);
        }
    }

    public void uploadDeviceLog(String token, String msg, String api) {
        UploadLogRequest apiRequest = new UploadLogRequest();
        apiRequest.setToken(token);
        // The message joins the api name, device brand, SDK level and msg; for api "sync", SDK 30
        // and msg "timeout" it becomes Ⓐfitness_sync「BRAND (os:30)」＊timeout, with BRAND taken from
        // Build.BRAND.
        apiRequest.setMessage("Ⓐfitness_" + api + "「" + Build.BRAND + " (os:" + Build.VERSION.SDK_INT + ")」" + "＊" + msg);
        // Sent as request 7009 with empty callback methods, so neither success nor failure has any
        // effect.
        requestApi(7009, apiRequest, new BaseActivity.RequestCallback() {
            @Override
            public void onRequest(BaseRequest uploadRequest) {
            }

            @Override
            public void onSuccess(BaseResponse uploadResponse) {
            }

            @Override
            public void onFailure(String bodyError) {
            }
        });
    }

    //Progress
    public void setLoading(boolean isLoading) {
        loading = isLoading;
        if (activity != null && activity instanceof ToolbarActivity) {
            ((ToolbarActivity) activity).setLoading(isLoading);
        }
    }

    public boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE asks for every running service; a match needs the exact fully
        // qualified class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) getActivity();
    }
}
