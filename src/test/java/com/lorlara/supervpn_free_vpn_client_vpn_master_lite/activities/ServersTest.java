/*
 * Robolectric tests of choosing a location. A helper opens the server screen from home's card,
 * clicks the row showing a country name and returns the intent that the click started; the tests
 * build a new home from that intent. They check the extra, the home's state and flag, and that a
 * region chosen in place reconnects there.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import static com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities.HomeTest.home;
import static com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities.HomeTest.press;
import static com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.anchorfree.hydrasdk.api.data.Country;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServersTest {

    /** Opens the list from home's card and picks the row of that country. */
    private static Intent pick(VPNHome home, String country) {
        // The card starts VPNServers; its intent is replayed into a real activity, and idling lets
        // the country list arrive.
        home.findViewById(R.id.card_view).performClick();
        VPNServers servers = Robolectric.buildActivity(VPNServers.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Servers", text(servers, R.id.title));
        ListView list = servers.findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built fresh, with no convertView, to read their labels. If no row matches,
            // nothing is clicked and pick returns null.
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().equals(country)) {
                list.performItemClick(row, i, i);
            }
        }
        return shadowOf(servers).getNextStartedActivity();
    }

    @Test
    public void pickedLocationConnectsHomeThereAndMovesALiveSession() {
        // Germany's row carries the code "de" in extra "c".
        Intent picked = pick(home(null), "Germany");
        assertEquals("de", picked.getStringExtra("c"));
        VPNHome home = home(picked);
        assertEquals("Connected", text(home, R.id.connection_state));
        assertEquals("Germany", text(home, R.id.flag_name));
        // The flag is the drawable named after the country code.
        assertEquals(R.drawable.de, shadowOf(((ImageView) home.findViewById(R.id.flag_image)).getDrawable()).getCreatedFromResId());

        home = home(pick(home, "Japan")); // the new session starts once the live one has stopped
        assertEquals("Connected", text(home, R.id.connection_state));
        assertEquals("Japan", text(home, R.id.flag_name));
    }

    @Test
    public void regionSelectedWhileConnectedReconnectsThere() {
        VPNHome home = home(null);
        press(home, R.id.connect_btn);
        assertEquals("United States", text(home, R.id.flag_name));

        // Called directly on home with a new Country; the code gb is shown as United Kingdom.
        home.onRegionSelected(new Country("gb"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connected", text(home, R.id.connection_state));
        assertEquals("United Kingdom", text(home, R.id.flag_name));
    }
}
