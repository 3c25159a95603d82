/*
 * Binds the eight views of the settings screen for ButterKnife and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root. Each lookup
 * throws when its id is absent or the view is not of the given class, and the message names the
 * field, e.g. "field 'adContainer'" for the layout id adView. unbind nulls the stored target
 * before clearing the fields, so a second call throws IllegalStateException instead of repeating
 * the work.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

public class VPNSettings_ViewBinding implements Unbinder {
  private VPNSettings target;

  public VPNSettings_ViewBinding(VPNSettings target) {
    this(target, target.getWindow().getDecorView());
  }

  public VPNSettings_ViewBinding(VPNSettings target, View source) {
    this.target = target;

    target.mConnectOnStart = Utils.findRequiredViewAsType(source, R.id.switch_connect_start, "field 'mConnectOnStart'", Switch.class);
    target.mAppNotification = Utils.findRequiredViewAsType(source, R.id.switch_notific, "field 'mAppNotification'", Switch.class);
    target.aboutUs = Utils.findRequiredViewAsType(source, R.id.tv_aboutus, "field 'aboutUs'", TextView.class);
    target.privacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'privacyPolicy'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'versionName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VPNSettings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConnectOnStart = null;
    target.mAppNotification = null;
    target.aboutUs = null;
    target.privacyPolicy = null;
    target.versionName = null;
    target.mToolbar = null;
    target.mTitle = null;
    target.adContainer = null;
  }
}
