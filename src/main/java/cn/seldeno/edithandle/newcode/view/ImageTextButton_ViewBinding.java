/*
 * Fills ImageTextButton's imageView and textView by id from the inflated view; a missing id or a
 * view of the wrong type makes construction fail. unbind only drops the reference to the target
 * and leaves those two fields set.
 */
package cn.seldeno.edithandle.newcode.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.analog.real.camera.photo.filter.funcy.R;

public class ImageTextButton_ViewBinding<T extends ImageTextButton> implements Unbinder {
  protected T target;

  @UiThread
  public ImageTextButton_ViewBinding(T target, View view) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(view, R.id.imageview, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(view, R.id.textview, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
