package com.valdaren.module_ui.update

import com.valdaren.network.http.model.BaseModel
import com.valdaren.network.http.retrofit.RetrofitManage

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.http.GET
import retrofit2.http.QueryMap

import ydk.core.Ydk

/**
 * The app server's version check.
 */
object Api {

    interface AppVersionsServer {
        /**检查更新[入参:devType(2 Android) appVersion(当前版本) dataVersion(数据版本)]*/
        @GET("base/[api_version]/pb/app-versions/action/checkUpdate")
        fun checkUpdate(@QueryMap params: Map<String, String>): Observable<BaseModel<UpgradeInfoVO>>
    }

    /**
     * Asks the server whether a newer version than this app's exists; version is the data version
     * stored from the last check. Runs on the io thread and answers on the main thread.
     */
    fun checkUpdate(version: String): Observable<BaseModel<UpgradeInfoVO>> {
        val context = Ydk.getApplicationContext()
        val params = HashMap<String, String>()
        params["devType"] = "2"
        context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let { params["appVersion"] = it }
        params["dataVersion"] = version
        return RetrofitManage.getInstance().createService(AppVersionsServer::class.java)
                .checkUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
