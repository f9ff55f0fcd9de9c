package com.common.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.common.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ShellActivity shows the fragment class it is started with, its arguments and its title. */
@RunWith(RobolectricTestRunner.class)
public class ShellActivityTest {

    public static class PageFragment extends BaseFragment {
        int lastResultCode;

        @Override
        public int getLayoutId() {
            return R.layout.default_empty_layout;
        }

        @Override
        public int getTitleRes() {
            return R.string.abc_action_mode_done;
        }

        @Override
        public void initViews() {
            ((TextView) getView().findViewById(R.id.tv_empty_hint)).setText(getArguments().getString("hint"));
        }

        @Override
        public void onInitialized() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            lastResultCode = resultCode;
        }
    }

    @org.junit.After
    public void tearDown() throws Exception {
        com.fensaza.park.AppDriver.reset();
    }

    @Test
    public void hostsTheGivenFragmentWithItsArgumentsAndToolbar() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("hint", "no orders");
        ShellActivity.startWithArgsForResult(caller, PageFragment.class, args, 201);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        ShellActivity shell = Robolectric.buildActivity(ShellActivity.class, started).setup().get();

        PageFragment page = (PageFragment) shell.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("no orders", ((TextView) shell.findViewById(R.id.tv_empty_hint)).getText().toString());
        assertEquals(shell.getString(R.string.abc_action_mode_done), ((TextView) shell.findViewById(R.id.tv_title)).getText().toString());

        // a result for the shell reaches its fragment; finishing the page finishes the shell
        ShellActivity.startForResult(shell, PageFragment.class, 202);
        shadowOf(shell).receiveResult(shadowOf(shell).getNextStartedActivity(), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, page.lastResultCode);
        page.setResult2(Activity.RESULT_OK);
        page.finish2();
        assertTrue(shell.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(shell).getResultCode());
    }
}
