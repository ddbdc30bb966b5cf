/*
 * JUnit rule and toolkit for Robolectric tests: before starts a ShopServer and after stops it, so
 * each test talks to its own server. The static helpers act on views the way a user would and then
 * run the main looper. The instance helpers also wait, through settle, for the server to fall
 * quiet. ask, cart and putInCart call the server directly with the session UserHelper holds, so a
 * test must log in first for them to act for a user.
 */
package com.dorlatro.meijiago;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dorlatro.meijiago.app.CommonDefine;
import com.dorlatro.meijiago.entity.result.SearchGoodsList;
import com.dorlatro.meijiago.ui.activity.MainActivity;
import com.dorlatro.meijiago.ui.activity.LoginActivity;
import com.dorlatro.meijiago.utils.UserHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import butterknife.internal.DebouncingOnClickListener;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import shop.ShopServer;
import shop.StartApp;

/** The shop server's replacement for each test (a JUnit rule), and the user's hand on the app. */
public final class Shop extends ExternalResource {

    /**
     * Public so tests can read server state, for example handled() to show that a tap sent no
     * request.
     */
    public ShopServer server;

    @Override
    protected void before() throws IOException {
        // ButterKnife ignores taps until a message it posted re-enables them (a static flag); one
        // left queued by an earlier test must not swallow this test's taps.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        server = ShopServer.start();
    }

    @Override
    protected void after() {
        // ExternalResource calls after even when the test fails, so the server is always stopped.
        server.stop();
    }

    /** Runs the main looper until the server has had no request for 300 ms. */
    public void settle() {
        try {
            StartApp.settle(server, 300);
        } catch (InterruptedException e) {
            // Interruption becomes an AssertionError so callers need no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Taps a view and lets the main looper run what the tap posted. */
    public static void click(View view) {
        view.performClick();
        // idle runs everything already posted to the main looper, including work the click handler
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls a list down to refresh it (the layout's animation never ends on a paused looper). */
    public void pull(PtrFrameLayout layout) {
        // Reads the private handler field and calls it directly, which skips the pull animation;
        // settle then waits for the requests the refresh sends.
        PtrHandler handler = ReflectionHelpers.getField(layout, "mPtrHandler");
        handler.onRefreshBegin(layout);
        settle();
    }

    /** Whether a dialog that the app showed still covers the screen. */
    public static boolean dialogShowing() {
        // getShownDialogs keeps every dialog shown so far, dismissed ones included, so each one is
        // checked with isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The text a view shows. */
    public static String text(View root, int id) {
        // root may be an adapter row built off-screen, not only an activity's view tree.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // The decor view also covers views outside the content area, such as a title bar.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Types into a field of the screen. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The goods a result list or grid shows, by id, in order. */
    public static String ids(ListAdapter adapter) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items must be SearchGoodsList objects; the result prints like "[12, 7]" in adapter
            // order.
            ids.add(((SearchGoodsList) adapter.getItem(i)).getGoods_id());
        }
        return ids.toString();
    }

    /** Signs in on the login screen. */
    public void login(String phone, String password) {
        // Builds a fresh, fully set-up LoginActivity for each call.
        login(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone, password);
    }

    /** Signs in on the given login screen. */
    public void login(LoginActivity login, String phone, String password) {
        type(login, R.id.et_login_name, phone);
        type(login, R.id.et_login_pwd, password);
        click(login.findViewById(R.id.btn_login_submit));
        // Waits for the login request and for whatever further requests the app sends after its
        // answer.
        settle();
    }

    /** Switches the main screen to the Mine tab and returns that tab's view. */
    public View mineTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(4);
        // Runs the tab switch's fragment transaction now, so the fragment tagged "我的" exists
        // before it is looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        return main.getSupportFragmentManager().findFragmentByTag("我的").getView();
    }

    /** The logged-in user's cart on the server, as goods_id:number lines. */
    public String cart() throws IOException {
        List<String> lines = new ArrayList<>();
        // Reads the reply's data.goods_list array; two lines print like "[3:2, 5:1]".
        for (JsonElement line : ask("/cart/list", new JsonObject()).getAsJsonObject("data").getAsJsonArray("goods_list")) {
            lines.add(line.getAsJsonObject().get("goods_id").getAsString() + ":" + line.getAsJsonObject().get("goods_number").getAsString());
        }
        return lines.toString();
    }

    /** Goods already in the logged-in user's cart. */
    public void putInCart(String goodsId, String itemId, int number) throws IOException {
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("item_id", itemId);
        // number is sent as a string, like the other fields.
        line.addProperty("number", String.valueOf(number));
        line.addProperty("one_step_buy", "0");
        ask("/cart/create", line);
    }

    /** What the server holds: a route asked with the logged-in session, as the app asks it. */
    public JsonObject ask(String route, JsonObject json) throws IOException {
        // Adds the session to the caller's object, so the JsonObject passed in is changed.
        json.add("session", new Gson().toJsonTree(UserHelper.getSession()));
        HttpURLConnection c = (HttpURLConnection) new URL(CommonDefine.URL_BASE + route).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is one form field, json, holding the URL-encoded JSON text.
            out.write(("json=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // getInputStream throws IOException for an error status, so only a successful reply is
            // parsed.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
