/*
 * Hosts four tabs in fl_main_content and switches them from the rg_main_tabs radio group. Each
 * tab's fragment is made on its first visit and then only hidden or shown, so it keeps its state
 * while other tabs are in front. The fragments are tagged "tab" plus their index so onCreate can
 * find them again after the activity is recreated. The broadcast receiver and isForeground are
 * both set in onResume and both undone in onPause.
 */
package com.melterix.enjoytimepraisebar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.melterix.enjoytimepraisebar.fragment.MessageCenterFragment;
import com.melterix.enjoytimepraisebar.fragment.Proceedsfragment;
import com.melterix.enjoytimepraisebar.fragment.SecondMineFragment;
import com.melterix.enjoytimepraisebar.fragment.StatisticsSecondFragment;

/**
 * The tab host: collect (the default), statistics, messages and mine.
 */
public class MainActivity extends FragmentActivity {

    /** Whether this screen is in front; push messages are passed on to it only then. */
    public static boolean isForeground = false;

    /**
     * A tab's index here is its index in tabs, its case in createTab and its fragment tag; entry 0
     * is the tab checked at launch.
     */
    private static final int[] TAB_IDS = {R.id.rb_main_collect, R.id.rb_main_statistics, R.id.rb_main_message, R.id.rb_main_mine};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is never skipped as a repeat.
     */
    private int current = -1;

    /** Shows the text of a custom push message that jpublish.MyReceiver passes on while this screen is in front. */
    private final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(context, intent.getStringExtra("message"), Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_main_tabs);
        for (int i = 0; i < TAB_IDS.length; i++) {
            // After recreation the fragment manager has already restored the tabs added earlier;
            // taking them back by tag stops showTab from adding a second copy. On a first start
            // every entry is null.
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id that is not in TAB_IDS, such as -1 when the group is cleared, matches no
                // index, so nothing is shown or hidden.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // This runs after the listener is set so that checking the first button also shows the
        // collect tab.
        tabBar.check(TAB_IDS[0]);
    }

    /** The fragment of a tab; each tab's fragment is made here once. */
    protected Fragment createTab(int index) {
        switch (index) {
            case 0:
                return new Proceedsfragment();
            case 1:
                return new StatisticsSecondFragment();
            case 2:
                return new MessageCenterFragment();
            case 3:
                return new SecondMineFragment();
            default:
                // For an index with no case, showTab adds nothing, and the slot stays null so the
                // next visit tries again.
                return null;
        }
    }

    private void showTab(int index) {
        // Choosing the tab already in front does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every tab made so far is hidden, the current one included, and the chosen one is shown
        // in the same transaction, so one tab is visible at a time.
        for (Fragment tab : tabs) {
            if (tab != null) {
                transaction.hide(tab);
            }
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.fl_main_content, tabs[index], "tab" + index);
            }
        } else {
            transaction.show(tabs[index]);
        }
        // Committing synchronously keeps tabs and current in step with the fragment manager at
        // once, and a switch after the state is saved does not throw.
        transaction.commitNowAllowingStateLoss();
        current = index;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        // Apps targeting API 33 (TIRAMISU) or later must say whether a runtime receiver is
        // exported; RECEIVER_NOT_EXPORTED takes broadcasts only from this app or the system.
        IntentFilter filter = new IntentFilter("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(messageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(messageReceiver, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        // This undoes the registration from onResume, so each pause removes exactly the one
        // registration made before it.
        unregisterReceiver(messageReceiver);
    }
}
