/*
 * Drives one account through identity certification against the test backend. The car, house and
 * degree items refuse until real-name certification passes. The real-name form rejects a bad ID
 * number before sending, and another after the server checks it. The reviewer's verdict arrives as
 * a message in the system chat. After a relaunch the other four forms accept uploads. The steps
 * must run in this order: the later forms open only after the real-name review, and the final
 * failed car review is read from the same chat.
 */
package com.daldezo.app.modules.mine.certification;

import com.daldezo.app.AppLauncher;
import com.daldezo.app.R;
import com.daldezo.app.modules.chat.view.SystemChatActivity;
import com.daldezo.app.modules.main.event.TabEvent;
import com.daldezo.app.modules.message.TopNavModel;
import com.daldezo.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.daldezo.app.AppLauncher.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Row positions in the certification list; item opens a form by position alone, so these must
     * match the list's display order.
     */
    private static final int REAL_NAME = 0, PHOTO = 1, CAR = 2, HOUSE = 3, DEGREE = 4;

    @Test
    public void realNameFirstThenCarHouseDegreeAndResultsInSystemChat() throws IOException {
        // profileTab returns the new account's uuid, which the backend review calls need to target
        // this user.
        String uuid = profileTab("13500120031", "阿杰", 1);

        // car, house, degree wait for real name
        item(R.id.mine_recyclerView_certify, CAR);
        assertEquals("需先通过实名认证", ShadowToast.getTextOfLatestToast());

        // real name: the ID number must be 15 or 18 digits with a date; the server checks the check digit
        item(R.id.mine_recyclerView_certify, REAL_NAME);
        AppLauncher.type(R.id.editText_real_name, "王杰");
        AppLauncher.type(R.id.editText_personal_id, "110105194913310021");   // no 13th month
        AppLauncher.click(R.id.certify_real_name_commit);
        // The month check fails before anything is sent, so the toast is the format message and
        // not the server's.
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        AppLauncher.type(R.id.editText_personal_id, "110105194912310021");   // wrong check digit
        AppLauncher.click(R.id.certify_real_name_commit);
        // This toast differs from the format toast, which shows the number passed the local date
        // check and was refused afterwards.
        assertEquals("身份证号码不正确", ShadowToast.getTextOfLatestToast());
        // Same digits with X as the last character; this one is accepted, and its date part later
        // shows up as the birthday 1949-12-31.
        AppLauncher.type(R.id.editText_personal_id, "11010519491231002X");
        AppLauncher.click(R.id.certify_real_name_commit);
        assertEquals("上传成功, 请等待审核", ShadowToast.getTextOfLatestToast());
        // The status row updates after the upload returns, so the test waits for 审核中 before
        // asserting it.
        until(() -> texts().contains("审核中"));
        assertTrue(texts().contains("审核中"));

        // the reviewer passes it; the system chat says so
        Backend.reviewCertification(uuid, "real_name", true);
        tab(TabEvent.CONVERSATIONS_POSITION);
        // Opens the system-message conversation, whose position in the conversations list comes
        // from TopNavModel.
        item(R.id.realmRecyclerView, TopNavModel.POSITION_XIAO_QU);
        // Waits for both the activity switch and the message text, since the chat content loads
        // after the activity opens.
        until(() -> AppLauncher.top() instanceof SystemChatActivity && texts().contains("恭喜，您的认证已通过审核"));
        assertTrue(texts().toString(), texts().contains("恭喜，您的认证已通过审核"));

        // reopened: real name passed, car, house and degree now open
        AppLauncher.relaunch();
        tab(TabEvent.MINE_POSITION);
        until(() -> texts().contains("已认证"));
        AppLauncher.click(R.id.mine_personal_info);
        AppLauncher.click(R.id.personal_basic_info);
        assertTrue(texts().toString(), texts().contains("1949-12-31"));   // the birthday from the ID number
        back();
        back();
        // The image is queued before the first upload click so the picker has something to return.
        pick(image(0x446688));
        item(R.id.mine_recyclerView_certify, CAR);
        AppLauncher.click(R.id.certify_car_upload);
        AppLauncher.type(R.id.certify_car_edittext, "大众 高尔夫");
        AppLauncher.click(R.id.certify_car_commit);
        assertEquals("上传成功, 请等待审核", ShadowToast.getTextOfLatestToast());
        item(R.id.mine_recyclerView_certify, HOUSE);
        AppLauncher.click(R.id.certify_house_upload);
        AppLauncher.click(R.id.certify_house_loan);
        // The loan button opens a list dialog; its first entry is chosen before commit.
        dialogItem(0);
        AppLauncher.click(R.id.certify_house_commit);
        assertEquals("上传成功, 请等待审核", ShadowToast.getTextOfLatestToast());
        item(R.id.mine_recyclerView_certify, DEGREE);
        AppLauncher.click(R.id.certify_degree_upload);
        AppLauncher.type(R.id.certify_degree_edittext, "北京大学");
        AppLauncher.click(R.id.certify_degree_commit);
        assertEquals("上传成功, 请等待审核", ShadowToast.getTextOfLatestToast());
        item(R.id.mine_recyclerView_certify, PHOTO);
        AppLauncher.click(R.id.certify_photo_upload);
        AppLauncher.click(R.id.certify_photo_commit);
        assertEquals("上传成功, 请等待审核", ShadowToast.getTextOfLatestToast());

        // a failed car review links back to the car form
        Backend.reviewCertification(uuid, "car", false);
        tab(TabEvent.CONVERSATIONS_POSITION);
        item(R.id.realmRecyclerView, TopNavModel.POSITION_XIAO_QU);
        until(() -> texts().contains("您的认证未通过审核，请重新提交"));
        AppLauncher.click(R.id.item_message_template_more_text_view);  // the newest: 查看详情
        // Locating the car form's commit button is the final check that 查看详情 opened the car form.
        AppLauncher.find(R.id.certify_car_commit);
    }
}
