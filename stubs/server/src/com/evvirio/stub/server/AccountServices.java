// Stand-in for the traffic-service backend: the account services. zq/te log in, lq/re register,
// bq/ze SMS code, qw/je reset password, nq/fe modify user info, bq/de verification image, vq/se log
// out, zq/ye user info. The user JSON answered is what the app's UserInfo.fromJson reads, with the
// session token as "id" (the app sends it back as sq).
package com.evvirio.stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

final class AccountServices {
	static void register(Services s) {
		s.add("zq", "te", false, AccountServices::login);
		s.add("lq", "re", false, AccountServices::registerUser);
		s.add("bq", "ze", false, AccountServices::smsCode);
		s.add("qw", "je", false, AccountServices::resetPassword);
		s.add("nq", "fe", true, AccountServices::modifyInfo);
		s.add("bq", "de", false, AccountServices::verifyImage);
		s.add("vq", "se", false, AccountServices::logout);
		s.add("zq", "ye", true, AccountServices::userInfo);
	}

	/**
	 * {phone, password, url[, code]}: checks the stored password and opens a session. A device (url)
	 * other than the account's own (machineid) needs the SMS code while the account is logged in.
	 */
	static Reply login(Call c, Store st) throws Exception {
		String password = c.str("password");
		if (c.phone().isEmpty() || password.isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		JSONObject user = st.user(c.phone());
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (!password.equals(user.getJSONObject("basicinfor").optString("password")))
			return Reply.error(Reply.WRONG_PASSWORD);
		String url = c.str("url"), device = user.optString("machineid");
		if (url.length() > 0 && device.length() > 0 && !url.equals(device) && st.session(user.optString("session")) != null) {
			if (c.str("code").isEmpty())
				return Reply.error(Reply.ACCOUNT_IN_USE);
			if (!st.useSmsCode(c.phone(), c.str("code")))
				return Reply.error(Reply.WRONG_CODE);
		}
		if (url.length() > 0)
			user.put("pushurl", url);
		user.put("session", st.openSession(user));
		return Reply.ok(st.userJson(user, user.getString("session")));
	}

	/** The app's UserInfo JSON with basicinfor.captcha = the SMS code sent to basicinfor.phone. */
	static Reply registerUser(Call c, Store st) throws Exception {
		JSONObject basic = c.payload.optJSONObject("basicinfor");
		if (basic == null)
			return Reply.error(Reply.BAD_PARAMS);
		String phone = basic.optString("phone").trim(), password = basic.optString("password");
		int type = basic.optInt("usertype", 2);
		JSONObject other = c.payload.optJSONObject("othertype");
		other = other == null ? new JSONObject() : other;
		if (phone.isEmpty() || password.isEmpty() || (type == 3 && other.optString("companycode").trim().isEmpty()))
			return Reply.error(Reply.BAD_PARAMS);
		if (st.user(phone) != null || (type == 3 && st.user(other.optString("companycode").trim()) != null))
			return Reply.error(Reply.USER_EXISTS);
		if (!st.useSmsCode(phone, basic.optString("captcha").trim()))
			return Reply.error(Reply.WRONG_CODE);
		JSONObject b = new JSONObject().put("usertype", type).put("name", basic.optString("name")).put("phone", phone)
				.put("password", password).put("tjr", basic.optString("tjr"));
		JSONObject o = new JSONObject();
		if (type == 2)
			o.put("cars", array(other, "cars")).put("driverlicences", array(other, "driverlicences"));
		else if (type == 3)
			o.put("companyname", other.optString("companyname")).put("companycode", other.optString("companycode").trim())
					.put("cars", array(other, "cars")).put("phones", array(other, "phones"))
					.put("pictures", other.opt("pictures") instanceof String ? new JSONArray(other.getString("pictures")) : array(other, "pictures"));
		JSONObject user = new JSONObject().put("basicinfor", b).put("othertype", o).put("yqm", st.newInvitationCode())
				.put("machineid", c.payload.optString("machineID")).put("versionCode", c.payload.optString("versionCode"));
		st.list("users").put(user);
		st.note("registered " + phone + " (type " + type + ")");
		return Reply.ok(phone);
	}

	/** {phone}: issues a 6-digit code for it (printed and kept, see Store.smsCode). */
	static Reply smsCode(Call c, Store st) {
		if (c.phone().isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		st.issueSmsCode(c.phone());
		return Reply.ok("");
	}

	/** {phone, password, code}: sets the new password once the SMS code checks. */
	static Reply resetPassword(Call c, Store st) throws Exception {
		String password = c.str("password");
		if (c.phone().isEmpty() || password.isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		JSONObject user = st.user(c.phone());
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (!st.useSmsCode(Store.phoneOf(user), c.str("code")))
			return Reply.error(Reply.WRONG_CODE);
		user.getJSONObject("basicinfor").put("password", password);
		st.note("password of " + Store.phoneOf(user) + " changed");
		return Reply.ok("");
	}

	/**
	 * The app's UserInfo JSON of the logged-in user, basicinfor {phone, name, code}: the code of the
	 * user's last verification image confirms it. Name, phone and the given othertype lists change; the session ends
	 * (the app asks for a new login).
	 */
	static Reply modifyInfo(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		JSONObject basic = c.payload.optJSONObject("basicinfor");
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (basic == null)
			return Reply.error(Reply.BAD_PARAMS);
		String phone = basic.optString("phone", c.session.phone).trim();
		String code = basic.optString("code");
		if (phone.isEmpty())
			return Reply.error(Reply.BAD_PARAMS);
		if (!phone.equals(c.session.phone) && st.user(phone) != null)
			return Reply.error(Reply.USER_EXISTS);
		if (!code.trim().equals(st.imageCode(c.session.phone)))
			return Reply.error(Reply.WRONG_CODE);
		JSONObject b = user.getJSONObject("basicinfor");
		b.put("phone", phone);
		if (basic.optString("name").length() > 0)
			b.put("name", basic.optString("name"));
		JSONObject other = c.payload.optJSONObject("othertype"), o = user.optJSONObject("othertype");
		if (o == null)
			user.put("othertype", o = new JSONObject());
		for (String key : new String[] { "cars", "driverlicences", "phones", "companyname", "companycode" })
			if (other != null && other.has(key))
				o.put(key, other.get(key));
		if (c.payload.optString("machineID").length() > 0)
			user.put("machineid", c.payload.optString("machineID"));
		st.note("user info of " + c.session.phone + " changed" + (phone.equals(c.session.phone) ? "" : ", phone now " + phone));
		st.endSessions(c.session.phone);
		return Reply.ok("");
	}

	/** {phone or userId}: a Base64 PNG showing a new 4-digit code, kept for that user. */
	static Reply verifyImage(Call c, Store st) throws Exception {
		String code = String.format("%04d", st.random.nextInt(10000));
		st.putImageCode(c.phone(), code);
		return Reply.ok(Base64.getEncoder().encodeToString(png(code, st)));
	}

	/** Ends the session the call came with, if any. */
	static Reply logout(Call c, Store st) {
		if (c.session != null)
			st.endSession(c.session.token);
		return Reply.ok("");
	}

	/** {phone, machineID}: the logged-in user's JSON (with "yqm", the invitation code). */
	static Reply userInfo(Call c, Store st) throws Exception {
		JSONObject user = st.user(c.session.phone);
		if (user == null)
			return Reply.error(Reply.NO_USER);
		if (c.str("machineID").length() > 0)
			user.put("machineid", c.str("machineID"));
		if (user.optString("yqm").isEmpty())
			user.put("yqm", st.newInvitationCode());
		return Reply.ok(st.userJson(user, c.session.token));
	}

	static JSONArray array(JSONObject o, String key) {
		JSONArray a = o.optJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	/** 3x5 cell digits, one bit a cell, row by row from the top left. */
	static final int[] DIGITS = { 0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7292, 0x7BEF, 0x7BCF };

	static byte[] png(String code, Store st) throws Exception {
		if (System.getProperty("java.awt.headless") == null)
			System.setProperty("java.awt.headless", "true");
		int cell = 6, w = (code.length() * 4 + 3) * cell, h = 9 * cell;
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < h; y++)
			for (int x = 0; x < w; x++)
				img.setRGB(x, y, st.random.nextInt(12) == 0 ? 0x9098B0 : 0xE8ECF4);
		for (int i = 0; i < code.length(); i++) {
			int bits = DIGITS[code.charAt(i) - '0'], dy = st.random.nextInt(3) - 1;
			for (int r = 0; r < 5; r++)
				for (int col = 0; col < 3; col++)
					if ((bits >> (14 - r * 3 - col) & 1) != 0)
						for (int y = 0; y < cell; y++)
							for (int x = 0; x < cell; x++)
								img.setRGB((2 + i * 4 + col) * cell + x, (2 + r + dy) * cell + y, 0x203070);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
