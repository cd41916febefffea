// Stand-in for TakePhoto 4.x (org.devio.takephoto, served by no registry): checks and asks for the
// permissions a TakePhoto call needs (the camera for a capture, storage for a pick), and resumes the
// held-back call once they are granted.
package org.devio.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PermissionManager {
    private static final int REQUEST_CODE = 2000;

    /**
     * This stub's enum lacks TakePhoto's ONLY_CAMERA_DENIED and ONLY_STORAGE_DENIED, so a refusal
     * of either permission comes back here only as DENIED.
     */
    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static String[] permissionsOf(Method method) {
        if (method.getName().equals("onPickFromCapture")) return new String[]{Manifest.permission.CAMERA};
        if (method.getName().startsWith("onPickFrom")) return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        return new String[0];
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        String[] needed = permissionsOf(method);
        if (needed.length == 0) return TPermissionType.NOT_NEED;
        List<String> missing = new ArrayList<>();
        for (String permission : needed) {
            if (ContextCompat.checkSelfPermission(contextWrap.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return TPermissionType.GRANTED;
        String[] request = missing.toArray(new String[0]);
        if (contextWrap.getFragment() != null) {
            contextWrap.getFragment().requestPermissions(request, REQUEST_CODE);
        } else {
            ActivityCompat.requestPermissions(contextWrap.getActivity(), request, REQUEST_CODE);
        }
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return TPermissionType.NOT_NEED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return grantResults.length > 0 ? TPermissionType.GRANTED : TPermissionType.DENIED;
    }

    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == TPermissionType.GRANTED && invokeParam != null) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(null, String.valueOf(e.getCause() != null ? e.getCause() : e));
            }
        } else if (type == TPermissionType.DENIED) {
            Toast.makeText(activity, "没有权限", Toast.LENGTH_SHORT).show();
            listener.takeFail(null, "没有权限");
        }
    }
}
