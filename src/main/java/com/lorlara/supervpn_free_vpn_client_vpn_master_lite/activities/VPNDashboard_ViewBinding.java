/*
 * Fills VPNDashboard's view fields from a view tree and routes the connect button's clicks to
 * onConnectBtnClick. unbind later nulls every field and detaches the listener. The constructors do
 * all lookups at once, so every id must already be inflated, which means binding has to follow
 * setContentView. The binding holds its target until unbind, which may run only once.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

/**
 * ButterKnife binding for VPNDashboard, which ButterKnife.bind(VPNHome) reaches by walking up the
 * class hierarchy. The connect button also gets its @OnClick handler here.
 */
public class VPNDashboard_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind is detected.
   */
  private VPNDashboard target;

  /**
   * Kept so unbind can detach the click listener after the target's own field has been nulled.
   */
  private View viewConnectBtn;

  public VPNDashboard_ViewBinding(VPNDashboard target) {
    // Binding an activity searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VPNDashboard_ViewBinding(final VPNDashboard target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name goes into the message.
    target.vpnImageIndicator = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'vpnImageIndicator'", ImageView.class);
    target.vpnInfoCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'vpnInfoCardView'", CardView.class);
    target.vpnSecurityStatus = Utils.findRequiredViewAsType(source, R.id.connection_status, "field 'vpnSecurityStatus'", TextView.class);
    target.vpnTrafficLimit = Utils.findRequiredViewAsType(source, R.id.traffic_limit, "field 'vpnTrafficLimit'", TextView.class);
    target.vpnTrafficStatus = Utils.findRequiredViewAsType(source, R.id.traffic_stats, "field 'vpnTrafficStatus'", TextView.class);
    target.vpnConnectionTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'vpnConnectionTotalTime'", TextView.class);
    target.vpnConnectionStatus = Utils.findRequiredViewAsType(source, R.id.connection_state, "field 'vpnConnectionStatus'", TextView.class);
    // The button is fetched uncast first because the same view also takes the click listener; the
    // message names both uses.
    view = Utils.findRequiredView(source, R.id.connect_btn, "field 'vpnConnectionButton' and method 'onConnectBtnClick'");
    target.vpnConnectionButton = Utils.castView(view, R.id.connect_btn, "field 'vpnConnectionButton'", ImageView.class);
    viewConnectBtn = view;
    // Debouncing drops further clicks until a reset posted to the main thread runs, so a double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectBtnClick(p0);
      }
    });
    target.vpnServerFlag = Utils.findRequiredViewAsType(source, R.id.flag_image, "field 'vpnServerFlag'", ImageView.class);
    target.vpnServerName = Utils.findRequiredViewAsType(source, R.id.flag_name, "field 'vpnServerName'", TextView.class);
    target.vpnAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'vpnAnimationView'", LottieAnimationView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vpn_toolbar, "field 'mToolbar'", Toolbar.class);
    target.vpnServerType = Utils.findRequiredViewAsType(source, R.id.connected_server_type, "field 'vpnServerType'", TextView.class);
  }

  @Override
  public void unbind() {
    VPNDashboard target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpnImageIndicator = null;
    target.vpnInfoCardView = null;
    target.vpnSecurityStatus = null;
    target.vpnTrafficLimit = null;
    target.vpnTrafficStatus = null;
    target.vpnConnectionTotalTime = null;
    target.vpnConnectionStatus = null;
    target.vpnConnectionButton = null;
    target.vpnServerFlag = null;
    target.vpnServerName = null;
    target.vpnAnimationView = null;
    target.mToolbar = null;
    target.vpnServerType = null;

    // The anonymous listener captures the target, so detaching it stops the view from keeping the
    // activity reachable.
    viewConnectBtn.setOnClickListener(null);
    viewConnectBtn = null;
  }
}
