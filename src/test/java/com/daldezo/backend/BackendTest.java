// Tests of the backend stand-in, through the app's own Api interface (a Retrofit built like
// NetService's, pointed at the started server, with the token header the app sends). Robolectric only
// because Retrofit picks its Android platform when android.os.Build is on the class path.
package com.daldezo.backend;

import com.avos.avoscloud.im.v2.AVIMHub;
import com.daldezo.app.base.mvp.Data;
import com.daldezo.app.base.mvp.ErrorModel;
import com.daldezo.app.model.ConversationCreate;
import com.daldezo.app.modules.findfriend.model.Friends;
import com.daldezo.app.modules.findfriend.model.VerifyFindPwd;
import com.daldezo.app.modules.findpassword.model.Password;
import com.daldezo.app.modules.home.model.Cost;
import com.daldezo.app.modules.home.model.Meet;
import com.daldezo.app.modules.home.model.Vote;
import com.daldezo.app.modules.login.model.Login;
import com.daldezo.app.modules.login.model.User;
import com.daldezo.app.modules.login.model.VerificationCode;
import com.daldezo.app.modules.message.matched.model.MatchedList;
import com.daldezo.app.modules.mine.bill.model.Bills;
import com.daldezo.app.modules.mine.myquestion.model.PutQuestionModel;
import com.daldezo.app.modules.register.model.RegisterModel;
import com.daldezo.app.network.Api;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendTest {

    private String mToken;   // "Qxt <token>" as the app stores it
    private Api mApi;
    private OkHttpClient mClient;

    @Before
    public void setUp() throws Exception {
        AVIMHub.reset();
        Backend.stop();
        Backend.start(0);
        mClient = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            if (request.header("Authorization") == null && mToken != null) {
                request = request.newBuilder().header("Authorization", mToken).build();
            }
            return chain.proceed(request);
        }).build();
        mApi = new Retrofit.Builder().client(mClient).baseUrl(Backend.url())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
    }

    @After
    public void tearDown() {
        Backend.stop();
        AVIMHub.reset();
    }

    private static <T> T get(Observable<T> call) {
        return call.toBlocking().single();
    }

    /** The failure the app's HttpSubscriber would hand to onFail. */
    private static ErrorModel.Errors error(Observable<?> call, int status) {
        try {
            call.toBlocking().single();
        } catch (HttpException e) {
            assertEquals(status, e.code());
            try {
                return new Gson().fromJson(e.response().errorBody().string(), ErrorModel.class).getErrors();
            } catch (java.io.IOException io) {
                throw new AssertionError(io);
            }
        }
        fail("expected HTTP " + status);
        return null;
    }

    private void signIn(String mobile, String password) {
        mToken = null;
        mToken = "Qxt " + get(mApi.login(new User(mobile, password))).getData().getAuthToken();
    }

    private static RequestBody text(String s) {
        return RequestBody.create(MediaType.parse("multipart/form-data"), s);
    }

    @Test
    public void signUpPasswordAndLogin() throws Exception {
        String mobile = "13800000001";
        get(mApi.getVerificationCode(new VerificationCode("sign_up", mobile)));
        String code = Backend.lastCode(mobile);
        assertTrue(code.matches("\\d{4}"));
        get(mApi.smsVerify(new User(mobile, code, "sign_up")));
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4};
        MultipartBody.Part avatar = MultipartBody.Part.createFormData("avatar", "a.jpg",
                RequestBody.create(MediaType.parse("multipart/form-data"), jpeg));
        RegisterModel reg = get(mApi.uploadRegisterInfo(text(mobile), text(code), text("1"), text("1"), text("2"),
                text("18"), text("30"), text("小明"), text("1996-03-02"), avatar, text("1"))).getData();
        mToken = "Qxt " + reg.getToken();
        assertEquals(reg.getUuid(), get(mApi.getUserInfo(reg.getUuid())).getData().getUuid());

        // the avatar is served back by this server
        String url = get(mApi.getUserInfo(reg.getUuid())).getData().getAvatar();
        assertArrayEquals(jpeg, mClient.newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        // a second sign-up and a taken nickname are refused with the app's codes
        mToken = null;
        assertEquals("already registered", error(mApi.getVerificationCode(new VerificationCode("sign_up", mobile)), 422).getCode());
        assertEquals("nickname taken", error(mApi.checkNickName(new com.daldezo.app.modules.register.model.NickName("小明")), 422).getCode());

        // no password yet: login fails; find password sets one
        ErrorModel.Errors wrong = error(mApi.login(new User(mobile, "secret1")), 422);
        assertEquals("wrong password", wrong.getCode());
        assertEquals("密码错误", wrong.getDetail());
        assertEquals("user not exist", error(mApi.login(new User("13900000009", "x")), 404).getCode());
        get(mApi.getVerificationCode(new VerificationCode("find_password", mobile)));
        VerifyFindPwd verified = get(mApi.smsVerifyFindPwd(new User(mobile, Backend.lastCode(mobile), "find_password"))).getData();
        get(mApi.updatePassword("Qxt " + verified.getAuth_token(), new Password("secret1")));
        Login login = get(mApi.login(new User(mobile, "secret1"))).getData();
        assertEquals("小明", login.getNickname());
        assertEquals("0", login.getBalance());

        // signed out: the old token no longer works
        mToken = "Qxt " + login.getAuthToken();
        get(mApi.delete());
        assertEquals("unauthorized", error(mApi.meet(), 401).getCode());
    }

    @Test
    public void costsBeyondTheBalanceFail() {
        Backend.createUser("13800000002", "pw1234", "阿花", 2);
        String other = Backend.createUser("13800000003", "pw1234", "阿草", 1);
        signIn("13800000002", "pw1234");

        ErrorModel.Errors e = error(mApi.cost(new Cost("add_encounter")), 403);
        assertEquals("out of balance", e.getCode());
        assertEquals("10", e.getMeta().getDifference());
        assertEquals("12", error(mApi.confirmMassPay("mass", 12), 403).getMeta().getDifference());
        PutQuestionModel question = new PutQuestionModel("你好吗", 5, other);
        assertEquals("5", error(mApi.putQuestion(question), 403).getMeta().getDifference());

        // nothing was taken, no bill was written; an unpaid order adds nothing
        get(mApi.getWxPayOrder(new com.daldezo.app.modules.recharge.model.PayItem("1")));
        Bills bills = get(mApi.getBill(1)).getData();
        assertEquals("0", bills.getBalance());
        assertTrue(bills.getList().isEmpty());
    }

    @Test
    public void votesBothWaysMakeAMatch() {
        String a = Backend.createUser("13800000004", "pw1234", "甲君", 1);
        String b = Backend.createUser("13800000005", "pw1234", "乙妹", 2);

        signIn("13800000004", "pw1234");
        List<Meet> meets = get(mApi.meet()).getData();
        assertEquals(b, meets.get(0).getUuid());
        assertEquals("voted", get(mApi.vote(new Vote(b, 1))).getData());

        signIn("13800000005", "pw1234");
        assertEquals("matched", get(mApi.vote(new Vote(a, 1))).getData());
        MatchedList matched = get(mApi.matched(1)).getData();
        assertEquals(a, matched.getList().get(0).getUuid());

        ConversationCreate create = new ConversationCreate();
        create.setClient_ids(new ArrayList<>(Arrays.asList(a)));
        String conversation = get(mApi.postConversations(create)).getData();
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(AVIMHub.getMembers(conversation)));
        assertEquals(conversation, get(mApi.postConversations(create)).getData());
    }

    @Test
    public void pagingEndsAndMeetsHaveADailyLimit() {
        for (int i = 0; i < 25; i++) {
            Backend.createUser(String.format("1370000%04d", i), "pw1234", "女生" + i, 2);
        }
        Backend.createUser("13800000006", "pw1234", "男生", 1);
        signIn("13800000006", "pw1234");

        Friends page1 = get(mApi.findFriend(1)).getData();
        assertEquals(20, page1.getList().size());
        assertEquals(2, page1.getNext_page());
        Friends page2 = get(mApi.findFriend(2)).getData();
        assertEquals(5, page2.getList().size());
        assertEquals(0, page2.getNext_page());
        assertTrue(get(mApi.findFriend(3)).getData().getList().isEmpty());

        int votes = 0;
        while (true) {
            List<Meet> meets;
            try {
                meets = get(mApi.meet()).getData();
            } catch (HttpException e) {
                ErrorModel.Errors limit = error(mApi.meet(), 403);
                assertEquals("limit exceeded", limit.getCode());
                assertEquals(10, limit.getMeta().getPrice());
                break;
            }
            assertFalse(meets.isEmpty());
            for (Meet meet : meets) {
                get(mApi.vote(new Vote(meet.getUuid(), -1)));
                votes++;
            }
        }
        assertEquals(20, votes);
    }
}
