package com.anchorfree.hydrasdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import com.anchorfree.hydrasdk.api.AuthMethod;
import com.anchorfree.hydrasdk.api.data.Country;
import com.anchorfree.hydrasdk.api.data.ServerCredentials;
import com.anchorfree.hydrasdk.api.response.RemainingTraffic;
import com.anchorfree.hydrasdk.api.response.User;
import com.anchorfree.hydrasdk.callbacks.Callback;
import com.anchorfree.hydrasdk.callbacks.CompletableCallback;
import com.anchorfree.hydrasdk.callbacks.TrafficListener;
import com.anchorfree.hydrasdk.callbacks.VpnStateListener;
import com.anchorfree.hydrasdk.exceptions.ApiHydraException;
import com.anchorfree.hydrasdk.exceptions.HydraException;
import com.anchorfree.hydrasdk.exceptions.NetworkRelatedException;
import com.anchorfree.hydrasdk.exceptions.VPNException;
import com.anchorfree.hydrasdk.vpnservice.VPNState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the VPN SDK, which no registry serves: the VPN service and its backend, kept in
 * memory, one session at a time. It tunnels nothing. It logs in anonymous users, moves a session
 * through its states, keeps its location and DNS rules, and counts the device's traffic while
 * connected against its own limit. Callbacks arrive on the main thread: a login's and a stop's
 * once the calls already queued there have run, as the backend and the tunnel answer later; the
 * rest at once.
 */
public class HydraSdk {
    /** The stand-in's own server locations, by country code; "" picks the first. */
    private static final List<String> LOCATIONS = Arrays.asList("us", "de", "gb", "nl", "jp");
    /** Traffic a user may move, in bytes. */
    private static final long TRAFFIC_LIMIT = 500L * 1024 * 1024;

    private static HydraSdk sdk;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> vpnListeners = new CopyOnWriteArrayList<>();
    private final List<TrafficListener> trafficListeners = new CopyOnWriteArrayList<>();
    private User user;
    private VPNState state = VPNState.IDLE;
    private SessionConfig config;
    private ServerCredentials credentials;
    /** Bytes moved in ended sessions, and the device's counters when this session began. */
    private long trafficUsed, txStart, rxStart, tx, rx;

    private final Runnable trafficTick = new Runnable() {
        @Override
        public void run() {
            tx = TrafficStats.getTotalTxBytes() - txStart;
            rx = TrafficStats.getTotalRxBytes() - rxStart;
            for (TrafficListener listener : trafficListeners) {
                listener.onTrafficUpdate(tx, rx);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private HydraSdk(Context context) {
        this.context = context;
    }

    /** Starts a new backend for the application. */
    public static void init(Context context) {
        sdk = new HydraSdk(context.getApplicationContext());
    }

    public static void login(AuthMethod authMethod, Callback<User> callback) {
        sdk.handler.post(() -> {
            sdk.user = new User();
            callback.success(sdk.user);
        });
    }

    public static boolean isLoggedIn() {
        return sdk.user != null;
    }

    public static void countries(Callback<List<Country>> callback) {
        List<Country> countries = new ArrayList<>();
        for (String code : LOCATIONS) {
            countries.add(new Country(code));
        }
        callback.success(countries);
    }

    /** Connects, or moves a live session to the config's location. */
    public static void startVPN(SessionConfig config, Callback<ServerCredentials> callback) {
        String location = config.virtualLocation.isEmpty() ? LOCATIONS.get(0) : config.virtualLocation;
        NetworkInfo network = ((ConnectivityManager) sdk.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (sdk.user == null) {
            callback.failure(new ApiHydraException("NOT_AUTHORIZED"));
        } else if (network == null || !network.isConnected()) {
            callback.failure(new NetworkRelatedException("No network connection"));
        } else if (!LOCATIONS.contains(location)) {
            callback.failure(new ApiHydraException("SERVER_UNAVAILABLE"));
        } else if (used() >= TRAFFIC_LIMIT) {
            callback.failure(new VPNException(191, "Traffic limit exceeded"));
        } else {
            sdk.config = config;
            sdk.credentials = new ServerCredentials(location);
            if (sdk.state != VPNState.CONNECTED) {
                setState(VPNState.CONNECTING_CREDENTIALS);
                setState(VPNState.CONNECTING_VPN);
                sdk.txStart = TrafficStats.getTotalTxBytes();
                sdk.rxStart = TrafficStats.getTotalRxBytes();
                sdk.handler.postDelayed(sdk.trafficTick, 1000);
                setState(VPNState.CONNECTED);
            }
            callback.success(sdk.credentials);
        }
    }

    public static void stopVPN(String reason, CompletableCallback callback) {
        sdk.handler.post(() -> {
            if (sdk.state == VPNState.CONNECTED) {
                sdk.handler.removeCallbacks(sdk.trafficTick);
                sdk.trafficUsed = used();
                sdk.tx = sdk.rx = 0;
                sdk.config = null;
                sdk.credentials = null;
                setState(VPNState.IDLE);
            }
            callback.complete();
        });
    }

    public static void getVpnState(Callback<VPNState> callback) {
        callback.success(sdk.state);
    }

    public static void getSessionInfo(Callback<SessionInfo> callback) {
        if (sdk.state == VPNState.CONNECTED) {
            callback.success(new SessionInfo(sdk.credentials));
        } else {
            callback.failure(new HydraException("No VPN session"));
        }
    }

    public static void remainingTraffic(Callback<RemainingTraffic> callback) {
        callback.success(new RemainingTraffic(used(), TRAFFIC_LIMIT));
    }

    public static void addVpnListener(VpnStateListener listener) {
        sdk.vpnListeners.add(listener);
    }

    public static void removeVpnListener(VpnStateListener listener) {
        sdk.vpnListeners.remove(listener);
    }

    public static void addTrafficListener(TrafficListener listener) {
        sdk.trafficListeners.add(listener);
    }

    public static void removeTrafficListener(TrafficListener listener) {
        sdk.trafficListeners.remove(listener);
    }

    private static long used() {
        return sdk.trafficUsed + sdk.tx + sdk.rx;
    }

    private static void setState(VPNState state) {
        sdk.state = state;
        for (VpnStateListener listener : sdk.vpnListeners) {
            listener.vpnStateChanged(state);
        }
    }
}
