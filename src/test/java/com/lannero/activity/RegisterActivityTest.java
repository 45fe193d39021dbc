/*
 * Walks RegisterActivity's four steps: name, phone, code and password, each one making the next
 * section visible. The helpers use LoginActivityTest's type, toast and next, and sendCode reads
 * the code the screen holds in its private field "code". One test registers a new account and is
 * taken to MainActivity; the other has each step refuse bad input with a specific toast and keep
 * the next section hidden.
 */
package com.lannero.activity;

import static com.lannero.activity.LoginActivityTest.next;
import static com.lannero.activity.LoginActivityTest.toast;
import static com.lannero.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.example.iyishua.R;
import com.lannero.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	@Before
	public void setUp() {
		TestSupport.start();
	}

	/** Eight digits that differ from run to run, for names and phones no other test uses. */
	static String unique() {
		// The nanosecond clock modulo 100000000, padded to eight digits: a remainder of 4321 gives
		// "00004321".
		return String.format("%08d", System.nanoTime() % 100000000L);
	}

	static void waitShown(final RegisterActivity reg, final int id) {
		// Sections appear after the server answers, so visibility is awaited rather than asserted.
		TestSupport.waitFor(() -> reg.findViewById(id).getVisibility() == View.VISIBLE);
	}

	/** Gets a code sent to the phone; the code the server sent stands for the SMS. */
	static String sendCode(RegisterActivity reg, String phone) {
		type(reg, R.id.register_phone, phone);
		reg.findViewById(R.id.btn_getcode).performClick();
		waitShown(reg, R.id.code);
		// The countdown must show text once the code is sent.
		assertFalse(((TextView) reg.findViewById(R.id.tv_countdown)).getText().toString().isEmpty());
		// Reading the private field by reflection ties this helper to the field's name; renaming
		// it breaks every test that sends a code.
		return ReflectionHelpers.getField(reg, "code");
	}

	@Test
	public void fourStepsRegisterThenLogIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.register_but).performClick();
		// The intent the register button started is used, so the screen gets whatever extras
		// LoginActivity passes.
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login)).setup().get();
		String n = unique(), name = "画友" + n;
		type(reg, R.id.us_namer, name);
		reg.findViewById(R.id.btn_set_phone).performClick();
		waitShown(reg, R.id.phone);
		// "139" plus eight digits makes an eleven-digit phone number.
		type(reg, R.id.et_code, sendCode(reg, "139" + n));
		reg.findViewById(R.id.btn_code).performClick();
		// The password section is checked without waiting, so this step must switch sections
		// inside the click itself.
		assertEquals(View.VISIBLE, reg.findViewById(R.id.mima).getVisibility());
		type(reg, R.id.register_pass, "brush2024");
		reg.findViewById(R.id.btn_commit).performClick();
		assertEquals(MainActivity.class.getName(), next(reg).getComponent().getClassName());
		// The new account's name is stored as USER_NAME once registration ends.
		assertEquals(name, ChatContext.getInstance().getSharedPreferences().getString("USER_NAME", null));
	}

	@Test
	public void eachStepRefusesWhatItsRulesForbid() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		// A one-character name is refused by the length rule.
		type(reg, R.id.us_namer, "林");
		reg.findViewById(R.id.btn_set_phone).performClick();
		toast(reg.getString(R.string.user_lengh));
		// This name belongs to an existing account, so the phone section must stay hidden.
		type(reg, R.id.us_namer, "林墨");
		reg.findViewById(R.id.btn_set_phone).performClick();
		toast(reg.getString(R.string.not_username));
		assertEquals(View.GONE, reg.findViewById(R.id.phone).getVisibility());
		String n = unique();
		type(reg, R.id.us_namer, "画友" + n);
		reg.findViewById(R.id.btn_set_phone).performClick();
		waitShown(reg, R.id.phone);

		// Seven digits are refused by the length rule; the number on the next try is already in
		// use and is refused with this_phone.
		type(reg, R.id.register_phone, "1380000");
		reg.findViewById(R.id.btn_getcode).performClick();
		toast(reg.getString(R.string.phone_lengh));
		type(reg, R.id.register_phone, "13800000001");
		reg.findViewById(R.id.btn_getcode).performClick();
		toast(reg.getString(R.string.this_phone));
		assertEquals(View.GONE, reg.findViewById(R.id.code).getVisibility());
		String code = sendCode(reg, "139" + n);

		// A wrong code must keep the password section hidden.
		type(reg, R.id.et_code, "0");
		reg.findViewById(R.id.btn_code).performClick();
		toast("验证码错误，请重新输入");
		assertEquals(View.GONE, reg.findViewById(R.id.mima).getVisibility());
		type(reg, R.id.et_code, code);
		reg.findViewById(R.id.btn_code).performClick();

		// Three characters fail one rule; the eight letters after them get past that one but are
		// still refused, with a different message.
		type(reg, R.id.register_pass, "ab1");
		reg.findViewById(R.id.btn_commit).performClick();
		toast(reg.getString(R.string.login_password));
		type(reg, R.id.register_pass, "abcdefgh");
		reg.findViewById(R.id.btn_commit).performClick();
		toast(reg.getString(R.string.register_password_tips));
	}
}
