// Stand-in for the ydk SDK's QQLogin: the QQ login request code and the hand-off of its activity
// result. No QQ SDK is present to take the result, so it is written to the log (tag "QQLogin").
package ydk.share.qq

import android.content.Intent
import android.util.Log

class QQLogin {
    companion object {
        val QQLoginRequestCode: Int = 11101

        fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
            Log.i("QQLogin", "result $resultCode for request $requestCode: ${data?.extras}")
        }
    }
}
