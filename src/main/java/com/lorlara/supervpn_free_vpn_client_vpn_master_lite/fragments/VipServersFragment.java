/*
 * Fetches the VPN's countries from the SDK once the view exists and shows them in the list
 * fragment's default list. A tap hands the chosen country code to the home screen. Until the
 * answer arrives no adapter is set, so the list fragment shows its progress indicator. On failure
 * the error text takes its place.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities.VPNHome;

import java.util.List;
import java.util.Locale;

/**
 * The VPN's locations, each with its flag and country name. Picking one opens the home screen
 * with extra "c", the country code, where it connects.
 */
public class VipServersFragment extends ListFragment {

    public interface RegionChooserInterface {
        void onRegionSelected(Country country);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asynchronous: the adapter is set only in success.
        HydraSdk.countries(new Callback<List<Country>>() {
            @Override
            public void success(List<Country> countries) {
                setListAdapter(new ArrayAdapter<Country>(requireContext(), android.R.layout.simple_list_item_1, countries) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // simple_list_item_1 is a lone TextView, so the cast holds. Text and icon
                        // are set on every call, including for recycled rows.
                        TextView row = (TextView) super.getView(position, convertView, parent);
                        String code = getItem(position).getCountry();
                        // The code becomes a country name in the device language; "de" gives
                        // Germany in English.
                        row.setText(new Locale("", code).getDisplayCountry());
                        // Looks up a drawable named after the lowercased code, for example
                        // drawable/de. A missing one gives 0, which sets no left icon.
                        row.setCompoundDrawablesWithIntrinsicBounds(getResources().getIdentifier("drawable/" + code.toLowerCase(Locale.ROOT), null, getContext().getPackageName()), 0, 0, 0);
                        return row;
                    }
                });
            }

            @Override
            public void failure(HydraException e) {
                // Shows the SDK's message in the list's empty view.
                setEmptyText(e.getMessage());
            }
        });
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter's items are Country objects, so the cast holds.
        Country country = (Country) l.getItemAtPosition(position);
        // CLEAR_TOP closes any screens above an existing home screen, so the pick does not stack a
        // second home on top of them.
        startActivity(new Intent(getActivity(), VPNHome.class)
                .putExtra("c", country.getCountry())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }
}
