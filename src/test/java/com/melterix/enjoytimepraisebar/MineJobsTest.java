/*
 * Drives the mine tab of MainActivity and SettingActivity under Robolectric against the test
 * server held by AppTestBase, logging in first as seeded user 1 or 2. Each test logs in, builds a
 * screen, waits with waitFor until the server's reply has filled the views, then clicks rows and
 * checks the queued intents, the latest toast or dialog, and the shared preferences. mineTab is
 * the way into the tab: it selects the tab first and then looks up the hosted SecondMineFragment,
 * because other tabs reuse the same view ids.
 */
package com.melterix.enjoytimepraisebar;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.melterix.enjoytimepraisebar.activity.LoginActivity;
import com.melterix.enjoytimepraisebar.activity.MyShardActivtiy;
import com.melterix.enjoytimepraisebar.activity.NewAccountOpeningActivity;
import com.melterix.enjoytimepraisebar.activity.ServiceProvidersActivity;
import com.melterix.enjoytimepraisebar.activity.SettingActivity;
import com.melterix.enjoytimepraisebar.activity.SettingWithdrawalsActicity;
import com.melterix.enjoytimepraisebar.activity.StorehouseActivity;
import com.melterix.enjoytimepraisebar.activity.TerMinalManagerActivity;
import com.melterix.enjoytimepraisebar.activity.UserDataActivity;
import com.melterix.enjoytimepraisebar.activity.UserSettingActivity;
import com.melterix.enjoytimepraisebar.activity.WalletActivity;
import com.melterix.enjoytimepraisebar.activity.WithRegardActivity;
import com.melterix.enjoytimepraisebar.fragment.SecondMineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, H4 settings and A8 logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest extends AppTestBase {

    /**
     * True only for VISIBLE, so a GONE or an INVISIBLE view counts as hidden and
     * assertFalse(shown(...)) passes for either.
     */
    private static boolean shown(View tab, int id) {
        return tab.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The mine tab of the main screen (other tabs have views with the same ids). */
    private View mineTab(MainActivity main) {
        // Selecting the tab makes SecondMineFragment present; the loop then returns the root view
        // of the first fragment of that type, and the test fails with an AssertionError when there
        // is none.
        main.findViewById(R.id.rb_main_mine).performClick();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SecondMineFragment) {
                return tab.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    @Test
    public void mineTabShowsTheUsersPageAndRowsOpenTheirScreens() throws Exception {
        logIn("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View tab = mineTab(main);
        // The name is set only after the user's page comes back from the server, so the text
        // checks that follow run after this wait.
        waitFor(() -> "张明".equals(text(tab, R.id.name)));
        assertEquals("13800000001", text(tab, R.id.phone));
        assertEquals("298.50", text(tab, R.id.tv_money));
        assertTrue(shown(tab, R.id.tv_money));
        // For user 1 the balance is shown and seeting_aino is hidden, while ll_storehouse,
        // ll_kaihu and ll_waiter are visible; the user 2 test expects the reverse.
        assertFalse(shown(tab, R.id.seeting_aino));
        assertTrue(shown(tab, R.id.ll_storehouse) && shown(tab, R.id.ll_kaihu) && shown(tab, R.id.ll_waiter));

        // rows and screens are parallel arrays: rows[i] must open screens[i], so an added row
        // needs its screen at the same index.
        int[] rows = {R.id.ll_purse, R.id.setting_iv, R.id.ll_user_setting, R.id.ll_terminal_manager, R.id.ll_storehouse,
                R.id.ll_kaihu, R.id.ll_waiter, R.id.shard, R.id.ll_help, R.id.with_regard_to};
        Class<?>[] screens = {WalletActivity.class, SettingActivity.class, UserDataActivity.class, TerMinalManagerActivity.class,
                StorehouseActivity.class, ServiceProvidersActivity.class, NewAccountOpeningActivity.class,
                MyShardActivtiy.class, UserSettingActivity.class, WithRegardActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tab.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only what
            // its own click started; a row that starts nothing fails here with a
            // NullPointerException.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void waiterRowShowsTheServersMessageWhileOpeningIsSwitchedOff() throws Exception {
        // Before login, every team record of kind sp gets merchant_open false, the switch this
        // test turns off.
        for (JsonElement record : server.state.list("team")) {
            if ("sp".equals(record.getAsJsonObject().get("kind").getAsString())) {
                record.getAsJsonObject().addProperty("merchant_open", false);
            }
        }
        logIn("1");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View tab = mineTab(main);
        waitFor(() -> { // until the switch's reply is in, the row opens the screen
            // Drains the intents queued by clicks made before the switch's reply arrived, so the
            // final assertNull judges only the last click.
            while (shadowOf(main).getNextStartedActivity() != null) {
            }
            tab.findViewById(R.id.ll_waiter).performClick();
            return "开户功能暂未开放".equals(ShadowToast.getTextOfLatestToast());
        });
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void plainUserSeesNoProviderOrWaiterRows() throws Exception {
        logIn("2");
        final View tab = mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> "李华".equals(text(tab, R.id.name)));
        assertFalse(shown(tab, R.id.ll_storehouse) || shown(tab, R.id.ll_kaihu) || shown(tab, R.id.ll_waiter));
        assertTrue(shown(tab, R.id.seeting_aino));
        assertFalse(shown(tab, R.id.tv_money));
    }

    @Test
    public void settingsShowAccountClearCacheAndCheckForUpdates() throws Exception {
        logIn("1");
        // 5000 zero bytes in the cache directory make the reported size differ from 0.0M before
        // clearing, which the check on tv_cache relies on.
        File cached = new File(app().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[5000]);
        }
        // Two stored records in preferences that clearing the cache must remove as well.
        prefs().edit().putString("IndividiUser", "{}").putString("EnterUser", "{}").commit();

        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final TextView account = (TextView) settings.findViewById(R.id.tv_text);
        waitFor(() -> "zhangming01@example.com".equals(account.getText().toString()));
        assertFalse(settings.findViewById(R.id.ll_setting_account).isEnabled());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_login_pasw).getVisibility());
        TextView size = (TextView) settings.findViewById(R.id.tv_cache);
        assertFalse("0.0M".equals(size.getText().toString()));

        click(settings.findViewById(R.id.ll_totalcachesize));
        assertEquals("0.0M", size.getText().toString());
        assertFalse(cached.exists());
        assertFalse(prefs().contains("IndividiUser") || prefs().contains("EnterUser"));
        // With nothing left to clear, a second click shows a toast instead.
        click(settings.findViewById(R.id.ll_totalcachesize));
        assertEquals("当前没有缓存", ShadowToast.getTextOfLatestToast());

        // no newer version is published: the check says so
        click(settings.findViewById(R.id.ll_version));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void settingsWithoutAccountLeadToBindingAndHidePasswordForOtherApp() throws Exception {
        logIn("2");
        // With APPID 2 the screen is expected to hide ll_login_pasw.
        prefs().edit().putString("APPID", "2").commit();
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitFor(() -> settings.findViewById(R.id.seeting_aino).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, settings.findViewById(R.id.ll_login_pasw).getVisibility());
        click(settings.findViewById(R.id.ll_setting_account));
        Intent bind = shadowOf(settings).getNextStartedActivity();
        assertEquals(SettingWithdrawalsActicity.class.getName(), bind.getComponent().getClassName());
        assertEquals("0", bind.getStringExtra("type"));
    }

    @Test
    public void logOutClearsSessionAndOpensLogin() throws Exception {
        logIn("1");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.sign_out));
        // The sign-out confirmation; the test keeps this object and clicks it again after the
        // second sign_out click, so the screen must show the same dialog instance.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_cancel).performClick();
        assertTrue(prefs().contains("token"));
        assertNull(shadowOf(settings).getNextStartedActivity());

        click(settings.findViewById(R.id.sign_out));
        confirm.findViewById(R.id.dialog_center).performClick();
        assertFalse(prefs().contains("token"));
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // NEW_TASK with CLEAR_TASK starts login in a new task and clears the old back stack, so
        // back cannot return to the signed-out screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
