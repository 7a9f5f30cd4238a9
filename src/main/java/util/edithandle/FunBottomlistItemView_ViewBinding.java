package util.edithandle;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.R;
import butterknife.Unbinder;

public class FunBottomlistItemView_ViewBinding<T extends FunBottomlistItemView> implements Unbinder {
  protected T target;

  @UiThread
  public FunBottomlistItemView_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = butterknife.a.b_2.a(source, R.id.imageview, "field 'imageView'", ImageView.class);
    target.textView = butterknife.a.b_2.a(source, R.id.textview, "field 'textView'", TextView.class);
    target.sliderchangeview = butterknife.a.b_2.a(source, R.id.sliderchangeview, "field 'sliderchangeview'", ImageView.class);
    target.selectview = butterknife.a.b_2.a(source, R.id.selectview, "field 'selectview'", ImageView.class);
    target.lockcontainer = butterknife.a.b_2.a(source, R.id.lockcontainer, "field 'lockcontainer'", ImageView.class);
  }
}
