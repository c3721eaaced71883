/*
 * Connects the twelve @Bind fields of ViewEvaluationActivity to the views of its layout, and
 * clears them again. The activity's ButterKnife.bind(this) call reaches bind, which looks up each
 * resource id in the source, casts the view to the field's declared type and stores it on the
 * target. unbind later sets the same twelve fields back to null. Each id, field name and cast type
 * here must match the activity's @Bind declarations, or binding fails at runtime.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.example.administrator.szgreatbeargem.views.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewEvaluationActivity$$ViewBinder<T extends com.example.administrator.szgreatbeargem.activitys.ViewEvaluationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the twelve lookups uses the required variant, so the first id missing from the
   * inflated layout stops the whole bind. The quoted description is the text ButterKnife puts in
   * that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed between its find and
    // its cast.
    View view;
    // castView fails, naming the field, if the view found under this id is not an ImageButton. The
    // same check applies to every other field's type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageButton) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = (RelativeLayout) finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = (CircleImageView) finder.castView(view, R.id.iv_Goods_image, "field 'ivGoodsImage'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_evaluationTime, "field 'tvEvaluationTime'");
    target.tvEvaluationTime = (TextView) finder.castView(view, R.id.tv_evaluationTime, "field 'tvEvaluationTime'");
    view = finder.findRequiredView(source, R.id.rsv_rating, "field 'rsvRating'");
    target.rsvRating = (RatingBar) finder.castView(view, R.id.rsv_rating, "field 'rsvRating'");
    view = finder.findRequiredView(source, R.id.ll_orderDetail, "field 'llOrderDetail'");
    target.llOrderDetail = (LinearLayout) finder.castView(view, R.id.ll_orderDetail, "field 'llOrderDetail'");
    view = finder.findRequiredView(source, R.id.tv_evaluation, "field 'tvEvaluation'");
    target.tvEvaluation = (TextView) finder.castView(view, R.id.tv_evaluation, "field 'tvEvaluation'");
    view = finder.findRequiredView(source, R.id.image_GridView, "field 'IMGridView'");
    target.IMGridView = (GridView) finder.castView(view, R.id.image_GridView, "field 'IMGridView'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tvReply'");
    target.tvReply = (TextView) finder.castView(view, R.id.tv_reply, "field 'tvReply'");
    view = finder.findRequiredView(source, R.id.ll_showEvaluation, "field 'llShowEvaluation'");
    target.llShowEvaluation = (LinearLayout) finder.castView(view, R.id.ll_showEvaluation, "field 'llShowEvaluation'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no view references once it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ll = null;
    target.ivGoodsImage = null;
    target.tvGoodsName = null;
    target.tvEvaluationTime = null;
    target.rsvRating = null;
    target.llOrderDetail = null;
    target.tvEvaluation = null;
    target.IMGridView = null;
    target.tvReply = null;
    target.llShowEvaluation = null;
  }
}
