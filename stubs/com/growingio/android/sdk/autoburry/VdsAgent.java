// Stand-in for the GrowingIO SDK's VdsAgent: the auto-tracking hooks its build plugin puts into
// click handlers, dialog clicks, fragment transactions and toasts. The stand-in collects only the
// explicit events given to GrowingIO, so each hook leaves the app's own behaviour untouched.
package com.growingio.android.sdk.autoburry;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public final class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object clickHandler, View view) {
    }

    public static void lambdaOnDialogClick(DialogInterface dialog, int which) {
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, Fragment fragment,
                                                String tag, FragmentTransaction result) {
    }

    public static void showToast(Toast toast) {
    }
}
