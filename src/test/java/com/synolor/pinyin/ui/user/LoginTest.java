/*
 * Covers the ways LoginActivity and the WeChat screens sign a user in. The consent dialog's links
 * open the terms pages, and declining it closes the screen and asks again next time. A stored
 * token is refreshed and leads to MainActivity, while a refused token, an empty success or an
 * unreachable server ends in a toast. The WeChat path is tested end to end: FastLoginActivity asks
 * for consent and sends an auth request, and WXEntryActivity receives an answer built here. Tests
 * choose the server by writing PinyinApp.BASE_URL to SPUtils, and skip the dialog by setting
 * "IS_ACCESS_PRIVACY".
 */
package com.synolor.pinyin.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.basis.entity.User;
import com.basis.utils.UserInfoManager;
import com.blankj.utilcode.util.SPUtils;
import com.synolor.pinyin.R;
import com.synolor.pinyin.Screens;
import com.synolor.pinyin.app.PinyinApp;
import com.synolor.pinyin.base.FlexResponse;
import com.synolor.pinyin.mvp.model.MainModel;
import com.synolor.pinyin.ui.home.MainActivity;
import com.synolor.pinyin.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** WeChat's public signing certificate, which the SDK checks before it sends WeChat a request. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    @Rule
    public final Screens.FreshStart start = new Screens.FreshStart();
    /**
     * The tests use this to reach PinyinApp's repository and Gson, the package manager and the
     * intents the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls until a dialog exists and returns the latest one, since the dialog can appear after
     * setup() returns.
     */
    private Dialog privacyDialog(LoginActivity login) throws Exception {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void consentLinksOpenTheTermsAndDeclineAsksAgainNextStart() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = privacyDialog(login);
        TextView content = dialog.findViewById(R.id.text_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The text links the terms twice and then the policy twice, and each link is checked for
        // both its text and the asset page it opens.
        assertEquals(4, links.length);
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? "《用户协议》" : "《隐私政策》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            Intent page = shadowOf(login).getNextStartedActivity();
            assertEquals(i < 2 ? "file:///android_asset/Service.html" : "file:///android_asset/Privacy.html", page.getStringExtra("url"));
        }

        // Declining finishes the activity and leaves "IS_ACCESS_PRIVACY" false. After
        // ShadowDialog.reset() the next LoginActivity must show the dialog again, otherwise
        // privacyDialog would time out.
        dialog.findViewById(R.id.text_left).performClick();
        assertTrue(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("IS_ACCESS_PRIVACY"));
        ShadowDialog.reset();
        privacyDialog(Robolectric.buildActivity(LoginActivity.class).setup().get());
    }

    @Test
    public void storedTokenIsRefreshedWithoutTheDialog() throws Exception {
        // start.guest() supplies a user with a token that has been accepted, and marking privacy
        // as accepted skips the dialog. The token must then be replaced, stored without quote
        // characters, and no dialog may appear.
        User user = start.guest();
        String old = user.getAccessToken();
        UserInfoManager.save(user);
        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.next(login, MainActivity.class);
        String token = UserInfoManager.get().getAccessToken();
        assertNotEquals(old, token);
        assertFalse(token.contains("\""));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusedTokenShowsTheServersMessage() throws Exception {
        // Only the token is set, with a value the server does not know. The server's message is
        // shown and no activity is started.
        UserInfoManager.get().setAccessToken("unknown");
        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void successWithoutUserShowsTheMessageInstead() throws Exception {
        // A private server answers with code "200" but null data. The login must show msg instead
        // of going on, and the request must carry exactly the JSON content type with the utf-8
        // charset.
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"msg\":\"无用户\",\"data\":null}"));
        SPUtils.getInstance().put(PinyinApp.BASE_URL, web.url("/").toString());
        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("无用户", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("application/json;charset=utf-8", web.takeRequest().getHeader("Content-Type"));
        web.shutdown();
    }

    @Test
    public void unreachableServerShowsTheFailureAsAToast() throws Exception {
        // Nothing listens on port 1 of localhost, so the connection fails and the failure text
        // appears in a toast with the "请求失败：" prefix.
        SPUtils.getInstance().put(PinyinApp.BASE_URL, "http://localhost:1/");
        SPUtils.getInstance().put("IS_ACCESS_PRIVACY", true);
        Robolectric.buildActivity(LoginActivity.class).setup();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请求失败："));
    }

    @Test
    public void ttlGivesTheSecondsTheTokenHasLeft() throws Exception {
        UserInfoManager.save(start.guest());
        PinyinApp pinyin = (PinyinApp) app;
        // MainModel is built from the app's own repository manager and Gson, and the ttl call is
        // awaited with blockingFirst().
        FlexResponse response = new MainModel(pinyin.repositoryManager(), pinyin.gson(), app)
                .ttl(RequestBody.create(MediaType.parse("application/json"), "{}")).blockingFirst();
        long seconds = response.getData().getAsLong();
        // The remaining time must be positive and at most 604800 seconds, that is 7 × 24 × 3600.
        assertTrue(seconds > 0 && seconds <= 7 * 24 * 3600);
    }

    /**
     * Builds the reply WeChat would send: a SendAuth.Resp with the given errCode and code, packed
     * into a bundle and sent by the SDK to WXEntryActivity. Robolectric records the intent instead
     * of launching it, so the test takes it, adds the token extra and builds the activity from it.
     * The tests use 0 for a granted login and -2 for a cancelled one.
     */
    private WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        // WeChat marks what it sends with its token, which the SDK checks.
        Intent intent = shadowOf(app).getNextStartedActivity().putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void weChatLoginSignsInAsThatUser() throws Exception {
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class).setup().get();
        Spanned terms = (Spanned) ((TextView) fast.findViewById(R.id.text_private)).getText();
        ClickableSpan[] links = terms.getSpans(0, terms.length(), ClickableSpan.class);
        assertEquals("《隐私政策》", terms.subSequence(terms.getSpanStart(links[1]), terms.getSpanEnd(links[1])).toString());
        // Registering a package under WeChat's name, signed with WECHAT_CERT, makes the SDK treat
        // WeChat as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        fast.findViewById(R.id.rl_func_1).performClick();
        // With the terms box unchecked, the button sends nothing and shows a toast asking the user
        // to agree first.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) fast.findViewById(R.id.check)).setChecked(true);
        fast.findViewById(R.id.rl_func_1).performClick();
        // The request must go to the WeChat package and ask for the "snsapi_userinfo" scope, as
        // read back from its extras.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        SendAuth.Req sent = new SendAuth.Req();
        sent.fromBundle(request.getExtras());
        assertEquals("snsapi_userinfo", sent.scope);

        WXEntryActivity entry = weChatAnswers(0, "wx-code-1");
        // The code in the reply is exchanged with the server for a WeChat user. That user's
        // nickname starts with "微信用户" and, unlike a guest, it has no roleId.
        Screens.next(entry, MainActivity.class);
        assertTrue(UserInfoManager.get().getNickname().startsWith("微信用户"));
        assertNull(UserInfoManager.get().getRoleId());
    }

    @Test
    public void cancelledWeChatAnswerJustCloses() {
        // A cancelled reply closes WXEntryActivity at once and stores no token.
        WXEntryActivity entry = weChatAnswers(-2, null);
        assertTrue(entry.isFinishing());
        assertNull(UserInfoManager.get().getAccessToken());
    }
}
