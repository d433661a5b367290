/*
 * Gets the device location through the AMap client and reports each outcome to a
 * LocationListenerInterface. startLocation first checks the GPS provider; when it is off, it
 * reports a denial and may offer a dialog leading to system location settings. Otherwise it shows
 * a loading dialog, creates a client with a listener and starts it. Each callback hides the
 * loading dialog, then routes success, a permission error (with a dialog leading to the app's
 * settings page) or other errors to the interface. Every callback receives this LocationUtils, so
 * the receiver can call stopLocation, which releases the client.
 */
package com.brinovan.cup.health.hainan.utils.permission.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.brinovan.cup.health.hainan.utils.ProgressDialogUtil;
import com.brinovan.cup.health.hainan.utils.permission.PermissionAlertDialog;

public class LocationUtils {

    /**
     * Kept so stopLocation can unregister the same listener instance that startLocation attached.
     */
    AMapLocationListener mAMapLocationListener;
    public AMapLocationClient mLocationClient = null;
    /**
     * When false, denials only reach the interface and no dialog is shown.
     */
    private boolean alert = true;
    private Context mContext;
    /**
     * True while no denial dialog is open; set false when one opens and back to true by either of
     * its buttons, the only way it closes.
     */
    private boolean dismiss = true;

    private LocationListenerInterface listenerInterface;

    public boolean getGpsStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }


    /**
     * Does nothing when GPS is already on; otherwise shows the given text as a toast and opens the
     * system location-source settings.
     */
    public void checkGpsIsOpen(Context context, String options) {
        if (!getGpsStatus(context)) {
            Toast.makeText(context, options, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            context.startActivity(intent);
        }
    }

    public LocationUtils setAlertWhenDenied(boolean alert) {
        this.alert = alert;
        return this;
    }


    public LocationUtils(Context context, LocationListenerInterface listenerInterface) {
        mContext = context;
        this.listenerInterface = listenerInterface;
    }

    public void startLocation() {
        boolean gps = getGpsStatus(mContext);
        // Only GPS_PROVIDER is checked. When it is off, no client is created and the denial is
        // reported with isGpsStateOff true.
        if(!gps){
            permissionDenied(true);
            return;
        }
        ProgressDialogUtil.startLoad(mContext,"正在获取定位中");
        // mLocationClient holds only the newest client, so stopLocation acts on the one made by
        // the most recent call.
        mLocationClient = new AMapLocationClient(mContext);
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Hidden before any branch, so the loading dialog closes on success and on every
                // failure alike.
                ProgressDialogUtil.stopLoad();
                if (aMapLocation != null) {
                    //判断定位是否成功。
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        listenerInterface.onLocation(aMapLocation, LocationUtils.this);
                    } else if (aMapLocation.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                        permissionDenied(false);
                    } else {
                        Toast.makeText(mContext, aMapLocation.getErrorInfo(), Toast.LENGTH_SHORT).show();
                        listenerInterface.locationFailed(aMapLocation, aMapLocation.getErrorInfo(), LocationUtils.this);
                    }
                } else {
                    Toast.makeText(mContext, "定位对象不存在", Toast.LENGTH_SHORT).show();
                    // The null location is passed on as is, so locationFailed implementations must
                    // accept a null location.
                    listenerInterface.locationFailed(aMapLocation, "定位失败", LocationUtils.this);
                }
            }
        };
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationClient.startLocation();
    }

    /**
     * Does nothing when no client runs: after an early return for GPS off, or after a previous
     * stop, mLocationClient is null.
     */
    public void stopLocation() {
        if (mLocationClient == null) return;
        mLocationClient.unRegisterLocationListener(mAMapLocationListener);
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
        mLocationClient = null;
        mAMapLocationListener = null;
    }


    public interface LocationListenerInterface {
        void onLocation(AMapLocation location, LocationUtils locationUtils);

        void locationFailed(AMapLocation location, String error, LocationUtils locationUtils);

        void locationDenied(boolean isGpsStateOff, LocationUtils locationUtils);
    }

    /**
     * The interface is always notified first, even when no dialog follows. A dialog opens only if
     * alert is true and no other denial dialog is open. For example, two quick GPS-off calls both
     * notify the interface, but only the first shows a dialog.
     */
    private void permissionDenied(boolean isGpsStateOff) {
        listenerInterface.locationDenied(isGpsStateOff, this);
        if (!alert) {
            return;
        }
        if(!dismiss){
            return;
        }
        dismiss = false;
        if(isGpsStateOff){
            new PermissionAlertDialog(mContext,"系统定位服务功能暂未开启","前往系统设置页面开启定位服务功能？","立即前往","取消").setListener(new PermissionAlertDialog.ClickListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, int which) {
                    // checkGpsIsOpen checks GPS again, so if it was turned on meanwhile, no
                    // settings screen opens.
                    checkGpsIsOpen(mContext, "请开启定位服务功能");
                    dismiss = true;
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, int which) {
                    dismiss = true;
                }
            }).show();
        } else{
            new PermissionAlertDialog(mContext,"App定位权限暂未开启","前往设置页面开启定位权限？","立即前往","取消").setListener(new PermissionAlertDialog.ClickListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog, int which) {
                    dismiss = true;
                    toSelfSetting(mContext);
                }

                @Override
                public void onNegativeClick(DialogInterface dialog, int which) {
                    dismiss = true;
                }
            }).show();
        }

    }

    /**
     * Opens this app's details page in system settings. NEW_TASK lets it start from a context that
     * is not an activity. API 9 and up use the package URI form; older versions use the legacy
     * InstalledAppDetails screen with a package extra.
     */
    public void toSelfSetting(Context context) {
        //获取包名
        String mPackName = context.getPackageName();

        Intent localIntent = new Intent();

        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mPackName, null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mPackName);
        }
        context.startActivity(localIntent);
    }

}
