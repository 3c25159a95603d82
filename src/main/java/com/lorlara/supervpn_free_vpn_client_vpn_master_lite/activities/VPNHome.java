/*
 * Drives the main VPN screen on top of the parent dashboard by connecting its connect, disconnect,
 * state, server and traffic hooks to the Hydra SDK. On start it logs in anonymously, registers
 * itself for traffic and state callbacks, and reads a country code from the launching intent under
 * the key "c". When a code is present, it starts a session on that virtual location, stopping a
 * live one first, and shows that country's flag and localized name. SDK callbacks lead back to
 * updateUserInterface, and failures go through handleError, which turns exception types into short
 * messages. onStop removes the listeners added in onStart.
 */
package com.lorlara.supervpn_free_vpn_client_vpn_master_lite.activities;

import com.anchorfree.hydrasdk.HydraSdk;
import com.anchorfree.hydrasdk.SessionConfig;
import com.anchorfree.hydrasdk.SessionInfo;
import com.anchorfree.hydrasdk.api.AuthMethod;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.callbacks.CompletableCallback;
import com.anchorfree.hydrasdk.callbacks.TrafficListener;
import com.anchorfree.hydrasdk.callbacks.VpnStateListener;
import com.anchorfree.hydrasdk.compat.CredentialsCompat;
import com.anchorfree.hydrasdk.dns.DnsRule;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.R;
import com.lorlara.supervpn_free_vpn_client_vpn_master_lite.fragments.VipServersFragment;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Also receives the region picked in the server list fragment through onRegionSelected, which
 * replaces the selected country and reconnects a live session.
 */
