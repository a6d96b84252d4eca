/*
 * Checks that JsonParams.fromJson reads state, status, data and msg the same from a bare reply and
 * from one wrapped in a "json" object, with data kept as its JSON text. A reply that cannot be
 * read, or lacks fields, gives state "0", and null throws.
 */
package net.tsz.afinal.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParamsTest {

	private static String[] fields(JsonParams jp) {
		return new String[] { jp.getState(), jp.getStatus(), jp.getData(), jp.getMsg() };
	}

	@Test
	public void wrappedAndBareRepliesReadTheSame() {
		String bare = "{\"state\":\"1\",\"status\":\"ok\",\"data\":{\"path\":\"p\"},\"msg\":\"m\"}";
		String[] wrapped = fields(JsonParams.fromJson("{\"json\":" + bare + "}"));
		assertArrayEquals(new String[] { "1", "ok", "{\"path\":\"p\"}", "m" }, fields(JsonParams.fromJson(bare)));
		assertArrayEquals(wrapped, fields(JsonParams.fromJson(bare)));
	}

	@Test
	public void unreadableReplyGivesStateZero() {
		assertEquals("0", JsonParams.fromJson("<html>502</html>").getState());
		// Even a state of "1" reads as "0" when the other fields are missing, so an incomplete
		// reply counts as a failure.
		assertEquals("0", JsonParams.fromJson("{\"state\":\"1\"}").getState());
	}

	@Test(expected = RuntimeException.class)
	public void nullIsRefused() {
		JsonParams.fromJson(null);
	}
}
