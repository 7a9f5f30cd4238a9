/*
 * Wires MainBottomBar's fields and click handlers. For each of the six clickable views it finds
 * the view by id, casts it into the matching field, keeps its own reference to it and attaches a
 * DebouncingOnClickListener that calls the bar's handler method. adimagebutton and adtextview are
 * bound without listeners. unbind reverses this, nulling the bar's fields and then detaching every
 * listener through the saved references.
 */
package cn.seldeno.edithandle.newcode.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.analog.real.camera.photo.filter.funcy.R;

public class MainBottomBar_ViewBinding<T extends MainBottomBar> implements Unbinder {
  /**
   * Cleared by unbind. A second unbind call would then fail at target.cropbutton, so unbind is
   * meant to run once.
   */
  protected T target;

  /**
   * The six saved views let unbind remove the listeners after the matching fields on the bar have
   * already been nulled.
   */
  private View cropView;

  private View noneFilterView;

  private View filterView;

  private View adjustView;

  private View lightShadowView;

  private View adkdakView;

  @UiThread
  public MainBottomBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the inflated layout, and castView fails
    // when the view is not the declared type, so the layout and the field types must match.
    view = Utils.findRequiredView(source, R.id.cropbutton, "field 'cropbutton' and method 'onCropClicked'");
    target.cropbutton = Utils.castView(view, R.id.cropbutton, "field 'cropbutton'", ImageButton.class);
    cropView = view;
    // The listener captures the constructor's final target parameter rather than the field, so
    // clicks keep reaching the bar until unbind detaches the listener. Its debouncing suppresses a
    // click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCropClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.nonefilterbutton, "field 'nonefilterbutton' and method 'onNoneFilterClicked'");
    target.nonefilterbutton = Utils.castView(view, R.id.nonefilterbutton, "field 'nonefilterbutton'", Button.class);
    noneFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoneFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filterbutton, "field 'filterbutton' and method 'onFilterClicked'");
    target.filterbutton = Utils.castView(view, R.id.filterbutton, "field 'filterbutton'", ImageButton.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.adjustbutton, "field 'adjustbutton' and method 'onAdjustClicked'");
    target.adjustbutton = Utils.castView(view, R.id.adjustbutton, "field 'adjustbutton'", ImageButton.class);
    adjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdjustClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lightshadowbutton, "field 'lightshadowbutton' and method 'onLightShadowClicked'");
    target.lightshadowbutton = Utils.castView(view, R.id.lightshadowbutton, "field 'lightshadowbutton'", ImageButton.class);
    lightShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLightShadowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.adkdakbutton, "field 'adkdakbutton' and method 'onadkdakbuttonClicked'");
    target.adkdakbutton = Utils.castView(view, R.id.adkdakbutton, "field 'adkdakbutton'", FrameLayout.class);
    adkdakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onadkdakbuttonClicked();
      }
    });
    // These two views only display ad content, so they are bound without click handling; taps on
    // the tile go through adkdakbutton.
    target.adimagebutton = Utils.findRequiredViewAsType(source, R.id.adimagebutton, "field 'adimagebutton'", ImageButton.class);
    target.adtextview = Utils.findRequiredViewAsType(source, R.id.adtextview, "field 'adtextview'", TextView.class);
  }

  @Override
  public void unbind() {
    target.cropbutton = null;
    target.nonefilterbutton = null;
    target.filterbutton = null;
    target.adjustbutton = null;
    target.lightshadowbutton = null;
    target.adkdakbutton = null;
    target.adimagebutton = null;
    target.adtextview = null;
    target = null;

    // Passing null removes each listener, and with it the anonymous class that holds the captured
    // bar.
    cropView.setOnClickListener(null);
    cropView = null;
    noneFilterView.setOnClickListener(null);
    noneFilterView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    adjustView.setOnClickListener(null);
    adjustView = null;
    lightShadowView.setOnClickListener(null);
    lightShadowView = null;
    adkdakView.setOnClickListener(null);
    adkdakView = null;
  }
}
