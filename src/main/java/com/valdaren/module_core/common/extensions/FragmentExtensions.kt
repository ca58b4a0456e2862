package com.valdaren.module_core.common.extensions

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.valdaren.database.DAOManager
import ydk.navigation.Navigation

fun Fragment.gridLayoutManager(spanCount: Int): GridLayoutManager = GridLayoutManager(context, spanCount)

/**
 * Runs [login] when a user is logged in. Otherwise runs [notLogin], or opens the LoginScreen page
 * when there is none.
 */
fun Fragment.isLogin(login: () -> Unit, notLogin: (() -> Unit)? = null) {
    if (DAOManager.getInstance().loginServ.isLogin) {
        login()
    } else if (notLogin != null) {
        notLogin()
    } else {
        Navigation.openRNPage(context, "LoginScreen")
    }
}
