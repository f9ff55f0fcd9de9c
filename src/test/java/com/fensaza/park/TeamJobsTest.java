package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fensaza.park.business.team.AddOneMemberFragment;
import com.fensaza.park.business.team.BatchAddFragment;
import com.fensaza.park.business.team.EditNameFragment;
import com.fensaza.park.business.team.MailListFragment;
import com.fensaza.park.business.team.ManagerPowerFragment;
import com.fensaza.park.business.team.TeamMemberFragment;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 43-46: the team, from Home's Mine grid and on the long connection, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    private static final String ADMIN = "13800138001";
    private static final String MEMBER = "13900139002";
    private static final String OTHER = "13700137003";
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = StandIns.start();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
        standIns.stop();
    }

    /** A park administrator with an authenticated park and a pay password, as Mine's team cell asks. */
    private ParkUser admin(String phone) {
        ParkUser user = standIns.api.addUser(phone);
        user.parkAuthState = 1;
        user.parkRoleId = 1;
        user.ifSetPwd = 1;
        return user;
    }

    /** Home, the toolbar's left button, then the team cell of Mine's grid. */
    private Activity openTeam(Activity home) throws Exception {
        home.findViewById(R.id.ll_toolbar_left).performClick();
        Activity mine = AppDriver.follow(home);
        RecyclerView grid = mine.findViewById(R.id.rv_mine_info);
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll_mine).performClick();
        Activity team = AppDriver.follow(mine);
        assertTrue(AppDriver.fragment(team) instanceof TeamMemberFragment);
        return team;
    }

    private static boolean shows(Activity activity, String... texts) {
        String screen = AppDriver.screenText(activity);
        for (String text : texts) {
            if (!screen.contains(text)) return false;
        }
        return true;
    }

    @Test
    public void viewTheTeam() throws Exception {
        admin(ADMIN);
        standIns.api.addUser(MEMBER);
        standIns.team.invite(ADMIN, MEMBER, "小王");
        standIns.team.answer(MEMBER, 1);
        standIns.team.invite(ADMIN, OTHER, "小李");

        Activity team = openTeam(AppDriver.startLoggedIn(standIns, ADMIN));
        AppDriver.await("the team", 5000, () -> shows(team, ADMIN, "小王", MEMBER, "小李", OTHER));
    }
}
