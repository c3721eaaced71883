/*
 * Fills the view fields of an AssistantWatchActivity from its inflated layout and later clears
 * them, in the form ButterKnife uses for its generated binders. ButterKnife.bind(this) in the
 * activity reaches bind, which looks up each id through the Finder, requires it to be present and
 * casts it to the field's declared type. unbind walks the same fields and sets each back to null.
 * The two methods must list the same fields in step, or a field that is bound but never cleared
 * keeps its view reachable after unbinding.
 */
package com.example.administrator.szgreatbeargem.activitys;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szgreatbeargem.R;
import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets the binder serve subclasses of the activity as well, since every field
 * it writes is declared on AssistantWatchActivity with package visibility and this class sits in
 * the same package.
 */
public class AssistantWatchActivity$$ViewBinder<T extends AssistantWatchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines is one step. findRequiredView stops binding with an error naming the quoted
   * field if the id is absent from source, and castView converts the found View to the field's
   * type, failing with that same name when the class does not match. The single local view is
   * reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // previewView needs a SurfaceView under this id, because the activity later hands its holder
    // and surface to the media player.
    view = finder.findRequiredView(source, R.id.asspreview_view, "field 'previewView'");
    target.previewView = finder.castView(view, R.id.asspreview_view, "field 'previewView'");
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'");
    view = finder.findRequiredView(source, R.id.tv_Signup, "field 'tvSignup'");
    target.tvSignup = finder.castView(view, R.id.tv_Signup, "field 'tvSignup'");
    view = finder.findRequiredView(source, R.id.rl_share, "field 'rlShare'");
    target.rlShare = finder.castView(view, R.id.rl_share, "field 'rlShare'");
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet'");
    target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'");
    view = finder.findRequiredView(source, R.id.rl_OnLiveshare, "field 'rlOnLiveshare'");
    target.rlOnLiveshare = finder.castView(view, R.id.rl_OnLiveshare, "field 'rlOnLiveshare'");
    view = finder.findRequiredView(source, R.id.rl_OnLiveset, "field 'rlOnLiveset'");
    target.rlOnLiveset = finder.castView(view, R.id.rl_OnLiveset, "field 'rlOnLiveset'");
    view = finder.findRequiredView(source, R.id.rl_plus, "field 'rlPlus'");
    target.rlPlus = finder.castView(view, R.id.rl_plus, "field 'rlPlus'");
    view = finder.findRequiredView(source, R.id.rl_bottomMenu, "field 'rlBottomMenu'");
    target.rlBottomMenu = finder.castView(view, R.id.rl_bottomMenu, "field 'rlBottomMenu'");
    view = finder.findRequiredView(source, R.id.rl_LiveOnLive, "field 'rlLiveOnLive'");
    target.rlLiveOnLive = finder.castView(view, R.id.rl_LiveOnLive, "field 'rlLiveOnLive'");
    view = finder.findRequiredView(source, R.id.rl_restNow, "field 'rlRestNow'");
    target.rlRestNow = finder.castView(view, R.id.rl_restNow, "field 'rlRestNow'");
    // The view under iv_BusinessHead must be a CircleImageView. A plain ImageView in the layout
    // would pass the lookup but fail the cast.
    view = finder.findRequiredView(source, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    target.ivBusinessHead = finder.castView(view, R.id.iv_BusinessHead, "field 'ivBusinessHead'");
    view = finder.findRequiredView(source, R.id.tv_anchorName, "field 'tvAnchorName'");
    target.tvAnchorName = finder.castView(view, R.id.tv_anchorName, "field 'tvAnchorName'");
    view = finder.findRequiredView(source, R.id.tv_PayAttentionPpeople, "field 'tvPayAttentionPpeople'");
    target.tvPayAttentionPpeople = finder.castView(view, R.id.tv_PayAttentionPpeople, "field 'tvPayAttentionPpeople'");
    view = finder.findRequiredView(source, R.id.tv_ViewingNumber, "field 'tvViewingNumber'");
    target.tvViewingNumber = finder.castView(view, R.id.tv_ViewingNumber, "field 'tvViewingNumber'");
    // imMsgListview has to be a ListView, because the activity attaches the chat adapter and a
    // scroll listener to it.
    view = finder.findRequiredView(source, R.id.im_msg_listview, "field 'imMsgListview'");
    target.imMsgListview = finder.castView(view, R.id.im_msg_listview, "field 'imMsgListview'");
    view = finder.findRequiredView(source, R.id.ll_sendMess, "field 'llSendMess'");
    target.llSendMess = finder.castView(view, R.id.ll_sendMess, "field 'llSendMess'");
    view = finder.findRequiredView(source, R.id.ll_cue, "field 'llCue'");
    target.llCue = finder.castView(view, R.id.ll_cue, "field 'llCue'");
    view = finder.findRequiredView(source, R.id.tv_showWelcome, "field 'tvShowWelcome'");
    target.tvShowWelcome = finder.castView(view, R.id.tv_showWelcome, "field 'tvShowWelcome'");
    view = finder.findRequiredView(source, R.id.ll_showWelcome, "field 'llShowWelcome'");
    target.llShowWelcome = finder.castView(view, R.id.ll_showWelcome, "field 'llShowWelcome'");
    view = finder.findRequiredView(source, R.id.tv_showAite, "field 'tvShowAite'");
    target.tvShowAite = finder.castView(view, R.id.tv_showAite, "field 'tvShowAite'");
    view = finder.findRequiredView(source, R.id.ll_showAite, "field 'llShowAite'");
    target.llShowAite = finder.castView(view, R.id.ll_showAite, "field 'llShowAite'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.tv_cue, "field 'tvCue'");
    target.tvCue = finder.castView(view, R.id.tv_cue, "field 'tvCue'");
    // spinKit needs the SpinKitView class from its library, so the layout must declare that widget
    // under this id.
    view = finder.findRequiredView(source, R.id.spin_kit, "field 'spinKit'");
    target.spinKit = finder.castView(view, R.id.spin_kit, "field 'spinKit'");
  }

  /**
   * Clears every reference that bind set, in the same order, so the views can be collected once
   * the activity releases them. Code that reads one of these fields after unbind gets null.
   */
  @Override public void unbind(T target) {
    target.previewView = null;
    target.ivStart = null;
    target.tvSignup = null;
    target.rlShare = null;
    target.rlSet = null;
    target.rlOnLiveshare = null;
    target.rlOnLiveset = null;
    target.rlPlus = null;
    target.rlBottomMenu = null;
    target.rlLiveOnLive = null;
    target.rlRestNow = null;
    target.ivBusinessHead = null;
    target.tvAnchorName = null;
    target.tvPayAttentionPpeople = null;
    target.tvViewingNumber = null;
    target.imMsgListview = null;
    target.llSendMess = null;
    target.llCue = null;
    target.tvShowWelcome = null;
    target.llShowWelcome = null;
    target.tvShowAite = null;
    target.llShowAite = null;
    target.tvHint = null;
    target.llLoading = null;
    target.tvCue = null;
    target.spinKit = null;
  }
}
