package net.nordazo.agriculture;

import android.app.Application;

import com.hjq.toast.ToastUtils;
import com.kongzue.dialogx.DialogX;

/**
 * Initialises the toast and dialog libraries that every screen uses. Push and MMKV are started by
 * StartActivity once the user agrees to the privacy terms.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
        DialogX.init(this);
    }
}
