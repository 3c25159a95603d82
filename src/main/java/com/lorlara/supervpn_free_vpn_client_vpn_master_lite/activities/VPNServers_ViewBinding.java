/*
 * Binds and releases the four views of the server list screen for ButterKnife. The one-argument
 * constructor searches the activity's window decor view, and each lookup throws with the field's
 * name when its id is missing or the view has the wrong class. unbind clears the stored target
 * first, so a second call throws instead of clearing the fields again.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

public class VPNServers_ViewBinding implements Unbinder {
  private VPNServers target;

  public VPNServers_ViewBinding(VPNServers target) {
    this(target, target.getWindow().getDecorView());
  }

  public VPNServers_ViewBinding(VPNServers target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    VPNServers target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.mToolbar = null;
    target.mTitle = null;
  }
}
