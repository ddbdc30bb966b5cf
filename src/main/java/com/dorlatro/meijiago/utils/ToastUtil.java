/*
 * Shows short toasts through one shared Toast instance.
 */
package com.dorlatro.meijiago.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void shortToast(Context context, String content) {
        if (toast == null) {
            // The cached Toast is built from the application context so it can outlive the screen
            // that first called it.
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        } else {
            // Reusing the instance means quick calls replace the text rather than queueing
            // separate toasts.
            toast.setText(content);
        }
        toast.show();
    }

}
