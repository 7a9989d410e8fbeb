/*
 * Wires the views of UpBusinessImagView: bind looks up each required view in source by id, casts
 * it into the matching field, and hooks the upload view's clicks to UploadImag; unbind clears the
 * same six fields.
 */
package com.melterix.enjoytimepraisebar.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melterix.enjoytimepraisebar.R;

/**
 * DESCription: xml view映射
 */
public class UpBusinessImagView$$ViewBinder<T extends UpBusinessImagView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the given description if the id is absent, so every id below
    // must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'iv_icon'");
    target.iv_icon = finder.castView(view, R.id.iv_icon, "field 'iv_icon'");

    view = finder.findRequiredView(source, R.id.sample, "field 'sample'");
    target.sample = finder.castView(view, R.id.sample, "field 'sample'");

    view = finder.findRequiredView(source, R.id.upload_imag, "field 'upload_imag' and method 'UploadImag'");
    target.upload_imag = finder.castView(view, R.id.upload_imag, "field 'upload_imag'");
    // The debouncing listener drops repeat clicks that arrive before the first is handled, then
    // hands the clicked view to UploadImag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.UploadImag(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");

    view = finder.findRequiredView(source, R.id.tv_content1, "field 'tv_content1'");
    target.tv_content1 = finder.castView(view, R.id.tv_content1, "field 'tv_content1'");

    view = finder.findRequiredView(source, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
    target.ll_title_bar_back_img_content = finder.castView(view, R.id.ll_title_bar_back_img_content, "field 'll_title_bar_back_img_content'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view itself.
   */
  @Override public void unbind(T target) {
    target.iv_icon = null;
    target.sample = null;
    target.upload_imag = null;
    target.tv_content = null;
    target.tv_content1 = null;
    target.ll_title_bar_back_img_content = null;
  }
}
