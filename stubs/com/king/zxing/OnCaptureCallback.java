// Stand-in for ZXingLite v1's OnCaptureCallback: told the text of each code the scanner reads.
package com.king.zxing;

public interface OnCaptureCallback {

    /** @return true when the receiver has handled the result itself. */
    boolean onResultCallback(String result);
}