public class VPNHome extends VPNDashboard implements TrafficListener,
        VpnStateListener, VipServersFragment.RegionChooserInterface {

    /**
     * Country code given to the session builder; onStart can set it to null when the intent has no
     * "c" extra, and connectVpn turns that back into an empty string.
     */
    private String mCountrySelected = "";
    /**
     * Built from the selected code only to get a display name for it.
     */
    private Locale mLocale;


    @Override
    protected void onStart() {
        super.onStart();
        // The login result is not awaited here; connectVpn checks isLoggedIn itself and logs in
        // again when needed.
        loginVpn();

        HydraSdk.addTrafficListener(this);
        HydraSdk.addVpnListener(this);
        // Replaces any earlier selection each time the screen starts, and becomes null when the
        // extra is absent.
        mCountrySelected = getIntent().getStringExtra("c");
        if (mCountrySelected != null
                && !VPNState.CONNECTED.equals(true)) {

            // isVpnConnected reports a failed state query as not connected, so a failing query
            // still leads to connectVpn.
            isVpnConnected(new Callback<Boolean>() {
                @Override
                public void success(Boolean isConnected) {
                    // A live session is stopped first; the new one starts once the stop is done.
                    if (isConnected)
                        HydraSdk.stopVPN("m_ui", new CompletableCallback() {
                            @Override
                            public void complete() {
                                connectVpn();
                            }

                            @Override
                            public void error(HydraException e) {
                                handleError(e);
                            }
                        });
                    else
                        connectVpn();
                }

                @Override
                public void failure(HydraException e) {

                }
            });
            mLocale = new Locale("", mCountrySelected);
            // The drawable is looked up by the lowercased code, e.g. "US" becomes drawable/us;
            // Locale.ROOT keeps the lowercasing independent of the device language, and
            // getIdentifier yields 0 when no such drawable exists.
            vpnServerFlag.setImageResource(getResources().getIdentifier("drawable/" + mCountrySelected.toLowerCase(Locale.ROOT), null, getPackageName()));
            // getDisplayCountry uses the device's default locale, so "DE" reads "Germany" on an
            // English device.
            vpnServerName.setText(mLocale.getDisplayCountry());
            updateUserInterface();

        } else {

            // With no country, the app icon and a prompt fill the flag and name slots.
            vpnServerFlag.setImageResource(R.mipmap.icon);
            vpnServerName.setText("Select server");
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Undoes both registrations from onStart, so the SDK keeps no listener reference to a
        // stopped screen.
        HydraSdk.removeVpnListener(this);
        HydraSdk.removeTrafficListener(this);
    }

    @Override
    public void onTrafficUpdate(long txBytes, long rxBytes) {
        updateUserInterface();
        // The SDK passes sent bytes first, but the dashboard helper takes received bytes first, so
        // the arguments are swapped here.
        updateTrafficStats(rxBytes, txBytes);
    }

    @Override
    public void vpnStateChanged(VPNState vpnState) {
        updateUserInterface();

    }

    @Override
    public void vpnError(HydraException e) {
        updateUserInterface();
        handleError(e);

    }

    @Override
    protected void loginVpn() {
        // Success needs no action because connectVpn checks isLoggedIn before it starts a session.
        HydraSdk.login(AuthMethod.anonymous(), new Callback<User>() {
            @Override
            public void success(User u) {
            }

            @Override
            public void failure(HydraException e) {
                handleError(e);
            }
        });
    }

    @Override
    protected void isVpnConnected(Callback<Boolean> callback) {
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState vpnState) {
                // Any state other than CONNECTED counts as not connected.
                callback.success(vpnState == VPNState.CONNECTED);
            }

            @Override
            public void failure(HydraException e) {
                // A failed query is reported as not connected instead of being passed to failure.
                callback.success(false);
            }
        });
    }

    /**
     * Starts a session at once when logged in; otherwise it logs in first and then tries again.
     */
    @Override
    protected void connectVpn() {
        // try to start vpn
        if (mCountrySelected == null)
            mCountrySelected = "";

        // mCountrySelected is never null from here on, because the check above replaces null with
        // an empty string.
        if (HydraSdk.isLoggedIn()) {
            showConnectProgress();
            // DNS lookups for names that match these two wildcard patterns bypass the tunnel,
            // through the bypass rule built below.
            final List<String> bypassDomains = new LinkedList<>();
            bypassDomains.add("*facebook.com");
            bypassDomains.add("*wtfismyip.com");
            // The reason "m_ui" matches the one passed to each stopVPN call in this class.
            HydraSdk.startVPN(new SessionConfig.Builder().withReason("m_ui")

                            .withVirtualLocation(mCountrySelected)
                            .addDnsRule(DnsRule.Builder.bypass().fromDomains(bypassDomains)).build(),
                    new Callback<ServerCredentials>() {
                        @Override
                        public void success(ServerCredentials result) {
                            hideConnectProgress();
                            // The periodic UI update starts only once a session is up;
                            // disconnectVpn stops it again.
                            startUserInterfaceUpdateTask();
                        }

                        @Override
                        public void failure(HydraException e) {
                            hideConnectProgress();
                            updateUserInterface();
                            handleError(e);
                        }
                    });


        } else {
            // The session starts once the login has answered, through the branch above.
            HydraSdk.login(AuthMethod.anonymous(), new Callback<User>() {
                @Override
                public void success(User u) {
                    connectVpn();
                }

                @Override
                public void failure(HydraException e) {
                    handleError(e);
                }
            });
        }
    }


    @Override
    protected void disconnectVpn() {

        // try to stop vpn
        showConnectProgress();
        // Progress is hidden on both outcomes; on error the update task keeps running and the UI
        // is refreshed instead.
        HydraSdk.stopVPN("m_ui", new CompletableCallback() {
            @Override
            public void complete() {
                hideConnectProgress();
                stopUserInterfaceUpdateTask();

            }

            @Override
            public void error(HydraException e) {
                hideConnectProgress();
                updateUserInterface();

                handleError(e);
            }
        });
    }


    /**
     * Resolves the country to show: the live session's server country when connected, otherwise
     * the last selected code.
     */
    @Override
    protected void getCurrentServer(Callback<String> callback) {
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState vpnState) {

                if (vpnState == VPNState.CONNECTED) {
                    HydraSdk.getSessionInfo(new Callback<SessionInfo>() {
                        @Override
                        public void success(SessionInfo sessionInfo) {

                            // The name label gets the raw country value from the credentials, not
                            // the localized name that onStart shows.
                            vpnServerName.setText(CredentialsCompat.getServerCountry(sessionInfo.getCredentials()));
                            callback.success(CredentialsCompat.getServerCountry(sessionInfo.getCredentials()));
                        }

                        @Override
                        public void failure(HydraException e) {
                            // If session info can't be read, the caller gets the selected code.
                            callback.success(mCountrySelected);
                        }
                    });
                } else {
                    callback.success(mCountrySelected);
                }
            }

            @Override
            public void failure(HydraException e) {
                // Only a failed state query reaches the caller's failure path.
                callback.failure(e);
            }
        });


    }


    @Override
    protected void checkRemainingTraffic() {
        HydraSdk.remainingTraffic(new Callback<RemainingTraffic>() {
            @Override
            public void success(RemainingTraffic result) {
                // Limits go to the dashboard; on failure the UI is refreshed before the error
                // message.
                updateRemainingTraffic(result);
            }

            @Override
            public void failure(HydraException e) {
                updateUserInterface();
                handleError(e);
            }
        });


    }

    @Override
    public void onRegionSelected(Country mainCountry) {
        mCountrySelected = mainCountry.getCountry();
        updateUserInterface();
        HydraSdk.getVpnState(new Callback<VPNState>() {
            @Override
            public void success(VPNState vpnState) {
                if (vpnState == VPNState.CONNECTED) {
                    HydraSdk.stopVPN("m_ui", new CompletableCallback() {
                        @Override
                        public void complete() {
                            connectVpn();
                        }

                        @Override
                        public void error(HydraException e) {
                            // If stopping fails, the selection is cleared and a connection is
                            // still attempted with an empty location.
                            mCountrySelected = "";
                            connectVpn();
                        }
                    });
                }
            }

            @Override
            public void failure(HydraException e) {
                handleError(e);
            }
        });
    }


    /**
     * Maps SDK errors to user messages. VPNException codes are matched explicitly and any other
     * code gets the generic text; an API error shows its content; other Throwable types show no
     * message.
     */
    public void handleError(final Throwable th) {
        // Network exceptions are tested first, so they get the connection message even if they
        // also match a later type.
        if (th instanceof NetworkRelatedException) {
            showMessage("Check internet connection");
        } else if (th instanceof VPNException) {
            final VPNException vpnException = (VPNException) th;

            switch (vpnException.getCode()) {
                case -7:
                    showMessage("You canceled to grant supervpnclient_master permissions");

                    break;
                case -5:
                    showMessage("You revoked supervpnclient_master permissions");

                    break;
                case 191:
                    showMessage("Client traffic exceeded");

                    break;
                case 181:
                    showMessage("Connection with supervpnclient_master service was lost");

                    break;
                default:
                    showMessage("Error in VPN Service");

                    break;
            }
        } else if (th instanceof ApiHydraException) {
            // Concatenating with an empty string shows "null" instead of throwing when the content
            // is null.
            showMessage("" + ((ApiHydraException) th).getContent());
        }


    }
}
