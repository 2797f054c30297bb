/*
 * Cancels the held JsResult when the dialog is cancelled, so the page's JavaScript dialog call
 * gets an answer instead of waiting.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelListener implements DialogInterface.OnCancelListener {

    public final JsResult result;

    public JsCancelListener(JsResult jsResult) {
        this.result = jsResult;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.result.cancel();
    }

}
