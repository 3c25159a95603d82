/*
 * Shows the server list in a single-tab pager under a toolbar with a custom title. The tab's
 * fragment does the loading and the picking, and the up arrow closes the screen.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.fragments.VipServersFragment;

/**
 * Server locations: one tab, the VIP server list.
 */
public class VPNServers extends AppCompatActivity {

    /**
     * Bound by ButterKnife.bind in onCreate, which must run after setContentView so that these ids
     * exist.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servers);
        ButterKnife.bind(this);
        // The toolbar's own title is blanked so that only the custom TextView shows a title.
        mToolbar.setTitle("");
        mTitle.setText("Servers");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // With this behavior only the visible page reaches resumed. getItem builds a new fragment
        // only when the pager has none cached for that position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new VipServersFragment();
            }

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "VIP";
            }
        });
        // Tabs are made from the adapter's page titles, which gives one tab labelled VIP.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
