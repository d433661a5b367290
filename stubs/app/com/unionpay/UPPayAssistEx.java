/*
 * Stand-in for the UnionPay SDK (com.unionpay), which no package registry serves. It looks the
 * wallet app up in the PackageManager and starts it when it is installed; it never reports a
 * payment itself: the result comes from the wallet to onActivityResult as "pay_result".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {
    public static final String WALLET_PACKAGE = "com.unionpay";
    public static final int REQUEST_PAY = 10;

    public static boolean checkWalletInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the wallet on the order tn; -1 when the wallet is not installed.
     */
    public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(WALLET_PACKAGE);
        if (intent == null) {
            return -1;
        }
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_PAY);
        return 0;
    }
}
