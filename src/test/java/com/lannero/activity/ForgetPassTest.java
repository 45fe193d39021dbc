/*
 * Tests ForgetPass, reached from LoginActivity's forgotten-password button. It uses a phone that
 * no other test logs in with, so changing its password upsets no other test. sendCode types the
 * phone, asks for a code, waits for the sent toast and reads the code ForgetPass received from its
 * get_code field, in place of a text message. save fills in the code and new password and submits;
 * the first test then logs in with the new password as user 103.
 */
package com.lannero.activity;

import static com.lannero.activity.LoginActivityTest.login;
import static com.lannero.activity.LoginActivityTest.next;
import static com.lannero.activity.LoginActivityTest.toast;
import static com.lannero.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Resets the password of 陈雕 (13800000003), whom no other test logs in as. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPassTest {
	static final String PHONE = "13800000003";

	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Asks a code for the phone; the code the server sent stands for the SMS. */
	static String sendCode(ForgetPass forget) {
		type(forget, R.id.pt_phon, PHONE);
		forget.findViewById(R.id.get_cod).performClick();
		toast(forget.getString(R.string.register_send_msg_success));
		// get_code is private, so it is read by reflection; it holds the code the server answered
		// with.
		return ReflectionHelpers.getField(forget, "get_code");
	}

	static void save(ForgetPass forget, String code, String pass) {
		type(forget, R.id.pt_code, code);
		type(forget, R.id.pt_newpass, pass);
		forget.findViewById(R.id.cent_pass).performClick();
	}

	@Test
	public void newPasswordIsSavedAndLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.Ftpassword).performClick();
		ForgetPass forget = Robolectric.buildActivity(ForgetPass.class, next(login)).setup().get();
		// The unique suffix gives each run a password different from the one left by the last run.
		String pass = "stone" + RegisterActivityTest.unique();
		save(forget, sendCode(forget), pass);
		login = Robolectric.buildActivity(LoginActivity.class, next(forget)).setup().get();
		login(login, PHONE, pass);
		// A good login goes on to MainActivity and stores USER_ID 103 for this phone.
		assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals("103", ChatContext.getInstance().getSharedPreferences().getString("USER_ID", null));
	}

	@Test
	public void refusesShortOrUnknownPhoneWrongCodeAndEmptyOrWeakPassword() {
		ForgetPass forget = Robolectric.buildActivity(ForgetPass.class).setup().get();
		// Seven digits fail the length check before the server is asked whether the phone is
		// registered.
		type(forget, R.id.pt_phon, "1380000");
		forget.findViewById(R.id.get_cod).performClick();
		toast("手机号不能小于11位");
		type(forget, R.id.pt_phon, "13700000000");
		forget.findViewById(R.id.get_cod).performClick();
		toast("您还没有注册，请先注册");
		String code = sendCode(forget);
		// The code is checked first, with a valid password; then an empty password, then "123456",
		// which fails the rule whose text is register_password_tips.
		save(forget, "0", "stone2025");
		toast("验证码错误");
		save(forget, code, "");
		toast("新密码不能为空");
		save(forget, code, "123456");
		toast(forget.getString(R.string.register_password_tips));
	}
}
