/*
 * Connects FunBottomlistItemView's fields to views by id. The constructor looks up each required
 * view in source with its expected type and writes it into the target's package-private fields.
 * unbind drops the target reference.
 */
package util.edithandle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.analog.real.camera.photo.filter.funcy.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FunBottomlistItemView_ViewBinding<T extends FunBottomlistItemView> implements Unbinder {
  protected T target;

  @UiThread
  public FunBottomlistItemView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textView'", TextView.class);
    target.sliderchangeview = Utils.findRequiredViewAsType(source, R.id.sliderchangeview, "field 'sliderchangeview'", ImageView.class);
    target.selectview = Utils.findRequiredViewAsType(source, R.id.selectview, "field 'selectview'", ImageView.class);
    target.lockcontainer = Utils.findRequiredViewAsType(source, R.id.lockcontainer, "field 'lockcontainer'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Only this holder's reference is cleared; the target's fields still point to their views.
    target = null;
  }
}
