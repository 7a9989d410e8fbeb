/*
 * Binds the two views of the upload-licence screen to the activity's fields and routes clicks on
 * the upload view to the activity's click handler; unbind drops both view references.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

public class DoorheadActivity$$ViewBinder<T extends DoorheadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup searches the source for the id and uses the quoted text to describe the field
    // when the view is missing, so a layout without either id fails here rather than later.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");
    view = finder.findRequiredView(source, R.id.upload_imag, "field 'upload_imag' and method 'UploadImag'");
    target.upload_imag = finder.castView(view, R.id.upload_imag, "field 'upload_imag'");
    // The debouncing listener passes the clicked view to UploadImag, so quick repeated taps do not
    // open the image picker several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.UploadImag(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.upload_imag = null;
  }
}
