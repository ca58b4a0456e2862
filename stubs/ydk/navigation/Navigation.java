// Stand-in for the ydk SDK's Navigation: opens a React Native page by component name as an
// RNPageActivity (extra "Component" = the name, the props as further extras) and keeps the app's
// NavigationProvider.
package ydk.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ydk.navigation.page.RNPageActivity;
import ydk.navigation.provider.NavigationProvider;

public final class Navigation {

    private static final int RN_PAGE_REQUEST_CODE = 1001;

    private static NavigationProvider navigationProvider;

    private Navigation() {
    }

    public static void init(Application application, NavigationProvider provider) {
        navigationProvider = provider;
    }

    public static NavigationProvider getNavigationProvider() {
        return navigationProvider;
    }

    public static void openRNPage(Context context, String componentName) {
        openRNPage(context, componentName, null);
    }

    public static void openRNPage(Context context, String componentName, Bundle props) {
        Intent intent = openRNPageIntent(context, componentName, props);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static Intent openRNPageIntent(Context context, String componentName, Bundle props) {
        Intent intent = new Intent(context, RNPageActivity.class);
        intent.putExtra("Component", componentName);
        if (props != null) {
            intent.putExtras(props);
        }
        return intent;
    }

    public static void openRNPageForResult(Activity activity, String componentName, Bundle props) {
        activity.startActivityForResult(openRNPageIntent(activity, componentName, props), RN_PAGE_REQUEST_CODE);
    }
}
