/*
 * Binds the main editor screen's views into the fields of a MainViewActivity. The constructor
 * looks up each view by id under source, checks its type and assigns it to the target. It also
 * hooks the auto-filter button to the activity's onRandomFilterButtonClicked. The binder writes
 * those fields and calls that method directly, so they must be visible from this package. unbind
 * only drops this binder's reference to the target; fields already set on the activity keep their
 * views.
 */
package cn.seldeno.edithandle.newcode;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.analog.real.camera.photo.filter.funcy.R;
import cn.seldeno.edithandle.newcode.view.MainBottomBar;

import util.MainTopBar;
import util.TwoLineSeekBar;
import util.edithandle.FuncBottomListView;

public class MainViewActivity_ViewBinding<T extends MainViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainViewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing from the layout or
    // the view is not of the given class. The error names the field from the quoted description,
    // so a layout change that drops or retypes one of these ids fails at bind time.
    target.originalImageView = Utils.findRequiredViewAsType(source, R.id.original_image, "field 'originalImageView'", ImageView.class);
    target.comparebutton = Utils.findRequiredViewAsType(source, R.id.effectabButton, "field 'comparebutton'", ImageButton.class);
    target.mainbottombar = Utils.findRequiredViewAsType(source, R.id.mainbottombar, "field 'mainbottombar'", MainBottomBar.class);
    target.filtercontainer = Utils.findRequiredViewAsType(source, R.id.lookupfiltersroot, "field 'filtercontainer'", FrameLayout.class);
    target.lightshadowfiltercontainer = Utils.findRequiredViewAsType(source, R.id.lightshadowfilterscontaier, "field 'lightshadowfiltercontainer'", FrameLayout.class);
    target.lightshadowfilterlistview = Utils.findRequiredViewAsType(source, R.id.lightshadowfilterlistview, "field 'lightshadowfilterlistview'", FuncBottomListView.class);
    target.filterListView = Utils.findRequiredViewAsType(source, R.id.lookupfilterlistview, "field 'filterListView'", FuncBottomListView.class);
    target.mimageContainer = Utils.findRequiredViewAsType(source, R.id.picturecontainer, "field 'mimageContainer'", FrameLayout.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.maintopbar, "field 'topbar'", MainTopBar.class);
    target.bottomcontainer = Utils.findRequiredViewAsType(source, R.id.bottomcontainer, "field 'bottomcontainer'", FrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.autofilterbutton, "field 'randomfilterbutton' and method 'onRandomFilterButtonClicked'");
    target.randomfilterbutton = Utils.castView(view, R.id.autofilterbutton, "field 'randomfilterbutton'", ImageButton.class);
    // DebouncingOnClickListener ignores a click that follows another in the same frame, so a fast
    // double tap triggers only one random-filter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRandomFilterButtonClicked();
      }
    });
    target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.twolineseekbar, "field 'mSeekbar'", TwoLineSeekBar.class);
    target.adjustcontainer = Utils.findRequiredViewAsType(source, R.id.adjustfiltersroot, "field 'adjustcontainer'", FrameLayout.class);
    target.adjustListView = Utils.findRequiredViewAsType(source, R.id.adjustilterlistview, "field 'adjustListView'", FuncBottomListView.class);
    target.adContainerView = Utils.findRequiredViewAsType(source, R.id.adContainerView, "field 'adContainerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
