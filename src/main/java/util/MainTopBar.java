/*
 * Inflates the top-bar layout into itself and routes its camera and save buttons to one callback,
 * passing the bar itself. Clicks before a callback is set are dropped, and setting a new callback
 * replaces the old one.
 */
package util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.analog.real.camera.photo.filter.funcy.R;

public class MainTopBar extends LinearLayout {

    private MainTopBarCallBack callBack;

    public MainTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_maintopbar, this, true);
        OnClickListener l = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack == null)
                    return;
                // Any click that is not on the camera button is treated as save; only these two
                // buttons get this listener.
                if (v.getId() == R.id.camerabutton)
                    callBack.onTopBarCameraClicked(MainTopBar.this);
                else
                    callBack.onTopBarSaveClicked(MainTopBar.this);
            }
        };
        findViewById(R.id.camerabutton).setOnClickListener(l);
        findViewById(R.id.savebutton).setOnClickListener(l);
    }

    public interface MainTopBarCallBack {
        void onTopBarCameraClicked(MainTopBar topbar);

        void onTopBarSaveClicked(MainTopBar topbar);
    }

    public void setMainTopBarCallBack(MainTopBarCallBack callBack) {
        this.callBack = callBack;
    }
}
