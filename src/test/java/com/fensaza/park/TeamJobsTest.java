/*
 * Drives the team features under Robolectric: an administrator's team list, inviting one member or
 * several from the phone's contacts, renaming, removing and handing over a member, and the notices
 * a member gets online or from the offline pull after a restart. Server users and team state are
 * seeded through the StandIns API, TeamApi and AuthApi. The UI is reached from Home through Mine's
 * grid to the team screen. Results are read from the shown text, UserSession's role id, the
 * server's user records and the queued offline messages. PhoneContacts feeds fixed rows to the
 * contacts screen.
 */
package com.fensaza.park;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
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
import com.fensaza.stub.AuthApi;
import com.fensaza.stub.ParkApiServer;
import com.fensaza.stub.ParkUser;
import com.fensaza.stub.StandIns;
import com.fensaza.stub.TeamApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The team, from Home's Mine grid and on the long connection, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {

    /**
     * ADMIN is made an administrator by admin(), and MEMBER is registered by the tests that use
     * it. OTHER is only ever invited and never added as a user.
     */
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

    /**
     * A TeamApi over the same API as the rest of the test; a new one on each call.
     */
    private TeamApi team() {
        return TeamApi.of(standIns.api);
    }

    /** A park administrator with an authenticated park and a pay password, as Mine's team cell asks. */
    private ParkUser admin(String phone) {
        // Auth state 1, role 1 and a set pay password are what Mine's team cell asks for. Role 1
        // is also what the notice tests wait for as the park's manager, while role 2 follows
        // joining a team.
        ParkUser user = standIns.api.addUser(phone);
        user.parkAuthState = 1;
        user.parkRoleId = 1;
        user.ifSetPwd = 1;
        return user;
    }

    /** Home, the toolbar's left button, then the team cell of Mine's grid. */
    private Activity openTeam(Activity home) throws Exception {
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        RecyclerView grid = mine.findViewById(R.id.rv_mine_info);
        // Position 4 of Mine's grid is the team cell; findViewHolderForAdapterPosition gives null
        // for a row that is not laid out, so the grid must be bound by now.
        AppDriver.click(grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll_mine));
        Activity team = AppDriver.follow(mine);
        assertTrue(AppDriver.fragment(team) instanceof TeamMemberFragment);
        return team;
    }

    @Test
    public void viewTheTeam() throws Exception {
        admin(ADMIN);
        standIns.api.addUser(MEMBER);
        // MEMBER accepts (answer 1) and becomes a member, while OTHER stays invited; the list must
        // show the admin plus both names and phones.
        team().invite(ADMIN, MEMBER, "小王");
        team().answer(MEMBER, 1);
        team().invite(ADMIN, OTHER, "小李");

        Activity team = openTeam(AppDriver.startLoggedIn(standIns, ADMIN));
        AppDriver.await("the team", 5000, () -> AppDriver.shows(team, ADMIN, "小王", MEMBER, "小李", OTHER));
    }

    /** The team screen's footer button, then a choice of TeamMemberDialog. */
    private Activity addMember(Activity team, int choice) {
        AppDriver.click(team.findViewById(R.id.btn_footer_team_member_add));
        // The add button opens a dialog of choices; the latest dialog is that one, and the
        // choice's view id picks single or batch adding.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.click(dialog.findViewById(choice));
        return AppDriver.follow(team);
    }

    @Test
    public void inviteOneMemberByNameAndPhone() throws Exception {
        admin(ADMIN);
        Activity team = openTeam(AppDriver.startLoggedIn(standIns, ADMIN));
        Activity add = addMember(team, R.id.tv_add_team_member_one);
        assertTrue(AppDriver.fragment(add) instanceof AddOneMemberFragment);
        ((EditText) add.findViewById(R.id.et_add_one_member_name)).setText("小王");
        EditText phone = add.findViewById(R.id.et_add_one_member_phone);
        Button send = add.findViewById(R.id.btn_add_one_member_add);
        // Dropping the first digit leaves ten, one short of a phone number.
        phone.setText(MEMBER.substring(1));
        assertFalse("ten digits keep the button off", send.isEnabled());
        phone.setText(MEMBER);
        assertTrue(send.isEnabled());
        AppDriver.click(send);

        // The add screen has to finish and the team list has to show the new name and phone;
        // either one alone is not enough.
        AppDriver.await("the invitation in the list", 5000, () -> add.isFinishing() && AppDriver.shows(team, "小王", MEMBER));
        // MEMBER is not connected, so the invitation is kept as exactly one offline message,
        // holding 9013, which the later hand-over check calls the invitation.
        List<String> kept = AuthApi.of(standIns.api).offlineMessages(MEMBER);
        assertEquals(1, kept.size());
        assertTrue(kept.get(0).contains("9013"));
    }

    /** The phone's contacts app: one row per number, as ContactsContract's Phone table gives them. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Rows of contact id, name and number. Contact 2 has two numbers, and numbers come with
         * spaces or dashes; the contacts screen is expected to show them as plain digits, e.g.
         * "139 0013 9002" as 13900139002.
         */
        static final Object[][] ROWS = {{1L, "王小明", "139 0013 9002"}, {2L, "李雷", "137-0013-7003"},
                {2L, "李雷", "13700137004"}, {3L, "韩梅梅", "13600136005"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Only the asked-for columns are filled, matched by name; any other column is null,
            // and selection, arguments and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    values[i] = column.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ? row[0]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? row[1]
                            : column.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[2] : null;
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Ticks the contact row that shows the name. */
    private static void tick(RecyclerView list, String name) {
        // Only rows attached to the list at the moment are searched, so a name that is not laid
        // out fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView box = list.getChildAt(i).findViewById(R.id.cb_item_mail_list_select);
            if (box != null && name.contentEquals(box.getText())) {
                AppDriver.click(box);
                return;
            }
        }
        throw new AssertionError("no contact " + name);
    }

    @Test
    public void inviteMembersFromTheContacts() throws Exception {
        // Registered under the contacts authority, so the app's contact queries are answered by
        // PhoneContacts.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        admin(ADMIN);
        Activity team = openTeam(AppDriver.startLoggedIn(standIns, ADMIN));
        Activity mail = addMember(team, R.id.tv_add_team_member_batch);
        assertTrue(AppDriver.fragment(mail) instanceof MailListFragment);
        AppDriver.await("the contacts", 5000, () -> AppDriver.shows(mail, "王小明", "13900139002", "李雷", "13700137003", "韩梅梅"));
        RecyclerView list = mail.findViewById(R.id.rv_mail_list_list);
        // Two of the three contacts are ticked; the third must not reach the batch screen.
        tick(list, "王小明");
        tick(list, "李雷");
        AppDriver.click(mail.findViewById(R.id.btn_footer_team_member_add));

        Activity batch = AppDriver.follow(mail);
        assertTrue(AppDriver.fragment(batch) instanceof BatchAddFragment);
        assertFalse(AppDriver.shows(batch, "韩梅梅"));
        AppDriver.settle(100);
        ((EditText) batch.findViewById(R.id.et_item_batch_add_name)).setText("老李");
        AppDriver.click(batch.findViewById(R.id.btn_footer_team_member_add));
        AppDriver.await("the invitations in the list", 5000,
                () -> AppDriver.shows(team, "王小明", MEMBER, "老李", OTHER) && !AppDriver.shows(team, "13600136005"));
        // OTHER is not connected and is not a user, so the invitation waits as exactly one offline
        // message.
        assertEquals(1, AuthApi.of(standIns.api).offlineMessages(OTHER).size());
    }

    /** Opens ManagerPowerFragment for the member row that shows the phone. */
    private static Activity manage(Activity team, String phone) {
        RecyclerView list = team.findViewById(R.id.rv_team_member_list);
        // Matches the phone text of attached rows only, then taps the whole row to open its
        // management screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_item_team_member_phone);
            if (row != null && phone.contentEquals(row.getText())) {
                AppDriver.click(list.getChildAt(i));
                Activity power = AppDriver.follow(team);
                assertTrue(AppDriver.fragment(power) instanceof ManagerPowerFragment);
                // Runs the queued main-looper work so the screen has shown the member's details
                // before callers read them.
                shadowOf(Looper.getMainLooper()).idle();
                return power;
            }
        }
        throw new AssertionError("no member " + phone);
    }

    @Test
    public void manageAMember() throws Exception {
        admin(ADMIN);
        standIns.api.addUser(MEMBER);
        team().invite(ADMIN, MEMBER, "小王");
        team().answer(MEMBER, 1);
        team().invite(ADMIN, OTHER, "小李");
        Activity team = openTeam(AppDriver.startLoggedIn(standIns, ADMIN));
        AppDriver.await("the members", 5000, () -> AppDriver.shows(team, "小王", "小李"));

        Activity power = manage(team, MEMBER);
        assertTrue(AppDriver.shows(power, "小王", MEMBER));
        AppDriver.click(power.findViewById(R.id.rl_manage_power_name));
        Activity edit = AppDriver.follow(power);
        assertTrue(AppDriver.fragment(edit) instanceof EditNameFragment);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) edit.findViewById(R.id.et_edit_nick_name)).setText("王师傅");
        // The toolbar's right button saves the name; the team list must show the new name and no
        // longer the old one.
        AppDriver.click(edit.findViewById(R.id.ll_toolbar_right));
        AppDriver.await("the new name", 5000, () -> AppDriver.shows(team, "王师傅") && !AppDriver.shows(team, "小王"));

        Activity invited = manage(team, OTHER);
        // An invited member who has not answered gets no hand-over button, only removal.
        assertEquals("no hand-over to an invited member", View.GONE, invited.findViewById(R.id.btn_manager_power_transfer).getVisibility());
        AppDriver.click(invited.findViewById(R.id.btn_manager_power_remove));
        AppDriver.await("the invited member gone", 5000, () -> !AppDriver.shows(team, OTHER));

        // Handing over ends the team screen with RESULT_OK. The admin's session drops to role 2
        // and MEMBER's server record becomes role 1.
        AppDriver.click(manage(team, MEMBER).findViewById(R.id.btn_manager_power_transfer));
        AppDriver.await("the team handed over", 5000, team::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(team).getResultCode());
        assertEquals(2, role());
        assertEquals(1, standIns.api.user(MEMBER).parkRoleId);
        List<String> kept = AuthApi.of(standIns.api).offlineMessages(MEMBER);
        // MEMBER's offline messages keep their order: the invitation (9013) first, then the
        // hand-over (9012).
        assertTrue("the invitation, then the hand-over", kept.get(0).contains("9013") && kept.get(1).contains("9012"));
    }

    /** The user's app, logged in on Home with its long connection up. */
    private Activity connected(String phone) throws Exception {
        Activity home = AppDriver.startLoggedIn(standIns, phone);
        // Services are started so the long connection opens; at least one client at the StandIns
        // shows it is up.
        AppDriver.runServices();
        AppDriver.await("the long connection", 5000, () -> standIns.messages.clientCount() > 0);
        AppDriver.settle(300);
        return home;
    }

    /** Waits for the notice dialog that shows the text (among the shown ones: a loading dialog may open after it), and taps its button. */
    private static void answerNotice(String text, int button) throws Exception {
        // A one-element array lets the lambda hand out the dialog it found.
        Dialog[] notice = new Dialog[1];
        AppDriver.await("the notice " + text, 10000, () -> {
            // Every shown dialog is checked, and a later match replaces an earlier one, so a
            // loading dialog opened afterwards does not hide the notice.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView message = dialog.findViewById(R.id.tv_message);
                if (dialog.isShowing() && message != null && message.getText().toString().contains(text)) notice[0] = dialog;
            }
            return notice[0] != null;
        });
        AppDriver.click(notice[0].findViewById(button));
    }

    /** The next ack (7102) the app sent, of the given msgId where one is given; the main looper runs meanwhile (a refusal acks in its request's callback). */
    private void awaitAck(String msgId) throws Exception {
        AppDriver.await("the ack of the notice " + msgId, 10000, () -> {
            // Takes messages without waiting until none are left; any non-matching message, such
            // as other acks, is used up and not seen again.
            for (JsonObject msg; (msg = standIns.messages.nextReceived(0, TimeUnit.SECONDS)) != null; ) {
                if (msg.get("cmid").getAsInt() == 7102 && (msgId == null || msgId.equals(msg.get("data").getAsString()))) return true;
            }
            return false;
        });
    }

    private static int role() {
        // The role in the app's own session, not the server's record.
        return UserSession.getInstance().getUserModel().getParkRoleId();
    }

    @Test
    public void invitationAndHandOverNotices() throws Exception {
        ParkUser admin = admin(ADMIN);
        Activity home = connected(MEMBER);
        // With MEMBER online, the invitation arrives as a notice naming the admin's phone;
        // accepting it gives role 2 and puts MEMBER on the admin's park on the server.
        team().invite(ADMIN, MEMBER, "小王");
        answerNotice(ADMIN, R.id.btn_positive);
        AppDriver.await("joined the team", 5000, () -> role() == 2);
        awaitAck(null);
        assertEquals(admin.parkId, standIns.api.user(MEMBER).parkId);
        AppDriver.click(home.findViewById(R.id.ll_toolbar_left));
        Activity mine = AppDriver.follow(home);
        // Mine must show the label for role 2.
        AppDriver.await("a sub manager", 3000, () -> AppDriver.shows(mine, "分负责人"));

        // The hand-over notice makes MEMBER the park's manager (role 1) and drops the admin's
        // server record to role 2.
        team().handOver(ADMIN, MEMBER);
        answerNotice("管理员", R.id.btn_positive);
        AppDriver.await("the park's manager", 5000, () -> role() == 1);
        assertEquals(2, admin.parkRoleId);
    }

    @Test
    public void offlineInvitationRemovalNoticeAndARefusal() throws Exception {
        admin(ADMIN);
        admin(MEMBER); // the offline pull comes with the order screen, shown for an authenticated park
        connected(MEMBER);
        // Restarting drops the long connection, so the next invitation can only be kept offline.
        AppDriver.restart();
        AppDriver.await("disconnected", 5000, () -> standIns.messages.clientCount() == 0);
        team().invite(ADMIN, MEMBER, "小王");
        String kept = AuthApi.of(standIns.api).offlineMessages(MEMBER).get(0);
        // On this start the offline pull hands the kept invitation to the app as a notice.
        AppDriver.startApp();
        answerNotice(ADMIN, R.id.btn_positive);
        AppDriver.await("joined the team", 5000, () -> role() == 2);
        assertTrue("the offline pull handed it out", AuthApi.of(standIns.api).offlineMessages(MEMBER).isEmpty());
        // Its ack comes first, so each later one is the ack of the notice just answered.
        awaitAck(new com.google.gson.JsonParser().parse(kept).getAsJsonObject().get("msgId").getAsString());

        // Removal arrives as a notice; accepting it puts MEMBER back to role 1.
        team().remove(ADMIN, MEMBER);
        answerNotice("移出", R.id.btn_positive);
        AppDriver.await("out of the team", 5000, () -> role() == 1);
        awaitAck(null);

        team().invite(ADMIN, MEMBER, "小王");
        // Refusing the notice leaves the role at 1 but still sends an ack.
        answerNotice(ADMIN, R.id.btn_negative);
        awaitAck(null);
        assertEquals(1, role());
        ParkApiServer.Fail answered = null;
        // The refusal already answered the invitation, so a later accept through TeamApi has to
        // fail with ParkApiServer.Fail.
        try {
            team().answer(MEMBER, 1);
        } catch (ParkApiServer.Fail fail) {
            answered = fail;
        }
        assertTrue("a refused invitation is answered", answered != null);
    }
}
